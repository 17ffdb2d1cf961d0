package telsara;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.sound.sampled.Clip;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import unnamed.BulletManager;

import static org.junit.Assert.fail;

/**
 * Starts the real MIDlet in MicroEmulator headless, at 240x320, and reads what the player sees.
 */
final class Emulator {
    static final int WIDTH = 240;
    static final int HEIGHT = 320;
    /** The placeholder images' colours. */
    static final int READY = 0x00b400, PAUSE = 0x808080, SCORE = 0xdcdcdc, GAME_OVER = 0xc80000,
            WIN = 0xffd700, LEVEL_FINISH = 0x00c8c8, NEXT_LEVEL = 0x0000c8, YOU_DIE = 0x8000a0,
            LIFE_LOST = 0xff78c8, BANNER = 0xff8c00;

    /** What the emulator showed the player as messages, such as a platform request. */
    static final List<String> messages = new Vector<String>();
    static GameCanvas canvas;

    static void start() {
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "" + WIDTH, "" + HEIGHT, "telsara.Telsara"});
        await(() -> midlet().canvas != null && Display.getDisplay(midlet()).getCurrent() == midlet().canvas);
        canvas = midlet().canvas;
    }

    static Telsara midlet() {
        return (Telsara) MIDletBridge.getCurrentMIDlet();
    }

    /** From the menu or a game: a tap on Play, until play begins; the bullets are clear, so none hits. */
    static void newGame() {
        if (GameCanvas.currentState == GameCanvas.STATE_GAME) {
            openMenu(() -> canvas.keyPressed(-7));
        }
        tap(WIDTH / 2, HEIGHT / 2 - 20);
        await(() -> GameCanvas.running);
        BulletManager bullets = get(canvas, "bullets");
        bullets.straightBullet = bullet(0);
        bullets.leftBullet = bullet(0);
        bullets.waveBullet = bullet(0);
    }

    /** A one-pixel bullet of the given ARGB colour. */
    static Sprite bullet(int argb) {
        return new Sprite(Image.createRGBImage(new int[]{argb}, 1, 1, true), 1, 1);
    }

    /**
     * Opens the menu by the given key or tap. showMenu sets the canvas current again, and the
     * emulator calls its hideNotify a moment later: this waits for that, so it can't pause the
     * next game.
     */
    static void openMenu(Runnable press) {
        GameCanvas.paused = false;
        press.run();
        await(() -> GameCanvas.currentState == GameCanvas.STATE_MENU && GameCanvas.paused);
    }

    static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /** The colour on screen at x, y, as 0xRRGGBB. */
    static int colourAt(int x, int y) {
        Image screen = ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    static void awaitColour(int colour, int x, int y) {
        await(() -> colourAt(x, y) == colour);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not reached in 10 s");
            }
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The silent Clip behind a MicroEmulator Player. */
    static Clip clip(String player) {
        return (Clip) get(get(canvas, player), "clip");
    }

    /** A field of the object, or a static one where owner is a Class. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Object owner, String name) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
}
