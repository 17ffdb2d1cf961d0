/*
 * Plays the real MIDlet in the emulator, started once for the class, with a new game before each
 * test whose bullets are transparent. Tests set GameCanvas fields such as score, targetCount,
 * lives, coins and bullets by reflection to force a situation. They then wait on field values, on
 * pixel colours of the placeholder images, or on the silent clips' running state. Every wait fails
 * after 10 s instead of hanging.
 */
package telsara;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import unnamed.BulletManager;
import unnamed.Hammer;
import unnamed.SwarmLeft;
import unnamed.SwarmRight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telsara.Emulator.*;

/**
 * Moving, coins, stages, bars, bullets, pause, banners, sound and screen size, each in a new
 * game of the running MIDlet.
 */
public class PlayTest {
    private Hammer ship;

    @BeforeClass
    public static void startEmulator() {
        start();
    }

    @Before
    public void startGame() {
        newGame();
        // Read again for each game, since the canvas may build a new ship.
        ship = get(canvas, "ship");
    }

    /**
     * Static fields are read with the Class as owner; instance fields are read from the canvas.
     */
    private static int target() {
        return get(GameCanvas.class, "targetCount");
    }

    private static double score() {
        return get(GameCanvas.class, "score");
    }

    private static int lives() {
        return get(canvas, "lives");
    }

    /** Puts the first coin on the ship, and waits until the ship has taken it. */
    private void collectCoin() {
        await(() -> GameCanvas.running);
        // Moving the first right coin onto the ship forces a pick-up. The wait relies on a taken
        // coin getting a negative x.
        SwarmRight coin = ((SwarmRight[]) get(canvas, "rightCoins"))[0];
        coin.xPositions[0] = ship.positionX;
        ((int[]) get(coin, "yPositions"))[0] = ship.positionY;
        await(() -> coin.xPositions[0] < 0);
    }

    @Test
    public void heldKeysAndTouchZonesMoveTheShipUntilReleased() {
        int start = ship.positionX;
        canvas.keyPressed(Canvas.KEY_NUM6);
        await(() -> ship.positionX >= start + 20);
        canvas.keyReleased(Canvas.KEY_NUM6);
        // The sleep lets any step already under way finish. A position unchanged 200 ms later
        // shows the movement stopped.
        sleep(100);
        int stopped = ship.positionX;
        sleep(200);
        assertEquals(stopped, ship.positionX);

        // The left quarter of the screen is key 4's touch zone.
        canvas.pointerPressed(10, HEIGHT / 2);
        await(() -> ship.positionX <= stopped - 20);
        canvas.pointerReleased(10, HEIGHT / 2);
        sleep(100);
        int released = ship.positionX;
        sleep(200);
        assertEquals(released, ship.positionX);
    }

    @Test
    public void aCoinScoresTenLowersTheTargetAndStartsTheCrashSound() {
        // The left coins come in over the lanes, not on the bottom bar.
        for (SwarmLeft coin : (SwarmLeft[]) get(canvas, "leftCoins")) {
            assertTrue(((int[]) get(coin, "yPositions"))[0] < HEIGHT / 2);
        }
        // Stopping the crash clip first means isRunning afterwards proves the coin started it
        // again.
        clip("crashPlayer").stop();
        collectCoin();
        assertTrue(target() < 16);
        // The target starts at 16 and each coin takes 1 from it and adds 10 to the score. For
        // example, target 15 means a score of 10.
        assertEquals(10 * (16 - target()), (int) score());
        assertTrue(clip("crashPlayer").isRunning());
    }

    @Test
    public void clearedTargetsLeadThroughTwoStagesToTheWinAndTheScoreScreen() {
        set(GameCanvas.class, "targetCount", 1);
        set(canvas, "lives", 2);
        // With one coin to go, this coin finishes the stage. The next level brings target 18 and
        // lives back to 5.
        collectCoin();
        awaitColour(LEVEL_FINISH, WIDTH / 2, HEIGHT / 2);
        awaitColour(NEXT_LEVEL, WIDTH / 2, HEIGHT / 2);
        assertEquals(18, target());
        assertEquals(5, lives());

        set(GameCanvas.class, "targetCount", 1);
        collectCoin();
        // Clearing the second stage sets the target to 20.
        await(() -> target() == 20);

        set(GameCanvas.class, "targetCount", 1);
        // The third cleared target wins the game, and the score screen follows.
        collectCoin();
        awaitColour(WIN, WIDTH / 2, HEIGHT / 3);
        awaitColour(SCORE, 30, HEIGHT * 2 / 3);
    }

    @Test
    public void barHitsCostLivesUntilGameOverAndTheScoreScreen() {
        // Held down, the ship runs into the bottom bar, is pushed back, and runs in again.
        canvas.keyPressed(Canvas.KEY_NUM8);
        // The first bar hit takes lives from 5 to 4 and shows the life-lost image.
        await(() -> lives() == 4);
        awaitColour(LIFE_LOST, 30, HEIGHT / 2);
        // The key stays held, so hits repeat until lives reach 0.
        await(() -> lives() == 0);
        awaitColour(GAME_OVER, WIDTH / 2, HEIGHT / 3);
        awaitColour(SCORE, 30, HEIGHT * 2 / 3);
    }

    @Test
    public void aBulletHitShowsYouDieThenTheScoreScreenWithTheStoredBest() {
        // A stored best above this game's score must come back unchanged and appear as highScore.
        RecordStore.save("HighScore", "120.0");
        // An opaque bullet placed at the ship's position, so that it hits.
        Sprite bullet = bullet(0xff000000);
        bullet.setPosition(ship.positionX, ship.positionY);
        ((BulletManager) get(canvas, "bullets")).straightBullet = bullet;
        await(() -> !(Boolean) get(canvas, "shipVisible"));
        awaitColour(YOU_DIE, WIDTH / 2, HEIGHT / 2);
        awaitColour(SCORE, 30, HEIGHT * 2 / 3);
        assertEquals(120.0, (Double) get(GameCanvas.class, "highScore"), 0);
        assertEquals("120.0", RecordStore.load("HighScore"));
    }

    @Test
    public void upAndDownPauseOnALaneATapResumesAndHidingPauses() {
        // Down during play pauses the game and highlights a lane.
        canvas.keyPressed(-2);
        awaitColour(PAUSE, WIDTH / 2, HEIGHT / 2);
        assertFalse(GameCanvas.running);
        // The bottom lane is highlighted.
        awaitColour(0xf6ea2e, WIDTH / 2, HEIGHT - 2 - 35);

        // A tap in the middle resumes the game.
        tap(WIDTH / 2, HEIGHT / 2);
        await(() -> GameCanvas.running && !GameCanvas.paused);

        // Starting a second clip by hand checks that hiding stops every sound, not just the music.
        clip("getStarPlayer").start();
        // Stands for the MIDlet losing the screen.
        canvas.hideNotify();
        awaitColour(PAUSE, WIDTH / 2, HEIGHT / 2);
        assertFalse(GameCanvas.running);
        // Gives the stops time to reach the clips.
        sleep(200);
        assertFalse(clip("bgMusicPlayer").isRunning());
        assertFalse(clip("getStarPlayer").isRunning());
        tap(WIDTH / 2, HEIGHT / 2);
        await(() -> clip("bgMusicPlayer").isRunning());
    }

    @Test
    public void bannerTapsAndFireOnALaneRequestTheAdUrls() {
        // Platform requests appear as emulator messages, so clearing them keeps each check to its
        // own request.
        messages.clear();
        // A tap near the top hits the top banner, which requests its URL and pauses the game.
        tap(WIDTH / 2, 10);
        await(() -> messages.toString().contains(Resources.topAdUrl));
        assertTrue(GameCanvas.paused);

        tap(WIDTH / 2, HEIGHT / 2);
        await(() -> GameCanvas.running);
        // A tap near the bottom hits the bottom banner.
        tap(WIDTH / 2, HEIGHT - 10);
        await(() -> messages.toString().contains(Resources.bottomAdUrl));

        messages.clear();
        // Fire on the lane highlighted by down requests the top URL as well.
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        await(() -> messages.toString().contains(Resources.topAdUrl));
        assertTrue(GameCanvas.paused);
    }

    @Test
    public void theSoundKeyAndIconFlipTheIconAndTheMusic() {
        Sprite icon = get(canvas, "soundIconSprite");
        await(() -> clip("bgMusicPlayer").isRunning());
        canvas.keyPressed(-6);
        // Key -6 toggles sound: frame 1 shows it off, with the music stopped.
        await(() -> icon.getFrame() == 1 && !clip("bgMusicPlayer").isRunning());

        // Pressing near the bottom-left corner hits the icon; a press without a release is enough.
        canvas.pointerPressed(10, HEIGHT - 5);
        await(() -> icon.getFrame() == 0 && clip("bgMusicPlayer").isRunning());
    }

    @Test
    public void anotherScreenSizeShowsTheNoticeAndIgnoresKeysUntilItComesBack() {
        Sprite icon = get(canvas, "soundIconSprite");
        // Swapping width and height gives a size other than the one measured at start.
        resize(HEIGHT, WIDTH);
        // The notice's dark background replaces the banner colour at the corner.
        awaitColour(0x191919, 5, 5);
        canvas.keyPressed(-6);
        sleep(200);
        // Keys are ignored meanwhile, so the sound key left the icon at frame 0.
        assertEquals(0, icon.getFrame());

        resize(WIDTH, HEIGHT);
        // Back at the measured size, the banner shows again and keys work.
        awaitColour(BANNER, 5, 5);
        canvas.keyPressed(-6);
        await(() -> icon.getFrame() == 1);
    }

    /**
     * Changes the emulated display, then tells the MIDlet's display that the size changed.
     */
    private static void resize(int width, int height) {
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayRectangle(new Rectangle(0, 0, width, height));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
    }
}
