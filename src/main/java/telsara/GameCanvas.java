/*
 * Runs a full-screen MIDP game screen in which a ship collects coins from two swarms while it
 * avoids three bullets and the stone and soil bars at the top and bottom. A Timer task scheduled
 * in the constructor drives repaints, and paint does both the drawing and most of the game logic.
 * It moves the ship from the movement flags, tests collisions, updates score, lives and
 * targetCount, and steps the frame-counted screens for ready, stage finish, next level, death and
 * the final score. Key and pointer handlers only set flags such as paused, running, soundOn,
 * currentLane and the four movement flags, and the next paint reads them. Many fields are static
 * and outlive one game, so resetGame puts them back to their starting values; updateStages,
 * updateGameOver, updateLevelFinish and updateReadyTimer are not called from this class and
 * advance only when called from elsewhere.
 */
package telsara;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.BulletManager;
import unnamed.Hammer;
import unnamed.MoonBackground;
import unnamed.SwarmLeft;
import unnamed.SwarmRight;

/**
 * Game screen canvas; all per-frame state lives in these fields and is read and written from both
 * paint and the input handlers.
 */
public final class GameCanvas extends Canvas {

    /**
     * Number of coins in each swarm, so the field holds twice this many coins in total.
     */
    public static int coinCount;

    static {
        coinCount = 2;
    }

    /**
     * Drives repaints through RepaintTask; it is created once, in the constructor.
     */
    private Timer timer;

    /**
     * Lane index that means active play; the -1 and -2 keys move currentLane around it.
     */
    private int playLane = 1;

    /**
     * Layout uses these stored sizes, not getWidth and getHeight, so they must match the size that
     * sizeChanged accepts.
     */
    public int screenHeight = ScreenSize.height;
    public int screenWidth = ScreenSize.width;

    /**
     * Height of the ad bands at the top and bottom, chosen by the constructor from the screen
     * height; the touch zones and the up limit also use it.
     */
    public static int laneHeight;

    private static Image backgroundImage;
    private static Image sparkleImage;
    private static Image levelFinishImage;
    private static Image nextLevelImage;

    private int currentLane = 1;
    private int minLane;
    private int maxLane;

    /**
     * Index 0 adds lane 0 below playLane and index 1 adds lane playLane + 1 above it; the
     * constructor turns these into minLane and maxLane.
     */
    private static boolean[] adLanes = new boolean[]{true, true};

    private SwarmRight[] rightCoins;
    private SwarmLeft[] leftCoins;

    /**
     * False while the canvas size differs from ScreenSize; paint then shows only the orientation
     * notice, and the key and pointer handlers ignore input.
     */
    private boolean sizeOk = true;
    /**
     * Set when a game ends by death, by the game-over countdown or by the level-finish countdown;
     * while true, paint draws the score screen on every frame.
     */
    private static boolean levelDone = false;
    public static boolean running;

    private Font scoreFont = Font.getFont(
            Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public static Image coinImage;
    private static Image blastImage;
    private static Image scoreImage;

    /**
     * Once a bar collision sets this, lifeLostImage is drawn on every running frame until
     * resetGame or the last branch of updateStages clears it.
     */
    public boolean playerHit = false;

    private boolean hitFlag;
    private Player bgMusicPlayer, getStarPlayer, crashPlayer;

    private boolean levelFinished = false;
    private static boolean stageOneActive = false;
    private boolean stageTwoActive = false;

    /**
     * Set by a bullet hit; paint then counts finishTicks up to 20 with youDieImage shown and ends
     * the game.
     */
    private boolean dying = false;
    private boolean shipVisible = true;
    /**
     * Shared by the death countdown in paint and by updateLevelFinish, so both count on the same
     * value.
     */
    private int finishTicks = 0;
    private int gameOverTicks = 0;
    private int stageOneFinishTicks = 0;
    private int stageOneNextTicks = 0;
    private int stageTwoNextTicks = 0;
    private int stageTwoFinishTicks = 0;

    /**
     * State codes compared against currentState; STATE_GAME draws the game and STATE_MENU hands
     * painting to menu.
     */
    public static int STATE_GAME = 1;
    private static int STATE_PAUSE = 2;
    public static int STATE_MENU = 3;

    /**
     * Static, so a switch to STATE_MENU made during a stage change lasts until other code sets it
     * back.
     */
    public static int currentState = STATE_GAME;
    private static Image stoneImage;
    public static Image soilImage;
    private static Image youDieImage;
    private boolean showLevelFinish = false;
    private Telsara midlet;
    private MoonBackground moonBackground;
    private static boolean nextLevelPending = false;

    private Hammer ship;
    private BulletManager bullets;
    private Menu menu;
    /**
     * Counts frames in which bullets advance and wraps from 20000 back to 0, so it never
     * overflows.
     */
    private int frameCounter;
    public int pauseCount;
    public int canvasWidth;
    public int adBarHeight;
    /**
     * Static and a double; each coin adds 10, and the score screen prints it as double text such
     * as 120.0.
     */
    private static double score;
    private static double highScore = 0;
    Sprite explosionSprite;
    Sprite hitSprite;
    private Image soundIcon;
    private Image gameOverImage;
    private Image lifeLostImage;
    /**
     * Starts at 5 in resetGame and goes back to 5 at each stage change in updateStages.
     */
    private int lives;
    public static boolean gameOver;
    public static boolean paused;
    public static boolean readyScreen;
    /**
     * While true, paint draws the ready image and holds running and soundOn false;
     * updateReadyTimer clears it after 10 calls.
     */
    private static boolean readyShown;
    private Image readyImage;
    private Image pauseImage;
    private Sprite soundIconSprite;
    private Sprite bottomBarSprite;
    private Sprite topBarSprite;
    private Image winImage;
    private int readyTicks = 0;

    /**
     * Counts next-level frames across the whole game; see drawNextLevel.
     */
    private static int nextLevelCount = 0;
    /**
     * Coins still needed in the current stage: 16 at reset, then 18 and 20 from updateStages.
     */
    private static int targetCount;
    /**
     * Persistent sound setting: 0 means sound on, 1 means off. Toggled by key -6 and reset to 0 by
     * resetGame.
     */
    private static int soundMode = 0;
    /**
     * Set by handleKey and cleared by keyReleased, by the touch handlers and by drawNextLevel;
     * paint moves the ship 5 px per frame while one is set.
     */
    private static boolean moveLeft = false;
    private static boolean moveRight = false;
    private static boolean moveUp = false;
    private static boolean moveDown = false;

    /**
     * One-shot flags so each stage's new target and lives are handed out only once; see
     * updateStages.
     */
    private boolean firstStage = true;
    private boolean secondStage = true;

    /**
     * Per-frame gate for music and effects; unlike soundMode it is overwritten often by pauses,
     * ready and stage screens.
     */
    public static boolean soundOn;

    /**
     * Order matters here: the helper objects come first because loadImages configures them, images
     * load before any Sprite is built from them, the coin arrays exist before setCoinBounds and
     * resetGame, and the timer is scheduled last.
     */
    GameCanvas(Telsara midlet) {
        super();
        setFullScreenMode(true);
        this.midlet = midlet;

        // A screen 320 px tall or less gets 35 px lanes; taller screens get 50 px.
        if (screenHeight <= 320) {
            laneHeight = 35;
        } else {
            laneHeight = 50;
        }

        menu = new Menu(midlet);
        moonBackground = new MoonBackground(this);
        ship = new Hammer(this);
        bullets = new BulletManager(this);

        // The flags widen the range that currentLane cycles through. With both true and
        // playLane 1, the range is 0..2. drawLanes and key -5 give 0 and playLane + 1 their
        // own meaning, and playLane means play.
        if (adLanes[0]) {
            minLane = 0;
        } else {
            minLane = 1;
        }

        if (adLanes[1]) {
            maxLane = playLane + 1;
        } else {
            maxLane = playLane;
        }

        loadImages();
        createRightCoins();
        createLeftCoins();
        bullets.createSprites();

        // The sound icon strip is split into two frames of half its width, one per soundMode
        // value. Stone and soil are single-frame sprites the size of their images.
        soundIconSprite = new Sprite(soundIcon,
                soundIcon.getWidth() / 2, soundIcon.getHeight());
        topBarSprite = new Sprite(stoneImage,
                stoneImage.getWidth(), stoneImage.getHeight());
        bottomBarSprite = new Sprite(soilImage,
                soilImage.getWidth(), soilImage.getHeight());
        // Sparkle and blast strips were built as five equal frames in loadImages, so dividing
        // their width by 5 gives whole frame widths.
        explosionSprite = new Sprite(sparkleImage, sparkleImage.getWidth() / 5, sparkleImage.getHeight());
        hitSprite = new Sprite(blastImage, blastImage.getWidth() / 5, blastImage.getHeight());

        // Needs coinImage from loadImages and both coin arrays.
        setCoinBounds();

        // resetGame reads Resources.topAdImage and resets bullets, ship and every coin, so all of
        // them must exist by now.
        resetGame();

        // RepaintTask first runs 100 ms after scheduling and then every 50 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 100, 50);
        }
    }

    /**
     * Initialize right coin objects
     */
    private void createRightCoins() {
        // The arrays are sized from coinCount once, here. The loops re-read coinCount, so it
        // must not grow after construction.
        rightCoins = new SwarmRight[coinCount];
        for (int i = 0; i < coinCount; i++) {
            rightCoins[i] = new SwarmRight();
        }
    }

    /**
     * Initialize left coin objects
     */
    private void createLeftCoins() {
        // Filled with the same coinCount as rightCoins; every loop over either array uses
        // coinCount as its bound.
        leftCoins = new SwarmLeft[coinCount];
        for (int i = 0; i < coinCount; i++) {
            leftCoins[i] = new SwarmLeft();
        }
    }

    /**
     * Prepares stats for new game
     */
    public final void resetGame() {
        // Restores the starting values for a new game: 5 lives, a target of 16 coins, sound on,
        // and the ready screen pending.
        dying = false;
        playerHit = false;
        soundMode = 0;
        soundOn = true;
        hitFlag = false;
        firstStage = true;
        readyTicks = 0;
        stageOneActive = false;
        stageTwoActive = false;
        nextLevelPending = false;
        gameOverTicks = 0;
        stageOneFinishTicks = 0;
        stageOneNextTicks = 0;
        stageTwoNextTicks = 0;
        stageTwoFinishTicks = 0;
        nextLevelCount = 0;
        secondStage = true;
        // With readyShown true, the game is not running after a reset; play starts only when
        // updateReadyTimer has counted 10 calls.
        readyShown = true;
        paused = false;
        readyScreen = false;
        gameOver = false;
        running = false;
        currentLane = 1;
        showLevelFinish = false;
        levelFinished = false;
        score = 0;
        pauseCount = 0;
        // canvasWidth is taken from getWidth, unlike screenWidth, which comes from ScreenSize.
        canvasWidth = getWidth();
        adBarHeight = Resources.topAdImage.getHeight();
        lives = 5;
        targetCount = 16;
        levelDone = false;

        // Bullets and ship go back to their start positions before the coins restart their own
        // timers.
        bullets.resetBullets();
        ship.reset();

        moveLeft = false;
        moveRight = false;
        moveUp = false;
        moveDown = false;
        frameCounter = 0;
        finishTicks = 0;
        shipVisible = true;

        // Both coin arrays must already exist. That is why the constructor calls
        // resetGame only after createRightCoins and createLeftCoins.
        for (int i = 0; i < coinCount; i++) {
            rightCoins[i].reset();
            rightCoins[i].startTimer();
        }

        for (int i = 0; i < coinCount; i++) {
            leftCoins[i].reset();
            leftCoins[i].startTimer();
        }
    }

    /**
     * Only the exact size read from ScreenSize counts as valid. Any other size makes paint show
     * the orientation notice instead of the game.
     */
    protected final void sizeChanged(int w, int h) {
        if (w == ScreenSize.width && h == ScreenSize.height) {
            sizeOk = true;
        } else {
            sizeOk = false;
        }
    }

    /**
     * All six sound helpers print a MediaException and carry on, so a sound failure never stops
     * the game.
     */
    private void startMusic() {
        try {
            bgMusicPlayer.start();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    private void stopMusic() {
        try {
            bgMusicPlayer.stop();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    private void startCrashSound() {
        try {
            crashPlayer.start();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    private void stopCrashSound() {
        try {
            crashPlayer.stop();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    private void startGetStarSound() {
        try {
            getStarPlayer.start();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    private void stopGetStarSound() {
        try {
            getStarPlayer.stop();
        } catch (MediaException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * When the platform hides the canvas, all three players stop and the game is left paused with
     * soundOn false, so paint shows the pause image until input resumes play.
     */
    protected final void hideNotify() {
        super.hideNotify();
        stopMusic();
        stopCrashSound();
        stopGetStarSound();
        running = false;
        paused = true;
        soundOn = false;
    }

    /**
     * Each call draws a frame and also advances the game. The ordered blocks below first run play,
     * then the overlays and countdowns, and last the score screen and the ad bands on top.
     */
    protected final void paint(Graphics g) {
        // The notice replaces the whole frame and stops play; nothing else is drawn until
        // sizeChanged reports the expected size again.
        if (!sizeOk) {
            running = false;
            int w, h;
            w = getWidth();
            h = getHeight();
            g.setColor(25, 25, 25); // set background color
            g.fillRect(0, 0, w, h);
            g.setColor(255, 255, 255); // set text color
            g.drawString("screen orientation change", w / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", w / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", w / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", w / 2, 115, Graphics.HCENTER | Graphics.TOP);
            return;
        }
        // Clears and clips to the stored screen size, not to the canvas's current size.
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);

        if (currentState == STATE_GAME) {
            drawBackground(g);

            // Everything in this block, including movement, collisions and life loss, happens only
            // while running is true.
            if (running) {
                // soundOn is recomputed from soundMode on every running frame. A false set
                // elsewhere lasts only until play runs again; soundMode is the persistent setting.
                if (soundMode == 0) {
                    soundOn = true;
                } else {
                    soundOn = false;
                }
                // Draw order sets layering: background, bullets, coins, bars and then the ship, so
                // the ship is drawn over the rest.
                moonBackground.paint(g);
                bullets.straightBullet.paint(g);
                bullets.leftBullet.paint(g);
                bullets.waveBullet.paint(g);

                for (int i = 0; i < coinCount; i++) {
                    rightCoins[i].paint(g);
                }
                for (int i = 0; i < coinCount; i++) {
                    leftCoins[i].paint(g);
                }

                // The bottom bar's y comes from two image heights. At 240x320, lifeLostImage is
                // 100 px high and blastImage 50 px, so y = 320 - 100 + 50 - 20 = 250.
                bottomBarSprite.setFrame(0);
                bottomBarSprite.setPosition(0, screenHeight - lifeLostImage.getHeight() + blastImage.getHeight() - 20);
                bottomBarSprite.paint(g);

                // The top bar sits at a fixed y of 30, whatever the screen size.
                topBarSprite.setFrame(0);
                topBarSprite.setPosition(0, 30);
                topBarSprite.paint(g);

                // The ship is drawn before this frame's movement is applied, so a move shows on
                // the next frame.
                if (shipVisible) {
                    Hammer.hammerSprite.setPosition(ship.positionX, ship.positionY);
                    Hammer.hammerSprite.paint(g);
                }

                // moveLeft stops once positionX reaches 0 or below.
                if (moveLeft && ship.positionX > 0) {
                    ship.positionX -= 5;
                }
                if (moveRight) {
                    ship.moveRight();
                }
                // Upward movement stops at 50 - laneHeight plus half the ship image height. With
                // laneHeight 35 and a 30 px ship image, the ship cannot go above y = 30.
                if (moveUp && ship.positionY > 50 - laneHeight + (ship.hammerImage.getHeight() / 2)) {
                    ship.positionY -= 5;
                }
                if (moveDown) {
                    ship.moveDown();
                }

                // Score, target and lives share one row at a fifth of the screen height, in bold
                // small monospace and magenta.
                g.setFont(scoreFont);
                g.setColor(255, 0, 255);
                String targetText = "Target :" + targetCount + "";
                g.drawString(targetText, screenWidth / 4 + scoreFont.getHeight() + (pauseImage.getHeight() / 4), screenHeight / 5, Graphics.TOP | Graphics.LEFT);

                drawSoundIcon(g);

                String scoreText = "SCORE :" + ((int) score) + "";
                int scoreX = scoreFont.getHeight() - 10;
                g.setFont(scoreFont);
                g.setColor(255, 0, 255);
                g.drawString(scoreText, scoreX, screenHeight / 5, Graphics.TOP | Graphics.LEFT);

                String livesText = "LIFE :" + lives + "";
                int livesX = screenWidth / 2 + scoreFont.getHeight() + (pauseImage.getHeight() / 2);
                g.setFont(scoreFont);
                g.setColor(255, 0, 255);
                g.drawString(livesText, livesX, screenHeight / 5, Graphics.TOP | Graphics.LEFT);

                // lives is tested for exactly 0. Setting gameOver here starts the count in
                // updateGameOver, and the gameOver image is drawn outside the running block.
                if (lives == 0) {
                    running = false;
                    gameOver = true;
                }

                // Coins are checked before the bars and bullets, so a coin touched in the same
                // frame still scores.
                checkCollisions(g);

                if (playerHit) {
                    g.drawImage(lifeLostImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }

                // Touching the soil bar costs one life and pushes the ship up by its own sprite
                // height; if it still overlaps on the next frame, another life is lost.
                if (Hammer.hammerSprite.collidesWith(bottomBarSprite, true)) {
                    ship.positionY = ship.positionY - Hammer.hammerSprite.getHeight();
                    if (soundOn) {
                        startGetStarSound();
                    }
                    playerHit = true;
                    hitFlag = true;
                    if (hitFlag) {
                        loseLife();
                    }
                    hitFlag = false;
                    System.out.println("1111111111111111111111111111111111111111111");
                    hitSprite.setFrame(0);
                    hitSprite.setPosition(ship.positionX, ship.positionY + 25);
                    hitSprite.paint(g);
                }

                // Touching the stone bar costs one life in the same way but pushes the ship down
                // by its own height.
                if (Hammer.hammerSprite.collidesWith(topBarSprite, true)) {
                    ship.positionY = ship.positionY + Hammer.hammerSprite.getHeight();
                    if (soundOn) {
                        startGetStarSound();
                    }
                    playerHit = true;
                    hitFlag = true;
                    if (hitFlag) {
                        loseLife();
                    }
                    hitFlag = false;
                    System.out.println("1111111111111111111111111111111111111111111");
                    hitSprite.setFrame(0);
                    hitSprite.setPosition(ship.positionX, ship.positionY);
                    hitSprite.paint(g);
                }
                // bullet collision
                if (Hammer.hammerSprite.collidesWith(bullets.straightBullet, true)) {
                    if (soundOn) {
                        startGetStarSound();
                    }
                    System.out.println("1111111111111111111111111111111111111111111");
                    shipVisible = false;
                    hitSprite.setPosition(ship.positionX, ship.positionY);
                    hitSprite.paint(g);
                    dying = true;
                }
                if (Hammer.hammerSprite.collidesWith(bullets.leftBullet, true)) {
                    if (soundOn) {
                        startGetStarSound();
                    }
                    System.out.println("1111111111111111111111111111111111111111111");
                    shipVisible = false;
                    hitSprite.setPosition(ship.positionX, ship.positionY);
                    hitSprite.paint(g);
                    dying = true;
                }
                if (Hammer.hammerSprite.collidesWith(bullets.waveBullet, true)) {
                    if (soundOn) {
                        startGetStarSound();
                    }
                    System.out.println("1111111111111111111111111111111111111111111");
                    shipVisible = false;
                    hitSprite.setPosition(ship.positionX, ship.positionY);
                    hitSprite.paint(g);
                    dying = true;
                }

                // 20 frames of youDieImage, then the game ends; because running becomes false,
                // this block stops running on later frames.
                if (dying) {
                    if (finishTicks < 20) {
                        finishTicks++;
                        g.drawImage(youDieImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        running = false;
                        levelDone = true;
                    }
                }
                // The high score is read and written on every running frame, not only when the
                // game ends.
                saveHighScore();
            }

            // These overlays are drawn whether or not the game is running, so they stay up while
            // their outside counters run.
            if (gameOver) {
                g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (levelFinished) {
                g.drawImage(winImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            }
            if (showLevelFinish) {
                g.drawImage(levelFinishImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            // soundOn gates the music here and every sound start in this class. Music is started
            // on every frame it is true. Under JSR-135, start on an already started Player returns
            // immediately.
            if (soundOn) {
                startMusic();
            } else {
                stopMusic();
            }

            // Pause and the ready-screen tap prompt both force running false. The pause image is
            // left out once levelDone is set, so it does not cover the score screen.
            if (paused || readyScreen) {
                running = false;
                if (!levelDone) {
                    g.drawImage(pauseImage, screenWidth / 2 - pauseImage.getWidth() / 2,
                            screenHeight / 2 - pauseImage.getHeight() / 2, 0);
                }
            }

            // Stage-one change: 25 frames of the level-finish image with sound off, then up to 15
            // frames of the next-level image with the ship moved to the centre. If Menu.pending is
            // set, the menu is shown instead.
            if (stageOneActive) {
                if (stageOneFinishTicks < 25) {
                    running = false;
                    showLevelFinish = true;
                    stageOneFinishTicks++;
                    soundOn = false;
                } else {
                    showLevelFinish = false;
                    if (stageOneNextTicks < 15) {
                        stageOneNextTicks++;
                        if (Menu.pending != null) {
                            running = false;
                            currentState = STATE_MENU;
                        } else {
                            ship.positionX = screenWidth / 2;
                            ship.positionY = screenHeight / 2;
                            drawNextLevel(g);
                        }
                    }
                }
            }

            // Stage-two change works the same way but allows only 10 next-level frames.
            if (stageTwoActive) {
                if (stageTwoFinishTicks < 25) {
                    running = false;
                    showLevelFinish = true;
                    stageTwoFinishTicks++;
                    soundOn = false;
                } else {
                    showLevelFinish = false;
                    if (stageTwoNextTicks < 10) {
                        stageTwoNextTicks++;
                        if (Menu.pending != null) {
                            running = false;
                            currentState = STATE_MENU;
                        } else {
                            ship.positionX = screenWidth / 2;
                            ship.positionY = screenHeight / 2;
                            drawNextLevel(g);
                        }
                    }
                }
            }

            // Set when a tap leaves the ready screen, so the next-level screen shows once and play
            // resumes.
            if (nextLevelPending) {
                drawNextLevel(g);
            }

            // This runs after the music check above, so its soundOn = false stops the music only
            // on the next frame.
            if (readyShown) {
                g.drawImage(readyImage, screenWidth / 2, screenHeight / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
                running = false;
                soundOn = false;
            }

            // Bullets advance only in frames where play is running and no overlay is up.
            if (running && !gameOver && !paused && !readyShown && !levelFinished) {
                bullets.update();
                if (frameCounter >= 20000) {
                    frameCounter = 0;
                } else {
                    frameCounter++;
                }
            }

            // The score screen repeats on every frame after the game ends and holds running,
            // paused and soundOn off.
            if (levelDone) {
                running = false;
                paused = false;
                if (score > highScore) {
                    highScore = score;
                    // Saved under "MAXscore"; saveHighScore reads and writes "HighScore".
                    RecordStore.save("MAXscore", "" + highScore);
                }
                running = false;
                paused = false;
                soundOn = false;
                // Setting currentLane to 0 after a finished game makes drawLanes highlight a
                // lane, and makes key -5 open the bottom ad.
                currentLane = 0;
                // highScore is printed above score, both in black on scoreImage.
                g.drawImage(scoreImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setFont(scoreFont);
                g.setColor(0, 0, 0);
                g.drawString("" + highScore + "", screenWidth / 2 + 3 * scoreFont.getHeight(), (screenHeight / 3 - (scoreFont.getHeight() / 3)), Graphics.HCENTER | Graphics.TOP);
                g.drawString("" + score + "", screenWidth / 2 + 3 * scoreFont.getHeight(), (screenHeight / 3) - (scoreFont.getHeight()) + ((pauseImage.getHeight() / 2) << 1) - (pauseImage.getHeight() / 4), Graphics.HCENTER | Graphics.TOP);

            }

            // Ad bands, back button and sound icon are drawn last, so they stay on top of every
            // other screen.
            drawLanes(g);
            g.drawImage(ImageUtil.backButtonImage, screenWidth - ImageUtil.backButtonImage.getWidth(), screenHeight - ImageUtil.backButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            drawSoundIcon(g);

        } else if (currentState == STATE_MENU) {
            menu.paint(g);
        }
    }

    /**
     * Ships loses one life
     */
    public final void loseLife() {
        // Only decrements; paint reacts when lives reaches exactly 0.
        lives--;
    }

    /**
     * The frame shown is soundMode itself, so the icon matches the sound setting; it sits in the
     * bottom-left corner.
     */
    private void drawSoundIcon(Graphics g) {
        soundIconSprite.setFrame(soundMode);
        soundIconSprite.setPosition(0, screenHeight
                - soundIconSprite.getHeight());
        soundIconSprite.paint(g);
    }

    /**
     * Moves through three targets. The first time targetCount hits 0, the target becomes 18 and
     * stage one starts. The second time, the first block runs without changes and the second block
     * switches to stage two with a target of 20. The third time, all three blocks run in turn and
     * levelFinished is set. Lives go back to 5 at each stage change.
     */
    public final void updateStages() {

        if (targetCount == 0) {
            if (firstStage) {
                targetCount = 18;
                lives = 5;
                firstStage = false;
            }
            stageOneActive = true;
        }
        if (targetCount == 0) {
            stageOneActive = false;
            if (secondStage) {
                targetCount = 20;
                secondStage = false;
                lives = 5;
            }
            stageTwoActive = true;
        }
        if (targetCount == 0) {
            running = false;
            stageOneActive = false;
            stageTwoActive = false;
            playerHit = false;
            levelFinished = true;
        }
    }

    /**
     * Gives every coin the size of one frame of the eight-frame coin strip.
     */
    private void setCoinBounds() {
        for (int i = 0; i < coinCount; i++) {
            rightCoins[i].create(coinImage.getWidth() / 8,
                    coinImage.getHeight());
        }

        for (int i = 0; i < coinCount; i++) {
            leftCoins[i].create(coinImage.getWidth() / 8,
                    coinImage.getHeight());
        }
    }

    /**
     * After 10 calls with gameOver set, the game-over image is cleared and the score screen takes
     * over.
     */
    final void updateGameOver() {
        if (gameOver) {
            gameOverTicks++;
        }
        if (gameOverTicks == 10) {
            gameOver = false;
            gameOverTicks = 0;
            levelDone = true;
        }
    }

    /**
     * After 10 calls with levelFinished set, the win image is cleared and the score screen takes
     * over; finishTicks is the same counter the death countdown uses.
     */
    final void updateLevelFinish() {
        if (levelFinished) {
            finishTicks++;
        }
        if (finishTicks == 10) {
            levelFinished = false;
            finishTicks = 0;
            levelDone = true;
        }
    }

    /**
     * Every image is scaled to a fraction of the stored screen size. An IOException in the first
     * try block skips the rest of that block, while each later image has its own try block.
     */
    private void loadImages() {
        try {
            // At 240x320 the win and game-over images are 194 x 108 px, from 0.8083 of the width
            // and 0.3375 of the height.
            backgroundImage = ImageUtil.resize(Image.createImage("/res/items/backgrounds/bg1.png"), screenWidth, screenHeight);
            ImageUtil.resize(Image.createImage("/res/add.png"), screenWidth, 50);
            winImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/win.png"),
                    (int) (screenWidth * 0.8083333333333333), (int) (screenHeight * 0.3375));

            gameOverImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/gameover.png"),
                    (int) (screenWidth * 0.8083333333333333), (int) (screenHeight * 0.3375));

            // Pause and ready share one size: at 240x320 they are 141 x 78 px.
            pauseImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/pause.png"),
                    (int) (screenWidth * 0.5875), (int) (screenHeight * 0.24375));

            readyImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/ready.png"),
                    (int) (screenWidth * 0.5875), (int) (screenHeight * 0.24375));

            youDieImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/youdie.png"),
                    (int) (0.8333333333333334 * screenWidth), (int) (0.25 * screenHeight));

            // Stone and soil are about 1.18 times the screen width: 283 x 44 px at 240x320.
            stoneImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/stone.png"),
                    (int) (screenWidth * 1.1791666666666667), (int) (screenHeight * 0.1375));

            soilImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/soil.png"),
                    (int) (screenWidth * 1.1791666666666667), (int) (screenHeight * 0.1375));

            lifeLostImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/lifelost.png"),
                    (int) (0.8333333 * screenWidth), (int) (0.3125 * screenHeight));

            levelFinishImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/levelfinish.png"),
                    (int) (0.8333333333333334 * screenWidth), (int) (0.25 * screenHeight));

            nextLevelImage = ImageUtil.resize(
                    Image.createImage("/res/items/score/nextlevel.png"),
                    (int) (0.8333333333333334 * screenWidth), (int) (0.25 * screenHeight));

            scoreImage = ImageUtil.resize(Image.createImage("/res/items/score/score.png"),
                    screenWidth, screenHeight);
        } catch (IOException e) {
            System.out.println("Exception loadImage--MyGameCanvas "
                    + e);
        }
        menu.setSize(screenWidth, screenHeight);
        moonBackground.loadImage();
        bullets.loadImages();

        try {
            // Width is (int)(w * 0.075) << 3, so the image is a strip of eight equal frames.
            // setCoinBounds divides it by 8 again. At width 240: 18 << 3 = 144, and each frame is
            // 18 px. A load failure is swallowed and leaves coinImage as it was.
            coinImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/coin.png"),
                    (int) (screenWidth * 0.075) << 3,
                    (int) (screenHeight * 0.05625));
        } catch (Exception e) {
        }

        try {
            // Five sparkle frames, each (int)(w * 0.1875) wide: at width 240 each frame is 45 px
            // and the strip is 225 px.
            sparkleImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/sparkle.png"), (int) (screenWidth * 0.1875) * 5, (int) (screenHeight * 0.14375));
        } catch (Exception e) {
        }

        try {
            // Five blast frames, each 50 px wide at width 240, and 50 px high at height 320.
            blastImage = ImageUtil.resize(
                    Image.createImage("/res/items/backgrounds/blast.png"),
                    (int) ((screenWidth * 0.20833333333333337)) * 5,
                    (int) ((screenHeight * 0.15625))
            );
        } catch (Exception e) {
        }

        try {
            // Two sound-icon frames: at 240x320 each frame is 50 px and the strip is 100 x 25 px.
            soundIcon = ImageUtil.resize(
                    Image.createImage("/res/sound.png"),
                    (int) ((screenWidth * 0.20833333333333337)) << 1,
                    (int) ((screenHeight * 0.078125))
            );
        } catch (Exception e) {
        }

        // Each player is realized and prefetched here so that starting it during play has less to
        // do.
        try {
            bgMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/bgMusic.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // A loop count of -1 makes the music repeat without end under JSR-135; the two effects
        // play once.
        bgMusicPlayer.setLoopCount(-1);

        try {
            bgMusicPlayer.realize();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        try {
            bgMusicPlayer.prefetch();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        try {
            getStarPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/Getstar.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        getStarPlayer.setLoopCount(1);

        try {
            getStarPlayer.realize();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        try {
            getStarPlayer.prefetch();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        try {
            crashPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/spaceshipcrash.mp3"), "audio/mpeg");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        crashPlayer.setLoopCount(1);

        try {
            crashPlayer.realize();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        try {
            crashPlayer.prefetch();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the full-screen background; static because it uses only the static image.
     */
    private static void drawBackground(Graphics graphics) {
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawNextLevel(Graphics graphics) {
        // nextLevelCount is static and reset only in resetGame, so the next-level image is shown
        // for 21 calls in total per game (nextLevelCount 0 through 20). Stage changes after that
        // go straight to the else branch and resume play at once. While the image shows, all four
        // movement flags are cleared so a key held across the change does not carry over.
        if (nextLevelCount <= 20 && !readyScreen) {
            running = true;
            drawBackground(graphics);
            graphics.drawImage(nextLevelImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            nextLevelCount++;
            soundOn = false;
            nextLevelPending = false;
            moveUp = false;
            moveDown = false;
            moveLeft = false;
            moveRight = false;
        } else if (!readyScreen) {
            // When readyScreen is set, neither branch runs, and play waits for the tap handled in
            // pointerReleased.
            soundOn = true;
            running = true;
        }
    }

    /**
     * Keys 2, 4, 6 and 8 set one movement flag and clear its opposite. The flag stays set until
     * keyReleased clears it, which happens only while running, or until a touch zone or
     * drawNextLevel clears it.
     */
    private void handleKey(int keyCode) {
        switch (keyCode) {
            case KEY_NUM4:
                if (!gameOver && !paused) {
                    moveLeft = true;
                    moveRight = false;
                    System.out.println("moveUpB44444444444444444444444444444"
                            + false);
                }
                break;
            case KEY_NUM6:
                if (!gameOver && !paused) {
                    moveRight = true;
                    moveLeft = false;
                }
                break;
            case KEY_NUM8:
                if (!gameOver && !paused) {
                    moveDown = true;
                    moveUp = false;
                }
                break;
            case KEY_NUM2:
                if (!gameOver && !paused) {
                    moveUp = true;
                    moveDown = false;
                }
                break;
            // paused is forced first and then settled by where currentLane lands below.
            case -1: {
                if (!paused) {
                    paused = true;
                }
                // Key codes -1 and -2 step currentLane through minLane..maxLane and wrap at the
                // ends. Only currentLane == playLane resumes play; 0 and playLane + 1 keep
                // the game paused. With playLane 1, repeated -2 from 1 gives 2 (paused), then 3,
                // which wraps to 0 (paused), then 1 (resumed).
                currentLane--;
                if (currentLane != playLane) {
                    paused = true;
                    running = false;
                    soundOn = false;
                }

                if (currentLane == playLane) {
                    paused = false;
                    if (!levelDone) {
                        running = true;
                    }
                    if (soundMode == 0) {
                        if (!levelDone) {
                            soundOn = true;
                        }
                    } else {
                        soundOn = false;
                    }
                }

                // Stepping below minLane wraps to maxLane: with both ad lanes on, -1 from lane 0
                // gives -1, which becomes 2, and the game stays paused.
                if (currentLane < minLane) {
                    paused = true;
                    running = false;
                    soundOn = false;
                    currentLane = maxLane;
                }
                break;
            }

            case -2: {
                if (!paused) {
                    paused = true;
                }
                currentLane++;
                if (currentLane != playLane) {
                    paused = true;
                    running = false;
                    soundOn = false;
                }

                if (currentLane == playLane) {
                    paused = false;
                    if (!levelDone) {
                        running = true;
                    }
                    if (soundMode == 0) {
                        if (!levelDone) {
                            soundOn = true;
                        }
                    } else {
                        soundOn = false;
                    }
                }

                // Stepping above maxLane wraps to minLane, and the game stays paused.
                if (currentLane > maxLane) {
                    paused = true;
                    running = false;
                    soundOn = false;
                    currentLane = minLane;
                }
                break;
            }
            case -5: {
                // Acts on whatever currentLane the -1/-2 keys left. At 0 it opens the bottom ad,
                // at playLane + 1 the top ad. At playLane it only re-derives soundOn from
                // soundMode.
                if (currentLane == 0) {
                    soundOn = false;
                    openBottomAd();
                }
                if (currentLane == playLane + 1) {
                    soundOn = false;
                    openTopAd();
                }
                if (currentLane == playLane) {
                    if (soundMode == 0) {
                        soundOn = true;
                    } else {
                        soundOn = false;
                    }
                }
                break;
            }
            // soundMode only toggles between 0 and 1. It is also the frame index of
            // soundIconSprite, so the icon strip must keep exactly two frames.
            case -6: {
                if (soundMode == 0) {
                    soundMode = 1;
                    soundOn = false;
                } else if (soundMode == 1) {
                    soundMode = 0;
                    soundOn = true;
                }
                break;
            }
            // The last case, so there is no break; the menu opens and sound is silenced.
            case -7:
                midlet.showMenu();
                soundOn = false;
        }
    }

    /**
     * Called when a key is pressed
     */
    protected final void keyPressed(int keyCode) {
        // Input is ignored while the size is wrong. The repaint shows the result at once instead
        // of waiting for the timer.
        if (sizeOk) {
            if (currentState == STATE_GAME) {
                handleKey(keyCode);
            } else {
                menu.handleKey(keyCode);
            }
            repaint();
        }
    }

    /**
     * Called when a key is released
     */
    protected final void keyReleased(int keyCode) {
        // Releases act only while running, so a direction key released during a pause leaves its
        // flag set.
        if (sizeOk) {
            if (running) {
                switch (keyCode) {
                    case -7:
                        running = false;
                        midlet.showMenu();
                        break;
                    case KEY_NUM4:
                        moveLeft = false;
                        break;
                    case KEY_NUM6:
                        moveRight = false;
                        break;
                    case KEY_NUM8:
                        moveDown = false;
                        break;
                    case KEY_NUM2:
                        moveUp = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs on every running frame and reads the store each time. An empty record counts as 0.
     * Unparsable text keeps the in-memory highScore. Scores are stored as a double's text such as
     * "120.0" and read back as one.
     */
    private static void saveHighScore() {
        String text = RecordStore.load("HighScore");
        if (text.length() == 0) {
            highScore = 0;
        } else {
            try {
                highScore = Double.parseDouble(text);
            } catch (NumberFormatException e) {
            }
        }
        // A stored "120.0" and a score of 130 save "130.0". With an empty record the stored value
        // counts as 0, so even a score of 0 is saved as "0.0".
        if (highScore <= score || highScore == 0) {
            highScore = score;
            RecordStore.save("HighScore", "" + highScore);
        }
    }

    public final void updateReadyTimer() {
        if (readyShown) {
            readyTicks++;
        }
        // After 10 calls with readyShown set, play starts and soundOn is set. resetGame
        // sets readyShown, so every new game waits here.
        if (readyTicks == 10) {
            readyShown = false;
            readyTicks = 0;
            running = true;
            soundOn = true;
        }
    }

    /**
     * A 2 px highlight marks the lane selected by currentLane: 0 draws it at the top lane,
     * playLane + 1 at the bottom. Any drawing failure is ignored so the frame still completes.
     */
    private void drawLanes(Graphics g) {
        try {
            if (currentLane == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, laneHeight, screenWidth, 2);
            }
            if (currentLane == playLane + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - 2 - laneHeight, screenWidth, 2);
            }

            // The bottom ad hangs below y = screenHeight - laneHeight and the top ad ends at y =
            // laneHeight, both centred.
            g.drawImage(Resources.bottomAdImage, screenWidth / 2, screenHeight
                    - laneHeight, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(Resources.topAdImage,
                    screenWidth / 2, laneHeight, Graphics.HCENTER | Graphics.BOTTOM);
        } catch (Exception e) {
        }
    }

    /**
     * Tests are in order: back button, then the left half of the sound icon, then the top and
     * bottom ad bands, both measured by topAdImage's height. Only a tap outside all of these
     * reaches the movement zones.
     */
    protected final void pointerPressed(int x, int y) {
        if (x > screenWidth - ImageUtil.backButtonImage.getWidth()
                && y > screenHeight - ImageUtil.backButtonImage.getHeight()) {
            handleKey(-7);
            return;
        } else if (x > 0 && x < soundIcon.getWidth() / 2
                && y > screenHeight - soundIcon.getHeight()) {
            // Goes through keyPressed, so the toggle is skipped while the size is wrong, and
            // outside the game state menu gets key -6 instead.
            keyPressed(-6);
            return;
        } else if (y < Resources.topAdImage.getHeight()) {
            System.out.println("Top ADS");
            openTopAd();
            return;
        } else if (y >= screenHeight - Resources.topAdImage.getHeight()) {
            System.out.println("Bottum ADS");
            openBottomAd();
            return;
        } else if (running) {
            if (y < Resources.topAdImage.getHeight()) {
                System.out.println("Top ADS");
                openTopAd();
            } else if (y >= screenHeight
                    - Resources.topAdImage.getHeight()) {
                System.out.println("Bottum ADS");
                openBottomAd();
            }
            // Up zone: at 240x320 with laneHeight 35, any x and y from 36 to 105. The other flags
            // are cleared so only one direction is active.
            if (x > 0 && x < screenWidth && y > laneHeight
                    && y < screenHeight / 3) {
                keyPressed(KEY_NUM2);
                moveLeft = false;
                moveRight = false;
                moveDown = false;
                return;
            }
            // Down zone: at 240x320 with laneHeight 35, y from 242 to 302. Because of the earlier
            // checks, the left and right zones below are used only in the middle band.
            if (x > 0 && x < screenWidth && y > screenHeight * 3
                    / 4 + 1 && y < screenHeight - laneHeight / 2) {
                keyPressed(KEY_NUM8);
                moveLeft = false;
                moveRight = false;
                moveUp = false;
                return;
            }

            if (x > 0 && x < screenWidth / 4 && y > laneHeight
                    && y < screenHeight - laneHeight) {
                keyPressed(KEY_NUM4);
                moveRight = false;
                moveUp = false;
                moveDown = false;
                return;
            }
            if (x > screenWidth * 3 / 4 + 1 && x < screenWidth
                    && y > laneHeight && y < screenHeight - laneHeight) {
                keyPressed(KEY_NUM6);
                moveLeft = false;
                moveDown = false;
                moveUp = false;
                return;
            }
        }
    }

    /**
     * A release in the central area, more than 50 px from the top and bottom, dismisses the ready
     * screen and resumes from a pause, unless the game is over.
     */
    protected final void pointerReleased(int x, int y) {
        if (sizeOk) {
            if (currentState == STATE_GAME || currentState == STATE_PAUSE) {
                // Leaving the ready screen sets nextLevelPending, so paint shows the next-level
                // screen before play continues.
                if (x > 0 && x < screenWidth && y > 50 && y < screenHeight - 50) {
                    if (readyScreen) {
                        readyScreen = false;
                        running = true;
                        nextLevelPending = true;
                    }
                    if (paused) {
                        paused = false;
                        if (levelDone) {
                            running = false;
                            soundOn = false;
                        } else {
                            running = true;
                            if (soundMode == 0) {
                                soundOn = true;
                            } else {
                                soundOn = false;
                            }
                        }
                    }
                }
                // keyReleased(-7) opens the menu only while running.
                if (x > screenWidth - ImageUtil.backButtonImage.getWidth()
                        && y > screenHeight - ImageUtil.backButtonImage.getHeight()) {
                    keyReleased(-7);
                    return;
                }
                // Releases use the same zones as pointerPressed, so the flag set by a press is the
                // one cleared.
                if (running) {
                    if (x > 0 && x < screenWidth && y > laneHeight
                            && y < screenHeight / 3) {
                        keyReleased(KEY_NUM2);
                        return;
                    }
                    if (x > 0 && x < screenWidth && y > screenHeight * 3
                            / 4 + 1 && y < screenHeight - laneHeight / 2) {
                        keyReleased(KEY_NUM8);
                        return;
                    }
                    if (x > 0 && x < screenWidth / 4 && y > laneHeight
                            && y < screenHeight - laneHeight) {
                        keyReleased(KEY_NUM4);
                        return;
                    }
                    if (x > screenWidth * 3 / 4 + 1 && x < screenWidth
                            && y > laneHeight && y < screenHeight - laneHeight) {
                        keyReleased(KEY_NUM6);
                        return;
                    }
                }
            } else {
                menu.pointerReleased(x, y);
            }
        }
    }

    /**
     * Drags are ignored, so a finger that slides into another zone keeps the direction from where
     * it was pressed.
     */
    protected final void pointerDragged(int x, int y) {
    }

    /**
     * Tests the ship against every coin of both swarms. Each hit plays the crash sound if sound is
     * on and draws an explosion at the ship for this frame.
     */
    private void checkCollisions(Graphics g) {
        // Each hit on a coin scores 10 and lowers targetCount, but never below 0. The
        // hit coin's xPositions[0] is set to -screenHeight, left of x = 0.
        for (int i = 0; i < coinCount; i++) {
            if (Hammer.hammerSprite.collidesWith(rightCoins[i].sprite, true)) {
                if (soundOn) {
                    startCrashSound();
                }
                if (targetCount > 0) {
                    targetCount--;
                }
                score += 10;
                System.out.println("44444444444444444444444444444");
                // Frame 4 is the last of the five sparkle frames.
                explosionSprite.setFrame(4);
                explosionSprite.setPosition(ship.positionX, ship.positionY);
                explosionSprite.paint(g);
                rightCoins[i].xPositions[0] = -screenHeight;
            }
        }
        for (int i = 0; i < coinCount; i++) {
            if (Hammer.hammerSprite.collidesWith(leftCoins[i].sprite, true)) {
                if (soundOn) {
                    startCrashSound();
                }
                if (targetCount > 0) {
                    targetCount--;
                }
                score += 10;
                System.out.println("888888888888888888888888888");
                explosionSprite.setFrame(4);
                explosionSprite.setPosition(ship.positionX, ship.positionY);
                explosionSprite.paint(g);
                leftCoins[i].xPositions[0] = -screenHeight;
            }
        }
    }

    /**
     * Pauses play and silences sound before handing the ad request to the platform; any exception
     * from the request is ignored.
     */
    private void openBottomAd() {
        paused = true;
        running = false;
        soundOn = false;
        try {
            midlet.platformRequest(Resources.bottomAdUrl);
        } catch (Exception e) {
        }
    }

    /**
     * Same as openBottomAd, but for the top ad.
     */
    private void openTopAd() {
        paused = true;
        running = false;
        soundOn = false;
        try {
            midlet.platformRequest(Resources.topAdUrl);
        } catch (Exception e) {
        }
    }

}
