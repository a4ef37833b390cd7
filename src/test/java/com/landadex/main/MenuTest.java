/*
 * Drives the menu in the emulator. Play and Hard start the game with hardMode cleared or set, and
 * the help stays up until FIRE is released. Sound toggles Flags, which decides whether play(1)
 * starts the music player.
 */
package com.landadex.main;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.Flags;
import unnamed.WordList;

public class MenuTest extends Emulator {

    @Test
    public void startShowsTheMenuAndPlayShowsHelpUntilAKeyIsReleased() throws Exception {
        shows(GameMode.class);
        choose(0);
        assertSame(game, shows(GameCanvas.class));
        assertFalse(GameMode.hardMode);
        // The word must come from the WordList row for its length, which the test indexes by
        // length minus 3.
        assertTrue(Arrays.asList(WordList.words[game.word.length() - 3]).contains(game.word));
        assertEquals(GameCanvas.MODE_TITLE, GameCanvas.currentMode);
        // FIRE pressed alone leaves the help showing; only its release starts play.
        game.keyPressed(-5);
        assertEquals(GameCanvas.MODE_TITLE, GameCanvas.currentMode);
        game.keyReleased(-5);
        assertEquals(GameCanvas.MODE_PLAY, GameCanvas.currentMode);
        assertEquals(Player.STARTED, musicState());

        game.keyPressed(-7);
        choose(1);
        assertSame(game, shows(GameCanvas.class));
        assertTrue(GameMode.hardMode);
    }

    @Test
    public void soundOffSilencesTheMusic() throws Exception {
        midlet.Display_Canvas_Menu();
        // The music is stopped first, so play(1) must leave the player PREFETCHED while sound is
        // off and STARTED once it is on again.
        midlet.sound.stop(1);
        choose(2);
        assertFalse(Flags.isSoundOn());
        midlet.sound.play(1);
        assertEquals(Player.PREFETCHED, musicState());
        choose(2);
        assertTrue(Flags.isSoundOn());
        midlet.sound.play(1);
        assertEquals(Player.STARTED, musicState());
    }
}
