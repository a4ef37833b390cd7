/*
 * Creates three media players from bundled resources and starts or stops them by code: 1 is the
 * car MIDI, which loops, 2 is the blast WAV and 3 is the gems WAV. play runs only while
 * Flags.isSoundOn is true, while stop ignores the flag. Any other code does nothing.
 */
package unnamed;

import com.landadex.main.Midlet;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {

  private Player carPlayer;
  private Player blastPlayer;
  private Player gemsPlayer;

  public SoundPlayer(Midlet midlet) {
    try {
      carPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/car.mid"), "audio/midi");
      blastPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/blast.wav"), "audio/x-wav");
      gemsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/x-wav");
    } catch (IOException _ex) {
    } catch (MediaException _ex) {
    }

    try {
      carPlayer.prefetch();
      blastPlayer.prefetch();
      gemsPlayer.prefetch();
    } catch (MediaException _ex) {
    }
    // A loop count of −1 makes the car sound repeat until stop(1).
    carPlayer.setLoopCount(-1);
  }

  public final void play(int i) {
    if (Flags.isSoundOn()) {
      try {
        if (i == 1) {
          carPlayer.start();
        } else if (i == 2) {
          blastPlayer.start();
        } else if (i == 3) {
          gemsPlayer.start();
        }
      } catch (MediaException e) {
        return;
      }
    }
  }
  /**
   * Stopping does not check the sound flag, so checkAnswer can silence players at game over even
   * after sound was turned off.
   */
  public final void stop(int i) {

    try {
      if (i == 1) {
        carPlayer.stop();
      } else if (i == 2) {
        blastPlayer.stop();
      } else if (i == 3) {
        gemsPlayer.stop();
      }
    } catch (MediaException e) {
    }
  }
}
