/*
 * Plays the game in the emulator and checks how input acts on it: the key pointer, FIRE and taps
 * on bubbles, lives, the score for a spelled word, pause, going back to the menu, the ad bands,
 * hard mode, a turned screen and the timer. Each test begins with newGame. place holds one bubble
 * still under the pointer or a tap, so the letter set on that bubble decides each pop:
 * letters[i].index is a right letter and wrongLetter() costs a life.
 */
package com.landadex.main;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.BubbleManager;
import unnamed.GameState;
import unnamed.GameUtil;
import unnamed.LetterSprites;
import unnamed.Storage;

public class PlayTest extends Emulator {

    @Test
    public void arrowKeysMoveThePointerWhileHeld() throws Exception {
        newGame(false);
        LetterSprites pointer = game.player;
        int y = pointer.cursorY;
        // Key -2 held for 500 ms moves the pointer down; after release the pointer must stay put
        // for the next 400 ms.
        game.keyPressed(-2);
        Thread.sleep(500);
        game.keyReleased(-2);
        int moved = pointer.cursorY;
        assertTrue(moved > y);
        Thread.sleep(400);
        assertEquals(moved, pointer.cursorY);
    }

    @Test
    public void fireOverABubblePopsItsLetter() throws Exception {
        newGame(false);
        // The pointer goes where place sets the bubble, so FIRE lands on it.
        game.player.cursorX = 60;
        game.player.cursorY = 100;
        place(game.letters[1].index, 60, 100);
        game.keyReleased(-5);
        assertTrue(game.letters[1].used);
        assertEquals(3, game.scoreBoard.lives);
        place(wrongLetter(), 60, 100);
        game.keyReleased(-5);
        assertEquals(2, game.scoreBoard.lives);
    }

    @Test
    public void tapOnABubblePopsItsLetterAndItComesBackAtNormalSpeed() throws Exception {
        newGame(false);
        BubbleManager bubble = place(game.letters[0].index, 60, 100);
        tap(bubble);
        assertTrue(game.letters[0].used);
        // After a pop the bubble comes back at a normal-mode speed, checked here as 6 to 9.
        assertTrue(bubble.speed >= 6 && bubble.speed < 10);
        tap(place(wrongLetter(), 60, 100));
        assertEquals(2, game.scoreBoard.lives);
    }

    @Test
    public void aRepeatedLetterNeedsOnePopEachTime() throws Exception {
        newGame(false);
        // Reloads until the second letter of the word appears again later on; in "letter", for
        // example, the 'e' at index 1 recurs at index 4.
        do {
            game.loadWord();
        } while (game.word.indexOf(game.word.charAt(1), 2) < 0);
        game.startGame();
        tap(place(game.letters[1].index, 60, 100));
        // The first pop of that letter marks only index 1, so the later copy stays unused until a
        // second pop.
        int second = game.word.indexOf(game.word.charAt(1), 2);
        assertFalse(game.letters[second].used);
        tap(place(game.letters[1].index, 60, 100));
        assertTrue(game.letters[second].used);
        assertEquals(3, game.scoreBoard.lives);
    }

    @Test
    public void spellingTheWordWinsAndANewWordFollows() throws Exception {
        newGame(false);
        int score = GameState.score;
        String word = game.word;
        BubbleManager bubble = null;
        // Pops each letter of the word in order; the last pop wins, adds 1 to the score and saves
        // that score as the high score.
        for (int i = 0; i < word.length(); i++) {
            bubble = place(game.letters[i].index, 60, 100);
            tap(bubble);
        }
        assertEquals(score + 1, GameState.score);
        assertEquals(GameState.score, GameState.highScore);
        assertEquals("" + GameState.score, Storage.readString("highScore"));
        assertTrue(bubble.won);
        // Waits up to five seconds, 50 steps of 100 ms, for the win to clear; then a new word must
        // be set and the score kept.
        for (int i = 0; i < 50 && bubble.won; i++) {
            Thread.sleep(100);
        }
        assertNotSame(word, game.word);
        assertFalse(bubble.won);
        assertFalse(game.letters[0].used);
        assertEquals(score + 1, GameState.score);
    }

    @Test
    public void theSoftKeyOrTheControlPausesAndResumes() throws Exception {
        newGame(false);
        // Key -6 pauses: the music drops back to PREFETCHED and bubble 0 stays still for 300 ms; a
        // second press resumes.
        game.keyPressed(-6);
        assertFalse(GameCanvas.running);
        assertEquals(Player.PREFETCHED, musicState());
        int y = game.bubbles[0].bubbleY;
        Thread.sleep(300);
        assertEquals(y, game.bubbles[0].bubbleY);
        game.keyPressed(-6);
        assertTrue(GameCanvas.running);
        assertEquals(Player.STARTED, musicState());
        // A tap 5 pixels in from the bottom-left corner toggles pause in the same way.
        game.pointerReleased(5, GameUtil.screenHeight - 5);
        assertFalse(GameCanvas.running);
        game.pointerReleased(5, GameUtil.screenHeight - 5);
        assertTrue(GameCanvas.running);
    }

    @Test
    public void backGoesToTheMenuAndPlayGoesOn() throws Exception {
        newGame(false);
        tap(place(wrongLetter(), 60, 100));
        // Key -7 shows the menu. Bubble 0 is given speed 5, so it staying still for 300 ms shows
        // that the game stops while the menu is up, and its rise after Play shows that the game
        // goes on.
        game.keyPressed(-7);
        shows(GameMode.class);
        assertEquals(Player.PREFETCHED, musicState());
        game.bubbles[0].speed = 5;
        Thread.sleep(300);
        int y = game.bubbles[0].bubbleY;
        Thread.sleep(300);
        assertEquals(y, game.bubbles[0].bubbleY);
        choose(0);
        shows(GameCanvas.class);
        Thread.sleep(300);
        assertTrue(game.bubbles[0].bubbleY < y);
        // The life lost before leaving is still gone, so the game went on rather than starting
        // anew.
        assertEquals(2, game.scoreBoard.lives);
        // A tap near the bottom-right corner also goes back to the menu.
        game.pointerReleased(GameUtil.screenWidth - 5, GameUtil.screenHeight - 5);
        shows(GameMode.class);
    }

    @Test
    public void aTapInABandOrFireOverTheBannerClicksTheAd() throws Exception {
        newGame(false);
        assertTrue(printed(new Runnable() {
            public void run() {
                // y 5 lies in the top ad band, which is 40 high, so AdServer.click prints its
                // message.
                game.pointerReleased(50, 5);
            }
        }).contains("ad clicked"));
        // With the pointer at y 0 over the banner and every bubble moved below the screen, FIRE
        // must click the ad.
        game.player.cursorX = 60;
        game.player.cursorY = 0;
        place(0, 60, 1000);
        assertTrue(printed(new Runnable() {
            public void run() {
                game.keyReleased(-5);
            }
        }).contains("ad clicked"));
    }

    @Test
    public void hardModePopsByTapOnlyAndFaster() throws Exception {
        newGame(true);
        for (int i = 0; i < game.bubbleCount; i++) {
            // Hard mode gives every bubble a speed of at least 12.
            assertTrue(game.bubbles[i].speed >= 12);
        }
        game.player.cursorX = 60;
        game.player.cursorY = 100;
        BubbleManager bubble = place(game.letters[0].index, 60, 100);
        // FIRE over the bubble pops nothing in hard mode; the tap that follows does.
        game.keyReleased(-5);
        assertFalse(game.letters[0].used);
        tap(bubble);
        assertTrue(game.letters[0].used);
    }

    @Test
    public void anotherOrientationStopsTheGameAndShowsThePicture() throws Exception {
        newGame(false);
        int w = GameUtil.screenWidth;
        int h = GameUtil.screenHeight;
        // Swapping width and height turns the screen: bubble 0 must stay still over 300 ms and the
        // painted top-left pixel must be opaque black. Restoring the first size lets the bubble
        // move on.
        game.sizeChanged(h, w);
        Thread.sleep(200);
        int y = game.bubbles[0].bubbleY;
        Thread.sleep(300);
        assertEquals(y, game.bubbles[0].bubbleY);
        Image screen = Image.createImage(w, h);
        game.paint(screen.getGraphics());
        int[] corner = new int[1];
        screen.getRGB(corner, 0, 1, 0, 0, 1, 1);
        assertEquals(0xff000000, corner[0]);
        game.sizeChanged(w, h);
        Thread.sleep(300);
        assertTrue(game.bubbles[0].bubbleY < y);
    }

    @Test
    public void startingAgainKeepsOneTimer() throws Exception {
        newGame(false);
        // Reads the private timer field by reflection; calling startGame again must keep the same
        // Timer object.
        Field timer = GameCanvas.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Object first = timer.get(game);
        game.startGame();
        assertSame(first, timer.get(game));
    }
}
