package com.landadex.main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.BubbleManager;

/**
 * Starts the real MIDlet headless in MicroEmulator, once for each test class (each runs in a JVM
 * of its own), and acts on its screens as a user does.
 */
public abstract class Emulator {
    static Midlet midlet;
    static Display display;
    static GameCanvas game;

    @BeforeClass
    public static void start() {
        Headless.main(new String[] {"--appclassloader", "system", "com.landadex.main.Midlet"});
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        game = midlet.game;
    }

    /** The screen that shows, once it is of the given type (Display shows a screen a moment later). */
    static Object shows(Class type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
            Thread.sleep(50);
        }
        assertTrue(type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    /** Taps menu item 0 Play, 1 Hard, 2 Sound or 3 Exit. */
    static void choose(int item) throws InterruptedException {
        GameMode menu = (GameMode) shows(GameMode.class);
        menu.pointerReleased(menu.getWidth() / 2, menu.getHeight() * (item + 1) / 5);
    }

    /** From the menu, a new game in play mode: three lives, score 0, a new word. */
    static void newGame(boolean hard) throws InterruptedException {
        midlet.Display_Canvas_Menu();
        choose(hard ? 1 : 0);
        shows(GameCanvas.class);
        if (GameCanvas.currentMode == GameCanvas.MODE_TITLE) {
            game.keyReleased(-5);
        }
        game.gameOverPanel.refresh();
    }

    /** Holds every bubble still, bubble 0 with the given letter at (x, y), the others below the screen. */
    static BubbleManager place(int letter, int x, int y) throws InterruptedException {
        for (int i = 0; i < game.bubbleCount; i++) {
            game.bubbles[i].speed = 0;
            game.bubbles[i].bubbleY = 1000;
        }
        BubbleManager bubble = game.bubbles[0];
        bubble.bubbleX = x;
        bubble.bubbleY = y;
        bubble.order[0] = letter;
        // paint puts the sprites where the hit tests look for them: wait for one that began after.
        for (int i = 0; i < 100 && (bubble.bubbleSprite.getX() != x || bubble.bubbleSprite.getY() != y); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(GameCanvas.timerPeriod + 50);
        return bubble;
    }

    static void tap(BubbleManager bubble) {
        game.pointerReleased(bubble.bubbleX + bubble.bubbleSprite.getWidth() / 2, bubble.bubbleY + bubble.bubbleSprite.getHeight() / 2);
    }

    /** A letter index that is not in the word. */
    static int wrongLetter() {
        int letter = 0;
        while (game.word.indexOf('a' + letter) >= 0) {
            letter++;
        }
        return letter;
    }

    static int musicState() throws Exception {
        Field car = midlet.sound.getClass().getDeclaredField("carPlayer");
        car.setAccessible(true);
        return ((Player) car.get(midlet.sound)).getState();
    }

    /** What the program prints while the action runs. */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
