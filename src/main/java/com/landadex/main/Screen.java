package com.landadex.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ads.AdServer;

/**
 * The billboard: the full-screen ad shown at game over. After about three seconds it hands back
 * to the game.
 */
public final class Screen extends Canvas {
    private Midlet midlet;
    private Image billboard;
    private int ticksLeft;

    public Screen(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        this.billboard = AdServer.picture(getWidth(), getHeight());
        refresh();
    }

    protected final void paint(Graphics g) {
        g.drawImage(this.billboard, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /** Counts one tick while the billboard shows; the last one shows the game again. */
    public final void pause() {
        this.ticksLeft--;
        if (this.ticksLeft <= 0) {
            this.midlet.show(3, this.midlet.game);
        }
    }

    /** Fills the count again, each tick while the billboard does not show. */
    public final void refresh() {
        this.ticksLeft = 3000 / GameCanvas.timerPeriod;
    }
}
