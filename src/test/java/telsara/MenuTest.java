/*
 * Drives the menu of the emulated MIDlet, which starts once for the class with a game already
 * running. One test covers the back key, the back button and restarting with Play; the other picks
 * Exit.
 */
package telsara;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static telsara.Emulator.*;

/**
 * Exit ends the MIDlet, so its test runs last: the tests run in the order of their names.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void startEmulator() {
        start();
        // Starts in play, so the first test can open the menu from a game.
        newGame();
    }

    @Test
    public void backKeyAndBackButtonOpenTheMenuAndPlayStartsAfresh() {
        openMenu(() -> canvas.keyPressed(-7));
        // Down then up lands on Play again, because the selection wraps round the two items.
        canvas.keyPressed(-2);
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        assertEquals(GameCanvas.STATE_GAME, GameCanvas.currentState);
        awaitColour(READY, WIDTH / 2, HEIGHT / 2);

        // A tap in the bottom-right corner hits the back button during play.
        openMenu(() -> tap(WIDTH - 5, HEIGHT - 5));

        // A finished game: its last life runs into the bottom bar.
        newGame();
        set(GameCanvas.class, "score", 30.0);
        set(canvas, "lives", 1);
        canvas.keyPressed(Canvas.KEY_NUM8);
        // The score colour proves the game has ended before the menu is opened.
        awaitColour(SCORE, 30, HEIGHT * 2 / 3);
        openMenu(() -> canvas.keyPressed(-7));
        tap(WIDTH / 2, HEIGHT / 2 - 20);
        // Play resets the finished game's score.
        assertEquals(0.0, (Double) get(GameCanvas.class, "score"), 0);
        awaitColour(READY, WIDTH / 2, HEIGHT / 2);
    }

    @Test
    public void downAndFireOnExitEndsTheMidlet() {
        openMenu(() -> canvas.keyPressed(-7));
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        // The MIDlet has ended once the bridge no longer reports a Telsara.
        await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Telsara));
    }
}
