package com.landadex.main;

import java.util.TimerTask;

import unnamed.BubbleManager;
import unnamed.GameState;
import unnamed.GameUtil;
import unnamed.LetterSprites;

/**
 * Timer task that advances the game by one step every timerPeriod ms. It always ends by requesting
 * a redraw, even when paused, on the title screen or after game over.
 */
final class GameTicker extends java.util.TimerTask {
    private GameCanvas game;
    private int tickCount = 0;
    private int tickLimit = 10;

    GameTicker(GameCanvas game2) {
        this.game = game2;
        // Converts a 2000 ms delay into ticks. With timerPeriod 120 this is 2000 / 120 = 16 by
        // integer division. tickLimit is fixed here, so later changes to timerPeriod do not affect
        // a ticker already created.
        this.tickLimit = 2000 / GameCanvas.timerPeriod;
    }

    public final void run() {
        // Game logic advances only while unpaused, in play mode and in the playing state.
        if (GameCanvas.running && GameCanvas.currentMode == GameCanvas.MODE_PLAY && GameCanvas.gameState == GameCanvas.STATE_PLAYING) {
            if (!GameCanvas.alive) {
                // After death, endGame fires once tickCount exceeds tickLimit: with a limit of 16
                // that is the 18th tick, about 2.2 s at 120 ms.
                if (this.tickCount > this.tickLimit) {
                    // The same ticker lives on while the Timer runs, so the count is cleared for
                    // the next death.
                    this.tickCount = 0;
                    this.game.endGame();
                } else {
                    this.tickCount++;
                }
            } else {
                for (int iPtr = 0; iPtr < this.game.word.length(); iPtr++) {
                }
                // move the cursor in the currently held direction
                LetterSprites keyboardKnob = this.game.player;
                // selected codes: 0 left, 1 right, 3 up, 4 down, and 2 for no movement. Each tick
                // moves half a pointer size, and the bound is tested before the step.
                if (LetterSprites.selected == 0 && keyboardKnob.cursorX > 0) {
                    keyboardKnob.cursorX -= keyboardKnob.pointerSprite.getWidth() / 2;
                }
                if (LetterSprites.selected == 1 && keyboardKnob.cursorX + keyboardKnob.pointerSprite.getWidth() < GameUtil.screenWidth) {
                    keyboardKnob.cursorX += keyboardKnob.pointerSprite.getWidth() / 2;
                }
                if (LetterSprites.selected == 3 && keyboardKnob.cursorY > 0) {
                    keyboardKnob.cursorY -= keyboardKnob.pointerSprite.getHeight() / 2;
                }
                if (LetterSprites.selected == 4 && keyboardKnob.cursorY + keyboardKnob.pointerSprite.getHeight() < GameUtil.screenHeight) {
                    keyboardKnob.cursorY += keyboardKnob.pointerSprite.getHeight() / 2;
                }
                for (int i2 = 0; i2 < this.game.enemyCount; i2++) {
                    BubbleManager bubbleBubble = this.game.enemies[i2];
                    // startX is the y used to draw the bubble in paint, so subtracting startY
                    // moves it up by startY pixels per tick.
                    bubbleBubble.startX -= bubbleBubble.startY;
                    // Once the bubble is fully above the top, it respawns at 1.5 times the screen
                    // height (480 on a 320 px screen), faster in hard mode.
                    if (bubbleBubble.startX + bubbleBubble.bubbleSprite.getHeight() < 0) {
                        if (!GameMode.hardMode) {
                            bubbleBubble.setPosition((GameUtil.screenHeight * 3) / 2, GameUtil.randomInt(6, 10));
                        } else {
                            bubbleBubble.setPosition((GameUtil.screenHeight * 3) / 2, GameUtil.randomInt(12, 19));
                        }
                    }
                    // The pop animation runs only until frame 2 is reached, then stops drawing.
                    if (bubbleBubble.done) {
                        bubbleBubble.popSprite.nextFrame();
                        if (bubbleBubble.popSprite.getFrame() == 2) {
                            bubbleBubble.done = false;
                        }
                    }
                    if (bubbleBubble.won) {
                        // A won bubble stops moving and counts ticks. When the count equals
                        // maxTime, a new word is loaded and the round restarts.
                        bubbleBubble.startY = 0;
                        bubbleBubble.timeLeft++;
                        if (bubbleBubble.timeLeft == bubbleBubble.maxTime) {
                            // loadWord must run before startGame, which lays out letters from the
                            // new word.
                            bubbleBubble.game.loadWord();
                            bubbleBubble.loadImages();
                            bubbleBubble.game.player.loadSprites();
                            bubbleBubble.game.startGame();
                            bubbleBubble.resetTimer();
                            for (int i3 = 0; i3 < bubbleBubble.game.word.length(); i3++) {
                                bubbleBubble.game.letters[i3].used = false;
                            }
                            bubbleBubble.won = false;
                        }
                    }
                }
                GameState BoardGameState = this.game.scoreBoard;
                // The score board sprite animates on every playing tick.
                BoardGameState.sprite.nextFrame();
            }
        }
        // serviceRepaints waits for paint to finish, so drawing does not overlap the next tick.
        this.game.requestRedraw();
    }
}
