package com.landadex.main;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import ads.AdServer;
import unnamed.GameTask;
import unnamed.GameUtil;
import unnamed.SoundPlayer;

/**
 * The MIDlet: holds the fonts, pictures and sounds the screens share, and switches between the
 * menu, the billboard and the game.
 */
public final class Midlet extends MIDlet {
    /** Height of the top and bottom ad bands. */
    public static int V_Advert_H = 40;
    /** The screen that shows: 1 the menu, 2 the billboard, 3 the game. */
    public static int Present;
    public Font fontBoldM;
    public Font fontBoldL;
    public SoundPlayer sound;
    public Image image_back_button;
    public Image image_ad;
    public Image adOnFocus;
    public Image orientation;
    GameCanvas game;
    private GameMode menu;
    private Screen billboard;
    private Timer timer;

    protected final void startApp() {
        if (this.timer != null) {
            return;
        }
        this.fontBoldM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        this.fontBoldL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.sound = new SoundPlayer(this);
        // The canvas records the screen size that the pictures below are scaled to.
        this.game = new GameCanvas(this);
        try {
            this.image_back_button = GameUtil.scaleImage(Image.createImage("/images/essentials/back.png"), V_Advert_H, V_Advert_H);
            this.adOnFocus = GameUtil.scaleImage(Image.createImage("/images/essentials/focus.png"), GameUtil.screenWidth, 3);
            this.orientation = GameUtil.scaleImage(Image.createImage("/images/essentials/orientation.png"), GameUtil.screenWidth / 2, GameUtil.screenWidth / 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.image_ad = AdServer.picture(GameUtil.screenWidth, V_Advert_H);
        this.menu = new GameMode(this);
        this.billboard = new Screen(this);
        this.timer = new Timer();
        this.timer.schedule(new GameTask(this, this.menu, this.billboard, this.game), 0, GameCanvas.timerPeriod);
        Display_Canvas_Menu();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    final void show(int present, Displayable screen) {
        Present = present;
        Display.getDisplay(this).setCurrent(screen);
    }

    public final void Display_Canvas_Menu() {
        show(1, this.menu);
    }

    public final void Display_Canvas_Game() {
        show(3, this.game);
        this.game.startGame();
    }

    public final void showMidBillboard() {
        show(2, this.billboard);
    }

    /** Draws the banner in the top band (slot 0) or the bottom band (slot 2). */
    public final void ShowAd(Graphics g, int slot) {
        if (slot == 0) {
            g.drawImage(this.image_ad, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (slot == 2) {
            g.drawImage(this.image_ad, 0, GameUtil.screenHeight - V_Advert_H, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void ClickAd() {
        AdServer.click();
    }
}
