package unnamed;

import com.landadex.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class GameSetup {

  public GameCanvas game;

  public Image bubbleImage;
  public Image popImage;
  public Image wonImage;

  public int width;
  public int height;
  public int score;
  public int level;

  public GameSetup(GameCanvas game) {
    this.game = game;
  }

  /**
   * Calls the canvas to load a word, start the game, then reset the level, in this order.
   */
  public final void refresh() {
    game.loadWord();
    game.startGame();
    game.resetLevel();
  }
}
