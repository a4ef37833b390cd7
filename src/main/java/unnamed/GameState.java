/*
 * Holds the canvas's score and lives display state, while score and highScore are static and
 * shared by every instance; BubbleManager raises score and saves any higher highScore.
 */
package unnamed;

import com.landadex.main.GameCanvas;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameState {

  public GameCanvas game;
  public Image maxScoreFrame;
  public Image livesFrame;
  public Image scoreFrame;

  public int scoreX;
  public int scoreY;

  /** Current score **/
  public static int score;

  /** The highest score reached **/
  public static int highScore;

  public Sprite lifeSprite;

  public int cols = 8;
  public int rowsCount = 1;
  public int[] order = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
  public int frame;
  public int livesY;
  /**
   * checkAnswer lowers this on a miss, and reaching 0 ends the game.
   */
  public int lives;

  public GameState(GameCanvas game) {
    this.game = game;
  }
}
