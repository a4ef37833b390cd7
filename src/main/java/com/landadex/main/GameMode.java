package com.landadex.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Flags;

/**
 * The menu: Play, Hard, Sound On/Off and Exit. Up and down move the selection; FIRE, 5 or a tap
 * chooses on release, so the release does not reach the screen that the choice shows.
 */
public final class GameMode extends Canvas {
    /** Set by the menu's Hard item, cleared by Play. */
    public static boolean hardMode;
    private static int ITEMS = 4;
    private Midlet midlet;
    private int selected = 0;
    private int step = 0;

    public GameMode(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    private String label(int item) {
        switch (item) {
            case 0:
                return "Play";
            case 1:
                return "Hard";
            case 2:
                return Flags.isSoundOn() ? "Sound On" : "Sound Off";
            default:
                return "Exit";
        }
    }

    private int rowHeight() {
        return getHeight() / (ITEMS + 1);
    }

    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        for (int i = 0; i < ITEMS; i++) {
            int y = rowHeight() * (i + 1);
            g.setFont(i == this.selected ? this.midlet.fontBoldL : this.midlet.fontBoldM);
            g.drawString(label(i), getWidth() / 2, y, Graphics.HCENTER | Graphics.VCENTER);
            // The marker beside the selected item blinks: four steps shown, four hidden.
            if (i == this.selected && (this.step / 4) % 2 == 0) {
                g.fillRect(getWidth() / 8, y - 4, 8, 8);
            }
        }
    }

    /** One step of the blinking marker, called each tick while the menu shows. */
    public final void nextStep() {
        this.step++;
        repaint();
    }

    public final void reset() {
        this.step = 0;
    }

    private void choose(int item) {
        if (item == 0 || item == 1) {
            hardMode = item == 1;
            this.midlet.Display_Canvas_Game();
        } else if (item == 2) {
            Flags.toggleSound();
            repaint();
        } else {
            this.midlet.destroyApp(true);
            this.midlet.notifyDestroyed();
        }
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == -1) {
            this.selected = (this.selected + ITEMS - 1) % ITEMS;
        } else if (keyCode == -2) {
            this.selected = (this.selected + 1) % ITEMS;
        }
        repaint();
    }

    protected final void keyReleased(int keyCode) {
        if (keyCode == -5 || keyCode == KEY_NUM5) {
            choose(this.selected);
        }
    }

    protected final void pointerReleased(int x, int y) {
        int item = (y - rowHeight() / 2) / rowHeight();
        if (y >= rowHeight() / 2 && item < ITEMS) {
            this.selected = item;
            choose(item);
        }
    }
}
