package unnamed;

import com.landadex.main.GameCanvas;

/**
 * Letter in a game
 */
public final class Letter {

  public GameCanvas game;

  /** Matched - true or false **/
  public boolean used;

  /** Letter index - 0 to 25 **/
  public int index;

  public int position;

  public Letter(GameCanvas game, char letter, boolean used) {
    this.game = game;
    this.used = false;
    // Only lowercase a to z give 0 to 25; 'c' gives 2.
    this.index = letter - 'a';
  }

}
