package unnamed;

import com.landadex.main.GameCanvas;

import javax.microedition.lcdui.Image;

public final class GameSetup {

  public GameCanvas game;

  public Image panelImage;
  public Image scoreFrame;
  public Image maxScoreFrame;

  public int maxScoreX;
  public int maxScoreY;
  public int scoreX;
  public int scoreY;

  public GameSetup(GameCanvas game) {
    this.game = game;
  }

  /**
   * Calls the canvas to load a word, reset the level, then start the game, in this order, so that
   * startGame reloads the high score that resetLevel clears.
   */
  public final void refresh() {
    game.loadWord();
    game.resetLevel();
    game.startGame();
  }
}
