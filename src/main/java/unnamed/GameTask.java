/*
 * Timer task that acts only while GameUtil.matched is true, switching on Midlet.Present: 1
 * advances the menu, refreshes the screen and stops the game timer; 2 pauses the screen, stops the
 * timer and resets the menu; 3 starts the timer, resets the menu and refreshes the screen.
 */
package unnamed;

import com.landadex.main.GameCanvas;
import com.landadex.main.GameMode;
import com.landadex.main.Midlet;
import com.landadex.main.Screen;

import java.util.TimerTask;

public final class GameTask extends TimerTask {

  private GameMode menu;
  private Screen billboard;
  private GameCanvas game;

  public GameTask(Midlet midlet, GameMode menu, Screen billboard, GameCanvas game) {
    this.menu = menu;
    this.billboard = billboard;
    this.game = game;
  }

  public final void run() {
    if (GameUtil.matched) {
      if (Midlet.Present == 1) {
        menu.nextStep();
        billboard.refresh();
        game.stopTimer();
      } else if (Midlet.Present == 2) {
        billboard.pause();
        game.stopTimer();
        menu.reset();
      }
      if (Midlet.Present == 3) {
        game.startTimer();
        menu.reset();
        billboard.refresh();
      }
    }
  }
}
