/*
 * Plays games to their end in the emulator and checks the high score kept under "highScore" by
 * Storage. The first test loses every life, waits while the billboard hands back to the game, and
 * then starts a new game with FIRE. The second test shows that a new game reads the stored score
 * again.
 */
package com.landadex.main;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.GameState;
import unnamed.Storage;

public class GameOverTest extends Emulator {

    @Test
    public void theThirdWrongPopEndsTheGameAndAKeyStartsANewOne() throws Exception {
        // Storing 5 first lets the last assert show that a new game with score 0 leaves that high
        // score as it was.
        Storage.save("highScore", "5");
        newGame(false);
        tap(place(game.letters[0].index, 60, 100));
        // One right pop and then three wrong ones: lives go 2, 1, 0, checked after each tap.
        for (int lives = 2; lives >= 0; lives--) {
            tap(place(wrongLetter(), 60, 100));
            assertEquals(lives, game.scoreBoard.lives);
        }
        assertFalse(GameCanvas.alive);
        assertTrue(GameCanvas.gameState != GameCanvas.STATE_PLAYING);
        shows(Screen.class);
        // The billboard shows for about three seconds, then the game-over panel.
        assertSame(game, shows(GameCanvas.class));
        // Lives stop at zero: one more wrong pop takes none.
        game.bubbles[0].checkAnswer();
        assertEquals(0, game.scoreBoard.lives);
        String word = game.word;
        game.keyReleased(-5);
        assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.gameState);
        assertNotSame(word, game.word);
        assertFalse(game.letters[0].used);
        assertEquals(3, game.scoreBoard.lives);
        assertEquals(0, GameState.score);
        assertEquals(5, GameState.highScore);
    }

    @Test
    public void theStoredHighScoreIsReadWhenAGameStarts() throws Exception {
        // An empty record reads back as "", which the assert below expects to give a high score of
        // 0.
        Storage.save("highScore", "");
        newGame(false);
        assertEquals(0, GameState.highScore);
        Storage.save("highScore", "7");
        // Key -7 leaves the game for the menu, so Play starts a game that must read the 7 just
        // saved.
        game.keyPressed(-7);
        choose(0);
        assertEquals(7, GameState.highScore);
    }
}
