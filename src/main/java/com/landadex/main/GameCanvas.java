/*
 * Runs a word game on a full-screen canvas. Letters of a random word sit on a keyboard row while
 * lettered bubbles rise from below, and the player pops bubbles with a cursor or by touch. The
 * constructor picks the word, builds the player, bubbles, score board and game-over panel, then
 * scales every image to the screen size. startGame lays everything out and starts a Timer whose
 * GameTicker moves things each period and calls requestRedraw, which runs paint. Input handlers
 * and the ticker share static fields (gameState, currentMode, running, alive,
 * LetterSprites.direction), and nothing is drawn or handled until startGame has set gameState.
 */
package com.landadex.main;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.BubbleManager;
import unnamed.GameSetup;
import unnamed.GameState;
import unnamed.GameUtil;
import unnamed.Letter;
import unnamed.LetterSprites;
import unnamed.Storage;
import unnamed.WordList;

public final class GameCanvas extends Canvas {
    public Midlet midlet;
    /**
     * gameState is 0 until startGame runs; paint and the input handlers act only on STATE_PLAYING
     * or STATE_GAME_OVER, so before that the screen is only cleared.
     */
    public static int STATE_PLAYING = 1;
    private static int STATE_GAME_OVER = 2;
    /**
     * Static, so GameTicker reads the same value without a reference to the canvas.
     */
    public static int gameState;
    public static int MODE_TITLE = 1;
    public static int MODE_PLAY = 2;
    /**
     * In MODE_TITLE paint shows only the help image; the first key or touch release switches to
     * MODE_PLAY and starts sound 1.
     */
    public static int currentMode = MODE_TITLE;
    /**
     * Null means no ticker is scheduled; startTimer and stopTimer keep at most one Timer alive.
     */
    private Timer timer = null;
    private int reservedCounter = 0;
    private int pauseSlot = 1;
    private int bottomSlot = 2;
    /**
     * Index 0 is the top ad band, pauseSlot (1) the pause button and bottomSlot (2) the bottom ad
     * band; startGame leaves only pauseSlot true, and togglePause acts only while that slot is
     * set.
     */
    private boolean[] focusSlots = {false, true, false};
    private static Image helpImage;
    /**
     * Milliseconds between ticks, also used by GameTicker to size its game-over delay: 2000 / 120
     * gives a limit of 16.
     */
    public static int timerPeriod = 120;
    private Sprite pauseSprite;
    /**
     * False means paused: the ticker stops moving things, key directions are ignored and paint
     * shows GAME PAUSED.
     */
    public static boolean running = true;
    /**
     * Set true by startGame; while false during play the ticker waits about two seconds and then
     * calls endGame, and paint shows GAME OVER.
     */
    public static boolean alive;
    public int bubbleCount = 4;
    /**
     * Sized from bubbleCount at construction. Every loop runs to bubbleCount, so the two must stay
     * equal.
     */
    public BubbleManager[] bubbles = new BubbleManager[this.bubbleCount];
    public LetterSprites player;
    /**
     * One Letter per character of word, same length and order; rebuilt by loadWord.
     */
    public Letter[] letters;
    public GameState scoreBoard;
    public String word;
    private int wordColumn;
    private char currentChar;
    private int wordRow;
    public GameSetup gameOverPanel;
    private Sprite background;

    protected final void sizeChanged(int w, int h) {
        // paint and all input handlers act only while GameUtil.matched is set; otherwise the game
        // stops and paint shows the orientation picture. GameTask restarts the timer once the
        // size matches again.
        GameUtil.checkMatch(GameUtil.screenWidth, GameUtil.screenHeight, w, h);
        if (!GameUtil.matched) {
            stopTimer();
        }
    }

    protected final void hideNotify() {
        super.hideNotify();
    }

    protected final void showNotify() {
        super.showNotify();
    }

    /**
     * Picks a random row and column in WordList.words and replaces letters with a fresh array of
     * new Letter objects. GameTicker calls it again after a won word, so letters always follows
     * the current word.
     */
    public final void loadWord() {
        this.wordRow = GameUtil.randomInt(0, 3);
        this.wordColumn = GameUtil.randomInt(0, 27);
        this.word = WordList.words[this.wordRow][this.wordColumn];
        this.letters = new Letter[this.word.length()];
        for (int i = 0; i < this.word.length(); i++) {
            this.currentChar = this.word.charAt(i);
            this.letters[i] = new Letter(this, this.currentChar, false);
        }
    }

    /**
     * Order matters: loadWord comes first because later steps loop over word. player and bubbles
     * must exist before loadImages loads their sprites, and resetLevel records the screen size
     * that the image scaling uses.
     */
    public GameCanvas(Midlet midlet) {
        this.midlet = midlet;
        // Done before resetLevel so that getWidth and getHeight, which resetLevel stores in
        // GameUtil, report the full-screen size that all scaling uses.
        setFullScreenMode(true);
        loadWord();
        this.player = new LetterSprites(this);
        for (int bubble = 0; bubble < this.bubbleCount; bubble++) {
            this.bubbles[bubble] = new BubbleManager(this);
        }
        this.scoreBoard = new GameState(this);
        this.gameOverPanel = new GameSetup(this);
        resetLevel();
        loadImages();
    }

    /**
     * Stores the canvas size in GameUtil, resets each bubble's timer and zeroes both scores;
     * startGame later reloads the high score from Storage.
     */
    public final void resetLevel() {
        GameUtil.screenWidth = getWidth();
        GameUtil.screenHeight = getHeight();
        for (int bubble = 0; bubble < this.bubbleCount; bubble++) {
            this.bubbles[bubble].resetTimer();
        }
        GameState.score = 0;
        GameState.highScore = 0;
        // paint draws one life sprite per life in a row, so this shows three.
        this.scoreBoard.lives = 3;
    }

    /**
     * Every size is derived from the screen size in GameUtil or from the medium bold font, so
     * resetLevel must have run first. Each image load has its own try block so one failed load
     * does not skip the rest.
     */
    private void loadImages() {
        try {
            // Scaled to two squares of V_Advert_H side by side and cut into two frames; paint uses
            // frame 0 while running and frame 1 while paused.
            Image pauseSpriteImage = GameUtil.scaleImage(Image.createImage("/images/game/pause.png"), 2 * Midlet.V_Advert_H, Midlet.V_Advert_H);
            this.pauseSprite = new Sprite(pauseSpriteImage, pauseSpriteImage.getWidth() / 2, pauseSpriteImage.getHeight());
            helpImage = GameUtil.scaleImage(Image.createImage("/images/game/help.png"), GameUtil.screenWidth, GameUtil.screenHeight);
            Image backgroundImage = GameUtil.scaleImage(Image.createImage("/images/game/bg.png"), GameUtil.screenWidth, GameUtil.screenHeight);
            // The frame size is the whole image, so the background is a single-frame sprite.
            this.background = new Sprite(backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight());
        } catch (Exception e) {
        }
        this.player.loadSprites();
        for (int bubble = 0; bubble < this.bubbleCount; bubble++) {
            this.bubbles[bubble].loadImages();
        }
        GameState board = this.scoreBoard;
        try {
            // Sized to the width of a five-digit sample string and the font height, as a backdrop
            // for the score text paint draws at the same spot.
            board.maxScoreFrame = GameUtil.scaleImage(Image.createImage("/images/essentials/frame.png"), board.game.midlet.fontBoldM.stringWidth("MaxScore:00000"), board.game.midlet.fontBoldM.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            board.scoreFrame = GameUtil.scaleImage(Image.createImage("/images/essentials/frame.png"), board.game.midlet.fontBoldM.stringWidth("Score:00000"), board.game.midlet.fontBoldM.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Image lifeImage = null;
        try {
            // Each life cell is square, 7.375% of the shorter screen side: on 320x240,
            // (int)(0.07375 * 240) = 17, so the sheet is 17 * cols wide and 17 * rowsCount tall.
            if (GameUtil.screenHeight < GameUtil.screenWidth) {
                lifeImage = GameUtil.scaleImage(Image.createImage("/images/game/life.png"), ((int) (0.07375d * GameUtil.screenHeight)) * board.cols, ((int) (0.07375d * GameUtil.screenHeight)) * board.rowsCount);
            } else {
                lifeImage = GameUtil.scaleImage(Image.createImage("/images/game/life.png"), ((int) (GameUtil.screenWidth * 0.075d)) * board.cols, ((int) (GameUtil.screenWidth * 0.075d)) * board.rowsCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Dividing back by cols and rowsCount gives one cell per frame; the order sequence is what
        // GameTicker steps through each tick to animate the lives.
        board.lifeSprite = new Sprite(lifeImage, lifeImage.getWidth() / board.cols, lifeImage.getHeight() / board.rowsCount);
        board.lifeSprite.setFrameSequence(board.order);
        try {
            // Three cells wide, matching the lives sprites that paint draws over it at y = livesY.
            board.livesFrame = GameUtil.scaleImage(Image.createImage("/images/essentials/frame.png"), 3 * board.lifeSprite.getWidth(), board.lifeSprite.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        GameSetup panel = this.gameOverPanel;
        try {
            // The panel is a square of 0.3125 of the height in landscape, 0.4167 of the width in
            // portrait: 320x240 gives 75x75.
            if (GameUtil.screenHeight < GameUtil.screenWidth) {
                panel.panelImage = GameUtil.scaleImage(Image.createImage("/images/game/gameover.png"), (int) (0.3125d * GameUtil.screenHeight), (int) (0.3125d * GameUtil.screenHeight));
            } else {
                panel.panelImage = GameUtil.scaleImage(Image.createImage("/images/game/gameover.png"), (int) (0.4166666666666667d * GameUtil.screenWidth), (int) (0.4166666666666667d * GameUtil.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The panel frames are measured with four-digit sample strings, one digit narrower
            // than the in-game frames.
            panel.scoreFrame = GameUtil.scaleImage(Image.createImage("/images/essentials/frame.png"), panel.game.midlet.fontBoldM.stringWidth("Score:0000"), panel.game.midlet.fontBoldM.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            panel.maxScoreFrame = GameUtil.scaleImage(Image.createImage("/images/essentials/frame.png"), panel.game.midlet.fontBoldM.stringWidth("MaxScore:0000"), panel.game.midlet.fontBoldM.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void startGame() {
        // Resets focus to the pause button, so key -6 can toggle pause right away.
        for (int i = 0; i < this.focusSlots.length; i++) {
            if (i == this.pauseSlot) {
                this.focusSlots[i] = true;
            } else {
                this.focusSlots[i] = false;
            }
        }
        GameUtil.screenHeight = getHeight();
        GameUtil.screenWidth = getWidth();
        gameState = STATE_PLAYING;
        running = true;
        // In title mode the music starts later, on the first release that enters play mode.
        if (currentMode == MODE_PLAY) {
            this.midlet.sound.play(1);
        }
        alive = true;
        // Letters are laid left to right, one letter width apart, from an offset chosen by word
        // length: for width 240 and 40 px letters, a 3-letter word sits at 48, 88 and 128. Other
        // lengths keep whatever position they had.
        for (int i = 0; i < this.word.length(); i++) {
            if (this.word.length() == 3) {
                this.letters[i].position = (GameUtil.screenWidth / 5) + (this.player.letterSprites[0].getWidth() * i);
            } else if (this.word.length() == 4) {
                this.letters[i].position = (GameUtil.screenWidth / 10) + (this.player.letterSprites[0].getWidth() * i);
            } else if (this.word.length() == 5) {
                this.letters[i].position = this.player.letterSprites[0].getWidth() * i;
            }
        }
        this.player.boardX = 0;
        // The keyboard row rests just above the bottom ad band.
        this.player.boardY = (GameUtil.screenHeight - Midlet.V_Advert_H) - this.player.boardSprite.getHeight();
        // The cursor starts at a random spot between the two ad bands.
        this.player.cursorX = GameUtil.randomInt(0, GameUtil.screenWidth - this.player.pointerSprite.getWidth());
        this.player.cursorY = GameUtil.randomInt(Midlet.V_Advert_H, (GameUtil.screenHeight - Midlet.V_Advert_H) - this.player.pointerSprite.getHeight());
        // Direction 2 means no movement until a direction key is held.
        LetterSprites.direction = 2;
        // Bubbles start below the screen, a quarter screen height apart: for height 240, at 240,
        // 300, 360 and 420. Hard mode draws the second argument from the higher range.
        for (int i = 0; i < this.bubbleCount; i++) {
            if (!GameMode.hardMode) {
                this.bubbles[i].setPosition(GameUtil.screenHeight + ((GameUtil.screenHeight * i) / 4), GameUtil.randomInt(6, 10));
            } else {
                this.bubbles[i].setPosition(GameUtil.screenHeight + ((GameUtil.screenHeight * i) / 4), GameUtil.randomInt(12, 19));
            }
        }
        GameState board = this.scoreBoard;
        board.scoreX = 0;
        board.scoreY = Midlet.V_Advert_H + 1;
        // The stored high score is read as a string and parsed; an empty string gives 0.
        String MaxScore = Storage.readString("highScore").trim();
        if (MaxScore == null || MaxScore.length() == 0) {
            GameState.highScore = 0;
        } else {
            GameState.highScore = Integer.parseInt(MaxScore);
        }
        board.frame = 0;
        // The lives row sits just under the score frames.
        board.livesY = Midlet.V_Advert_H + board.maxScoreFrame.getHeight() + 1;
        GameSetup panel = this.gameOverPanel;
        // Game-over layout: scoreX and maxScoreX center the two frames, scoreY is the bottom edge
        // of the centered panel, and maxScoreY is the next row, 1 px lower.
        panel.scoreX = (GameUtil.screenWidth / 2) - (panel.scoreFrame.getWidth() / 2);
        panel.scoreY = (GameUtil.screenHeight / 2) + (panel.panelImage.getHeight() / 2);
        panel.maxScoreX = (GameUtil.screenWidth / 2) - (panel.maxScoreFrame.getWidth() / 2);
        panel.maxScoreY = panel.scoreY + panel.scoreFrame.getHeight() + 1;
        // Started last, so the first tick sees the finished layout; startTimer does nothing when a
        // timer already exists, so restarting after a won word keeps the one ticker.
        startTimer();
    }

    public final void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            // First tick after 100 ms, then one every timerPeriod.
            this.timer.schedule(new GameTicker(this), 100, timerPeriod);
        }
    }

    public final void stopTimer() {
        if (this.timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared for startTimer to
            // build a new one.
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Layers are drawn back to front: background, bubbles, keyboard row, score display, cursor,
     * ads and buttons, pause text, pause button, then the game-over panel on top.
     */
    protected final void paint(Graphics g) {
        // White clear over the whole screen on every paint, so nothing from the previous frame
        // stays.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        // Drawing happens only when matched. When the size does not match, the orientation image
        // is shown on black instead.
        if (GameUtil.matched && (gameState == STATE_PLAYING || gameState == STATE_GAME_OVER)) {
            if (currentMode == MODE_TITLE) {
                g.drawImage(helpImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                return;
            }
            this.background.setPosition(0, 0);
            this.background.paint(g);
            for (int i = 0; i < this.bubbleCount; i++) {
                BubbleManager bubble = this.bubbles[i];
                // Each bubble's letter (frame 1) is drawn first and the bubble over it, at x
                // bubbleX and y bubbleY.
                bubble.game.player.letterSprites[bubble.order[0]].setFrame(1);
                bubble.game.player.letterSprites[bubble.order[0]].setPosition(bubble.bubbleX, bubble.bubbleY);
                bubble.game.player.letterSprites[bubble.order[0]].paint(g);
                bubble.bubbleSprite.setPosition(bubble.bubbleX, bubble.bubbleY);
                bubble.bubbleSprite.paint(g);
                if (bubble.popping) {
                    bubble.popSprite.setPosition(bubble.popX, bubble.popY);
                    bubble.popSprite.paint(g);
                }
                if (bubble.won) {
                    g.drawImage(bubble.wonImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
                // The keyboard background is drawn before its letters so they sit on top.
                this.player.boardSprite.setPosition(0, this.player.boardY);
            this.player.boardSprite.paint(g);
            for (int i = 0; i < this.word.length(); i++) {
                Letter letter = this.letters[i];
                // Unused letters show frame 0 and used ones frame 1, along the keyboard row at
                // boardY.
                if (!letter.used) {
                    letter.game.player.letterSprites[letter.index].setFrame(0);
                    letter.game.player.letterSprites[letter.index].setPosition(letter.position, letter.game.player.boardY);
                    letter.game.player.letterSprites[letter.index].paint(g);
                } else if (letter.used) {
                    letter.game.player.letterSprites[letter.index].setFrame(1);
                    letter.game.player.letterSprites[letter.index].setPosition(letter.position, letter.game.player.boardY);
                    letter.game.player.letterSprites[letter.index].paint(g);
                }
            }
            // The score display shows only during play; at game over the panel shows the scores
            // instead.
            if (gameState == STATE_PLAYING) {
                GameState board = this.scoreBoard;
                // Max score at the left edge, score right-aligned to the screen edge.
                g.drawImage(board.maxScoreFrame, 0, board.scoreY, Graphics.TOP | Graphics.LEFT);
                g.drawImage(board.scoreFrame, GameUtil.screenWidth, board.scoreY, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(board.livesFrame, 0, board.livesY, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 0, 0);
                g.setFont(board.game.midlet.fontBoldM);
                g.drawString("Max Score: " + GameState.highScore, 0, board.scoreY, Graphics.TOP | Graphics.LEFT);
                g.drawString("Score: " + GameState.score, GameUtil.screenWidth, board.scoreY, Graphics.TOP | Graphics.RIGHT);
                for (int i = 0; i < board.lives; i++) {
                    board.lifeSprite.setPosition(i * board.lifeSprite.getWidth(), board.livesY);
                    board.lifeSprite.paint(g);
                }
            }
            // The cursor appears only in normal mode; in hard mode bubbles can be popped only by
            // touch.
            if (!GameMode.hardMode) {
                this.player.pointerSprite.setPosition(this.player.cursorX, this.player.cursorY);
                this.player.pointerSprite.paint(g);
            }
            this.midlet.ShowAd(g, 0);
            this.midlet.ShowAd(g, 2);
            // The highlight touches the focused band: it hangs below the top band or sits above
            // the bottom band.
            if (this.focusSlots[0]) {
                g.drawImage(this.midlet.adOnFocus, GameUtil.screenWidth / 2, Midlet.V_Advert_H, Graphics.TOP | Graphics.HCENTER);
            } else if (this.focusSlots[this.bottomSlot]) {
                g.drawImage(this.midlet.adOnFocus, GameUtil.screenWidth / 2, GameUtil.screenHeight - Midlet.V_Advert_H, Graphics.BOTTOM | Graphics.HCENTER);
            }
            drawBackButton(g);
            if (!running) {
                g.setFont(this.midlet.fontBoldL);
                g.setColor(0, 0, 0);
                g.drawString("GAME", getWidth() / 2, getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawString("PAUSED", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            }
            // Drawn in the bottom-left corner, the same area pointerReleased treats as the pause
            // button.
            if (!running) {
                this.pauseSprite.setFrame(1);
                this.pauseSprite.setPosition(0, GameUtil.screenHeight - this.pauseSprite.getHeight());
                this.pauseSprite.paint(g);
            } else {
                this.pauseSprite.setFrame(0);
                this.pauseSprite.setPosition(0, GameUtil.screenHeight - this.pauseSprite.getHeight());
                this.pauseSprite.paint(g);
            }
            if (gameState == STATE_GAME_OVER) {
                GameSetup panel = this.gameOverPanel;
                g.drawImage(panel.panelImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(panel.scoreFrame, panel.scoreX, panel.scoreY, Graphics.TOP | Graphics.LEFT);
                g.drawImage(panel.maxScoreFrame, panel.maxScoreX, panel.maxScoreY, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 0, 0);
                g.setFont(panel.game.midlet.fontBoldM);
                g.drawString("Score: " + GameState.score, panel.scoreX, panel.scoreY, Graphics.TOP | Graphics.LEFT);
                g.drawString("MaxScore: " + GameState.highScore, panel.maxScoreX, panel.maxScoreY, Graphics.TOP | Graphics.LEFT);
                // The ads and back button are drawn again so they stay above the game-over panel.
                this.midlet.ShowAd(g, 0);
                this.midlet.ShowAd(g, 2);
                drawBackButton(g);
            } else if (!alive) {
                g.setFont(this.midlet.fontBoldL);
                g.setColor(0, 0, 0);
                g.drawString("GAME", getWidth() / 2, getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawString("OVER", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            }
        } else if (!GameUtil.matched) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(this.midlet.orientation, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private void drawBackButton(Graphics g) {
        // pointerReleased tests this same corner.
        g.drawImage(this.midlet.image_back_button, GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Keys act only in play mode during play; at game over any key calls refresh on the panel. Key
     * -7 stops the music and returns to the menu, -6 toggles pause, and -5 or 5 run handleAction.
     */
    protected final void keyPressed(int keyCode) {
        if (GameUtil.matched) {
            if (gameState == STATE_PLAYING) {
                if (currentMode != MODE_PLAY) {
                    return;
                }
                // The negative codes -1 to -4 set direction codes 3, 4, 0 and 1 while held.
                switch (keyCode) {
                    case -7:
                        this.midlet.sound.stop(1);
                        this.midlet.Display_Canvas_Menu();
                        return;
                    case -6:
                        togglePause();
                        return;
                    case -5:
                        handleAction();
                        return;
                    case -4:
                        if (running) {
                            LetterSprites.direction = 1;
                            return;
                        }
                        return;
                    case -3:
                        if (running) {
                            LetterSprites.direction = 0;
                            return;
                        }
                        return;
                    case -2:
                        if (running) {
                            LetterSprites.direction = 4;
                            return;
                        }
                        return;
                    case -1:
                        if (running) {
                            LetterSprites.direction = 3;
                            return;
                        }
                        return;
                    case KEY_NUM5:
                        handleAction();
                        return;
                    default:
                        return;
                }
            } else if (gameState == STATE_GAME_OVER) {
                this.gameOverPanel.refresh();
            }
        }
    }

    /**
     * Releasing a direction key sets direction back to 2, so the cursor moves only while a key is
     * held. The first release in title mode enters play mode instead.
     */
    protected final void keyReleased(int keyCode) {
        if (GameUtil.matched) {
            if (gameState == STATE_PLAYING) {
                if (currentMode != MODE_PLAY) {
                    if (currentMode == MODE_TITLE) {
                        currentMode = MODE_PLAY;
                        this.midlet.sound.play(1);
                        return;
                    }
                    return;
                } else if (running) {
                    switch (keyCode) {
                        case -5:
                            // In normal mode, releasing fire pops every bubble the cursor overlaps
                            // at pixel level, so one press can pop more than one bubble.
                            if (running && !GameMode.hardMode) {
                                for (int i = 0; i < this.bubbleCount; i++) {
                                    if (this.player.pointerSprite.collidesWith(this.bubbles[i].bubbleSprite, true)) {
                                        this.midlet.sound.play(2);
                                        this.bubbles[i].popping = true;
                                        this.bubbles[i].popX = this.bubbles[i].bubbleSprite.getX();
                                        this.bubbles[i].popY = this.bubbles[i].bubbleSprite.getY();
                                        this.bubbles[i].current = this.bubbles[i].order[0];
                                        this.bubbles[i].checkAnswer();
                                        // A popped bubble goes back below the screen at 1.5 times
                                        // the screen height (360 for height 240) with a new value
                                        // from the normal range.
                                        this.bubbles[i].setPosition((GameUtil.screenHeight * 3) / 2, GameUtil.randomInt(6, 10));
                                    }
                                }
                                // The ad image is tested at the top-left and at the top of the
                                // bottom band, where the two ads are drawn.
                                if (this.player.pointerSprite.collidesWith(this.midlet.image_ad, 0, 0, true)) {
                                    this.midlet.ClickAd();
                                }
                                if (this.player.pointerSprite.collidesWith(this.midlet.image_ad, 0, GameUtil.screenHeight - Midlet.V_Advert_H, true)) {
                                    this.midlet.ClickAd();
                                    return;
                                }
                                return;
                            }
                            return;
                        case -4:
                            if (running) {
                                LetterSprites.direction = 2;
                                return;
                            }
                            return;
                        case -3:
                            if (running) {
                                LetterSprites.direction = 2;
                                return;
                            }
                            return;
                        case -2:
                            if (running) {
                                LetterSprites.direction = 2;
                                return;
                            }
                            return;
                        case -1:
                            if (running) {
                                LetterSprites.direction = 2;
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            } else if (gameState == STATE_GAME_OVER) {
                this.gameOverPanel.refresh();
            }
        }
    }

    /**
     * When the top or bottom ad band has focus, the action opens the ad.
     */
    private void handleAction() {
        if (this.focusSlots[0]) {
            this.midlet.ClickAd();
        } else if (this.focusSlots[this.pauseSlot]) {
            if (running) {
                return;
            }
        } else if (this.focusSlots[this.bottomSlot]) {
            this.midlet.ClickAd();
        }
    }

    /**
     * Acts only while the pause button has focus; it flips running and stops or restarts sound 1
     * with it.
     */
    private void togglePause() {
        if (this.focusSlots[this.pauseSlot]) {
            if (running) {
                running = false;
                this.midlet.sound.stop(1);
                return;
            }
            running = true;
            this.midlet.sound.play(1);
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (GameUtil.matched && gameState == STATE_PLAYING && currentMode == MODE_PLAY && y >= Midlet.V_Advert_H) {
            this.midlet.image_back_button.getWidth();
        }
    }

    /**
     * Touch regions are tested in order: top band opens the ad, the bottom-right back button goes
     * to the menu, the bottom-left pause button toggles pause, the rest of the bottom band opens
     * the ad, and anything else pops bubbles. The back and pause tests must come before the
     * general bottom-band test, or that test would take their touches.
     */
    protected final void pointerReleased(int x, int y) {
        if (GameUtil.matched) {
            if (gameState == STATE_PLAYING) {
                if (currentMode != MODE_PLAY) {
                    if (currentMode == MODE_TITLE) {
                        currentMode = MODE_PLAY;
                        this.midlet.sound.play(1);
                        return;
                    }
                    return;
                } else if (y < Midlet.V_Advert_H) {
                    this.midlet.ClickAd();
                    this.midlet.sound.stop(1);
                    return;
                } else if (x > GameUtil.screenWidth - this.midlet.image_back_button.getWidth() && y > GameUtil.screenHeight - Midlet.V_Advert_H) {
                    this.midlet.Display_Canvas_Menu();
                    this.midlet.sound.stop(1);
                    return;
                } else if (x < this.pauseSprite.getWidth() && y > GameUtil.screenHeight - Midlet.V_Advert_H) {
                    togglePause();
                    return;
                } else if (y > GameUtil.screenHeight - Midlet.V_Advert_H) {
                    this.midlet.ClickAd();
                    this.midlet.sound.stop(1);
                    return;
                } else if (running) {
                    // The inside test uses strict comparisons, so a touch exactly on an edge pixel
                    // misses. Hit bubbles respawn with the speed range of the mode.
                    for (int i = 0; i < this.bubbleCount; i++) {
                        BubbleManager bubble = this.bubbles[i];
                        // pop the bubble when the touch lands inside it
                        if (x > bubble.bubbleSprite.getX() && x < bubble.bubbleSprite.getX() + bubble.bubbleSprite.getWidth()
                                && y > bubble.bubbleSprite.getY() && y < bubble.bubbleSprite.getY() + bubble.bubbleSprite.getHeight()) {
                            bubble.game.midlet.sound.play(2);
                            bubble.popping = true;
                            bubble.popX = bubble.bubbleSprite.getX();
                            bubble.popY = bubble.bubbleSprite.getY();
                            bubble.current = bubble.order[0];
                            bubble.checkAnswer();
                            bubble.setPosition((GameUtil.screenHeight * 3) / 2, GameMode.hardMode ? GameUtil.randomInt(12, 19) : GameUtil.randomInt(6, 10));
                        }
                    }
                    return;
                } else {
                    return;
                }
            } else if (gameState == STATE_GAME_OVER) {
                this.gameOverPanel.refresh();
            }
        }
    }

    /**
     * Once gameState leaves STATE_PLAYING, GameTicker stops moving things but keeps redrawing, so
     * the panel stays on screen.
     */
    public final void showGameOver() {
        gameState = STATE_GAME_OVER;
        this.midlet.showMidBillboard();
    }

    public final void endGame() {
        showGameOver();
    }

    /**
     * serviceRepaints blocks until paint has run, so each tick's frame is drawn before the tick
     * returns.
     */
    public final void requestRedraw() {
        repaint();
        serviceRepaints();
    }
}
