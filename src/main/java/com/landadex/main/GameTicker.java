/*
 * Drives the game one step per timer period. When playing in play mode and not paused, it moves
 * the cursor in the held direction, moves each bubble up, respawns those that leave the top,
 * advances pop and life animations, and starts a new word once a bubble's won display has run its
 * time. When alive is false it counts ticks instead and then ends the game. Every tick ends with a
 * redraw, even while paused or on the title screen.
 */
package com.landadex.main;

import java.util.TimerTask;

import unnamed.BubbleManager;
import unnamed.GameState;
import unnamed.GameUtil;
import unnamed.LetterSprites;

final class GameTicker extends TimerTask {
    private GameCanvas game;
    private int tickCount = 0;
    private int tickLimit = 10;

    GameTicker(GameCanvas game) {
        this.game = game;
        // Read once here: at 120 ms the limit is 16. The count must exceed it, so endGame comes on
        // the 18th tick, about 2.2 s after alive turns false.
        this.tickLimit = 2000 / GameCanvas.timerPeriod;
    }

    public final void run() {
        // Paused, title-mode and game-over ticks skip all movement and only redraw.
        if (GameCanvas.running && GameCanvas.currentMode == GameCanvas.MODE_PLAY && GameCanvas.gameState == GameCanvas.STATE_PLAYING) {
            if (!GameCanvas.alive) {
                if (this.tickCount > this.tickLimit) {
                    this.tickCount = 0;
                    this.game.endGame();
                } else {
                    this.tickCount++;
                }
            } else {
                // move the cursor in the currently held direction
                LetterSprites player = this.game.player;
                // direction codes: 0 left, 1 right, 3 up, 4 down, and 2 for no movement. Each tick
                // moves half a pointer size, and the bound is tested before the step.
                if (LetterSprites.direction == 0 && player.cursorX > 0) {
                    player.cursorX -= player.pointerSprite.getWidth() / 2;
                }
                if (LetterSprites.direction == 1 && player.cursorX + player.pointerSprite.getWidth() < GameUtil.screenWidth) {
                    player.cursorX += player.pointerSprite.getWidth() / 2;
                }
                if (LetterSprites.direction == 3 && player.cursorY > 0) {
                    player.cursorY -= player.pointerSprite.getHeight() / 2;
                }
                if (LetterSprites.direction == 4 && player.cursorY + player.pointerSprite.getHeight() < GameUtil.screenHeight) {
                    player.cursorY += player.pointerSprite.getHeight() / 2;
                }
                for (int i = 0; i < this.game.bubbleCount; i++) {
                    BubbleManager bubble = this.game.bubbles[i];
                    // bubbleY is the y used to draw the bubble in paint, so subtracting speed
                    // moves it up by speed pixels per tick.
                    bubble.bubbleY -= bubble.speed;
                    // Respawns once the bubble's bottom edge is above the top of the screen,
                    // placed well below the bottom so it rises back in.
                    if (bubble.bubbleY + bubble.bubbleSprite.getHeight() < 0) {
                        if (!GameMode.hardMode) {
                            bubble.setPosition((GameUtil.screenHeight * 3) / 2, GameUtil.randomInt(6, 10));
                        } else {
                            bubble.setPosition((GameUtil.screenHeight * 3) / 2, GameUtil.randomInt(12, 19));
                        }
                    }
                    if (bubble.popping) {
                        bubble.popSprite.nextFrame();
                        // The pop animation ends on frame 2, and paint then stops drawing it.
                        if (bubble.popSprite.getFrame() == 2) {
                            bubble.popping = false;
                        }
                    }
                    // A won bubble stops and counts ticks; when the count equals maxTime the game
                    // loads a new word, reloads sprites, runs startGame again and marks every
                    // letter unused.
                    if (bubble.won) {
                        bubble.speed = 0;
                        bubble.wonTicks++;
                        if (bubble.wonTicks == bubble.maxTime) {
                            bubble.game.loadWord();
                            bubble.loadImages();
                            bubble.game.player.loadSprites();
                            bubble.game.startGame();
                            bubble.resetTimer();
                            for (int j = 0; j < bubble.game.word.length(); j++) {
                                bubble.game.letters[j].used = false;
                            }
                            bubble.won = false;
                        }
                    }
                }
                // Advances the lives animation one frame each live tick.
                this.game.scoreBoard.lifeSprite.nextFrame();
            }
        }
        this.game.requestRedraw();
    }
}
