/*
 * Shared helpers for the game: static screen size fields that the sprite loaders scale against, a
 * flag that checkMatch sets and GameTask reads, a bounded random number, a shuffle that fills an
 * array with distinct letter indices, and bilinear image scaling that respects alpha. All members
 * are static, so every caller sees the same screen size and matched flag.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameUtil {

  /**
   * The width of the canvas.
   */
  public static int screenWidth;

  /**
   * The height of the canvas.
   */
  public static int screenHeight;

  public static boolean matched = true;

  /**
   * matched is false only when both width and height differ from the new ones; one equal pair
   * counts as a match.
   */
  public static void checkMatch(int width, int height, int newWidth, int newHeight) {
    if (width != newWidth && height != newHeight) {
      matched = false;
      return;
    } else {
      matched = true;
      return;
    }
  }

  public static int randomInt(int min, int max) {

    Random r = new Random();
    // The remainder lies between −(max−min−1) and max−min−1, and flipping the sign gives
    // min..max−1, so max must be greater than min.
    int ri = r.nextInt() % (max - min);
    if (ri < 0) {
      ri = -ri;
    }
    ri = min + ri;
    return ri;
  }

  /**
   * Draws numbers 0..25 and keeps only those not drawn before, so order ends up holding distinct
   * values in random order.
   */
  public static int[] shuffle(int[] order, int start, int length) {

    try {
      int count = 0;
      boolean check = true;
      boolean checkInt = false;
      Vector v = new Vector();
      v.addElement(order);
      while (check) {
        int ri = randomInt(0, 26);
        Integer number = new Integer(ri);
        if (v.contains(number)) {
          checkInt = true;
        }
        if (checkInt) {
          checkInt = false;
        } else {

          order[count] = ri;
          v.addElement(number);
          count++;
        }

        if (count > order.length - 1) {
          check = false;
        }
      }

    } catch (Exception e) {

    }
    return order;
  }



  public static Image scaleImage(Image source, int targetWidth, int targetHeight) {

    int[] aSrc = new int[source.getHeight() * source.getWidth()];
    source.getRGB(aSrc, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
    int[] aDst = new int[targetWidth * targetHeight];
    int wMax = source.getWidth() - 1;

    // source positions are kept in 1/16 pixel units, sampled at the centre of each target pixel
    final int[] wTable = new int[targetWidth];
    // Positions are in sixteenths of a pixel; clamping to the last pixel × 16 keeps the right-hand
    // neighbour inside the source.
    final int wMax16 = wMax << 4;

    for (int i = 0; i < targetWidth; ++i) {
      // Maps the centre of target pixel i back to the source; scaling width 10 to 5 gives 8 (0.5
      // px) for i=0 and 136 (8.5 px) for i=4, each blending two source pixels equally.
      wTable[i] = ((((i << 1) + 1) * source.getWidth()) << 3) / targetWidth - 8;

      if (wTable[i] < 0) {
        wTable[i] = 0;
      }

      else if (wTable[i] > wMax16) {
        wTable[i] = wMax16;
      }
    }

    int hMax = source.getHeight() - 1;

    final int[] hTable = new int[targetHeight];
    final int hMax16 = hMax << 4;

    for (int i = 0; i < targetHeight; ++i) {
      hTable[i] = ((((i << 1) + 1) * source.getHeight()) << 3) / targetHeight - 8;

      if (hTable[i] < 0) {
        hTable[i] = 0;
      }

      else if (hTable[i] > hMax16) {
        hTable[i] = hMax16;
      }
    }

    final int[] arrWx = new int[2];
    final int[] arrHy = new int[2];
    final int[] arrMWx = new int[2];
    final int[] arrMHy = new int[2];

    for (int y = 0; y < targetHeight; ++y) {

      // The whole part selects the pixel, and the fraction splits 16 weight units between it and
      // the next one; with no fraction the second tap repeats the first and has weight 0.
      arrHy[0] = hTable[y] >>> 4;
      arrMHy[1] = hTable[y] & 0xf;
      arrMHy[0] = (16) - arrMHy[1];
      arrHy[1] = (arrMHy[1] == 0)? arrHy[0] : arrHy[0] + 1;

      for (int x = 0; x < targetWidth; ++x) {

        arrWx[0] = wTable[x] >>> 4;
        arrMWx[1] = wTable[x] & 0xf;
        arrMWx[0] = (16) - arrMWx[1];
        arrWx[1] = (arrMWx[1] == 0)? arrWx[0] : arrWx[0] + 1;

        int tmpD = targetWidth * y + x;
        int factor = 0x0;
        int alphaSum = 0x0;

        int r = 0x0;
        int g = 0x0;
        int b = 0x0;

        for (int k = 0; k < 2; k++) {
          for (int i = 0; i < 2; i++) {

            if (arrMHy[k] != 0 && arrMWx[i] != 0) {
              int scale = arrMWx[i] * arrMHy[k];
              factor += scale;
              int pixel = aSrc[arrWx[i] + arrHy[k] * source.getWidth()];
              // A transparent tap adds to factor but not to the colour sums, so the colour is
              // averaged only over visible pixels.
              int alpha = pixel >>> 24;
              if (alpha != 0) {
                alpha = alpha * scale;
                alphaSum += alpha;
                r += alpha * ((pixel >>> 16) & 0xFF);
                g += alpha * ((pixel >>> 8) & 0xFF);
                b += alpha * ((pixel) & 0xFF);
              }
            }
          }
        }
        int alpha = 0x0;
        if (alphaSum > 0) {
          // Two taps of weight 128 with alphas 255 and 0 give alphaSum 32640 and factor 256, so
          // alpha is 127 and the colour is that of the opaque pixel.
          alpha = alphaSum / factor;
          r /= alphaSum;
          g /= alphaSum;
          b /= alphaSum;
        }

        aDst[tmpD] = alpha << 24 | r << 16 | g << 8 | b;
      }
    }

    return Image.createRGBImage(aDst, targetWidth, targetHeight, true);
  }

}
