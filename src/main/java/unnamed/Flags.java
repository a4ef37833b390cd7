/*
 * Keeps global on and off switches for sound and music, read and flipped through methods
 * synchronized on the class.
 */
package unnamed;

/**
 * Synchronized flags
 */
public final class Flags {

  /** Player has sound turned on **/
  public static boolean soundOn = true;

  public static boolean musicOn = true;

  public static synchronized boolean isSoundOn() {
    return soundOn;
  }

  public static synchronized void toggleSound() {
    soundOn = !soundOn;
  }

  public static synchronized void toggleMusic() {
    musicOn = !musicOn;
  }
}
