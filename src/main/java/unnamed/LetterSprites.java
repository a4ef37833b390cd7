/*
 * Loads and scales the game's letter graphics to the screen. Each of the 26 letter images is a
 * two-frame strip that becomes one Sprite per letter, alongside a full-width board and a square
 * pointer. Sizes come from GameUtil.screenWidth and screenHeight, so those must be set before
 * loadSprites runs. The cursor, board and direction fields are not set here.
 */
package unnamed;

import com.landadex.main.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LetterSprites {

  private int frameCount = 26;
  private int columns = 2;
  private int rows = 1;
  public Sprite[] letterSprites = new Sprite[frameCount];
  public Sprite pointerSprite;
  public Sprite boardSprite;

  public int cursorX;
  public int cursorY;
  public int boardX;
  public int boardY;
  public static int direction;

  public LetterSprites(GameCanvas game) {}

  public final void loadSprites() {

    Image[] frames = new Image[frameCount];

    try {
      // For width 240 each frame is 48 pixels, so an image is scaled to 96×48 and sliced into two
      // 48×48 frames; an IOException on any file ends the loop and leaves that sprite and all
      // later ones null.
      for (int i = 0; i < frameCount; i++) {
        if (GameUtil.screenHeight < GameUtil.screenWidth) {
          frames[i] = GameUtil.scaleImage(
              Image.createImage(new StringBuffer().append("/images/game/letter/alphabets")
                  .append(i).append(".png").toString()),
              columns * (GameUtil.screenWidth / 5), rows * (GameUtil.screenWidth / 5));
        } else {

          frames[i] = GameUtil.scaleImage(
              Image.createImage(new StringBuffer().append("/images/game/letter/alphabets")
                  .append(i).append(".png").toString()),
              columns * (GameUtil.screenWidth / 5), rows * (GameUtil.screenWidth / 5));
        }
        letterSprites[i] =
            new Sprite(frames[i], frames[i].getWidth() / columns, frames[i].getHeight() / rows);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    Image img = null;
    try {
      if (GameUtil.screenHeight < GameUtil.screenWidth) {
        img =
            GameUtil.scaleImage(Image.createImage("/images/game/board.png"), GameUtil.screenWidth,
                (GameUtil.screenWidth / 5));
      } else {
        img =
            GameUtil.scaleImage(Image.createImage("/images/game/board.png"), GameUtil.screenWidth,
                (GameUtil.screenWidth / 5));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The board spans the full width and is one letter frame tall, the same in both orientations.
    boardSprite = new Sprite(img, img.getWidth(), img.getHeight());

    img = null;

    try {
      if (GameUtil.screenHeight < GameUtil.screenWidth) {
        img =
            GameUtil.scaleImage(Image.createImage("/images/game/pointer.png"),
                (int) (GameUtil.screenHeight * 0.125), (int) (GameUtil.screenHeight * 0.125));
      } else {
        // Roughly a sixth of the width, truncated by the int cast; width 176 gives a 29×29
        // pointer.
        img =
            GameUtil.scaleImage(Image.createImage("/images/game/pointer.png"),
                (int) (GameUtil.screenWidth * 0.16666666666666663),
                (int) (GameUtil.screenWidth * 0.16666666666666663));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    pointerSprite = new Sprite(img, img.getWidth(), img.getHeight());
  }

}
