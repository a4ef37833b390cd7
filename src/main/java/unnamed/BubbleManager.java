/*
 * Manages a letter bubble and its pop and win graphics, and judges whether the bubble's letter
 * belongs to the current word. loadImages scales the bubble, the pop animation sheet and the win
 * image to the screen, and it must run before setPosition reads the bubble width. setPosition
 * places the bubble at a random x and reshuffles order. checkAnswer compares current with the
 * canvas's letters, counting hits in a static field that only resetTimer clears. A full set of
 * hits wins and scores; a miss costs a life and can end the game.
 */
package unnamed;

import com.landadex.main.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BubbleManager {

  public GameCanvas game;
  public Sprite bubbleSprite;
  public Sprite popSprite;
  public Image wonImage;

  public int bubbleX;
  public int bubbleY;
  public int speed;
  public boolean popping;
  private int rows = 1;
  private int columns = 3;
  /**
   * Frame sequence for popSprite; the sheet is cut into columns × rows = 3 frames.
   */
  private int[] popFrames = new int[] {
      0, 1, 2
  };
  public int popX;
  public int popY;
  /**
   * Letter index 0..25 for this bubble, compared with Letter.index in checkAnswer.
   */
  public int current;
  /**
   * Static, so every instance adds to one count, which lasts until resetTimer sets it to zero.
   */
  private static int hits;
  public int wonTicks;
  public int maxTime;
  public boolean won;
  private int length = 26;
  /**
   * All zeros until setPosition fills it with a shuffle of the values 0..25.
   */
  public int[] order = new int[length];

  public BubbleManager(GameCanvas game) {
    this.game = game;
  }

  /**
   * Sets maxTime, the ticks a won word shows, to 2000 / GameCanvas.timerPeriod, and clears
   * the hit count, which all instances share.
   */
  public final void resetTimer() {
    maxTime = 2000 / GameCanvas.timerPeriod;
    wonTicks = maxTime;
    hits = 0;
  }

  public final void loadImages() {
    Image image = null;
    try {
      // Both orientations give a square of screenWidth/5 per side, e.g. 48×48 at width 240.
      if (GameUtil.screenHeight < GameUtil.screenWidth) {
        image = GameUtil.scaleImage(Image.createImage("/images/game/bubble.png"),
            GameUtil.screenWidth / 5, GameUtil.screenWidth / 5);
      } else {
        image = GameUtil.scaleImage(Image.createImage("/images/game/bubble.png"),
            GameUtil.screenWidth / 5, GameUtil.screenWidth / 5);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    bubbleSprite = new Sprite(image, image.getWidth(), image.getHeight());

    // we load the frames of the pop animation
    image = null;
    try {
      if (GameUtil.screenHeight < GameUtil.screenWidth) {
        // In landscape each of the three frames is 15% of the height, e.g. height 240 gives 36 and
        // a 108×36 sheet; in portrait each frame is 25% of the width.
        image = GameUtil
            .scaleImage(Image.createImage("/images/game/pop.png"),
                columns * (int) (GameUtil.screenHeight * 0.15),
                rows * (int) (GameUtil.screenHeight * 0.15));
      } else {
        image = GameUtil.scaleImage(Image.createImage("/images/game/pop.png"),
            columns * (int) (GameUtil.screenWidth * 0.25),
            rows * (int) (GameUtil.screenWidth * 0.25));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    popSprite = new Sprite(image, image.getWidth() / columns, image.getHeight() / rows);
    popSprite.setFrameSequence(popFrames);
    try {
      if (GameUtil.screenHeight < GameUtil.screenWidth) {
        wonImage =
            GameUtil.scaleImage(Image.createImage("/images/game/gamewon.png"),
                (int) (GameUtil.screenHeight * 0.3), (int) (GameUtil.screenHeight * 0.3));
      } else {
        wonImage =
            GameUtil.scaleImage(Image.createImage("/images/game/gamewon.png"),
                (int) (GameUtil.screenWidth * 0.4), (int) (GameUtil.screenWidth * 0.4));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  public final void setPosition(int y, int speed) {
    // randomInt excludes its upper bound, so at width 240 with a 48-pixel bubble x falls in 0..191
    // and the bubble stays fully on screen.
    bubbleX = GameUtil.randomInt(0, GameUtil.screenWidth - bubbleSprite.getWidth());
    bubbleY = y;
    this.speed = speed;
    order = GameUtil.shuffle(order, 0, length);
  }
  /**
   * A hit marks the first unused letter with the current index, so a repeated letter needs one hit
   * per occurrence. Hitting every letter wins, adds a point, saves a new high score and starts
   * wonTicks from 0.
   */
  public final void checkAnswer() {
    // For "egg" with current 6, the first call marks letters[1], the second skips it and marks
    // letters[2], and a third reaches the last letter with no match and costs a life.
    for (int i = 0; i < game.word.length(); i++) {
      if (game.letters[i].index == this.current && game.letters[i].used == false) {
        hits++;
        game.letters[i].used = true;
        if (hits == game.word.length()) {
          won = true;
          GameState.score++;
          if (GameState.score > GameState.highScore) {
            GameState.highScore = GameState.score;
            Storage.save("highScore", "" + GameState.highScore);
          }
          wonTicks = 0;
        }
        break;
      }
      // no unused letter matched: the last pass costs one life
      if (i == game.word.length() - 1) {
        // Lives already at 0 stay unchanged; reaching 0 stops sounds 1 and 2, the car and blast
        // players, before game over is shown.
        if (game.scoreBoard.lives > 0) {
          game.scoreBoard.lives -= 1;
          if (game.scoreBoard.lives == 0) {
            GameCanvas.alive = false;
            game.midlet.sound.stop(1);
            game.midlet.sound.stop(2);
            game.showGameOver();

          }
          break;
        }
      }
    }
  }
}
