/*
 * Checks start-up in a fresh emulator: the loader records the screen size and hands on to the
 * menu, and Play shows the ready image until play begins with music.
 */
package telsara;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsara.Emulator.*;

public class StartTest {

    @Test
    public void theLoaderHandsOnToTheMenuAndPlayBeginsAfterTheReadyImage() {
        start();
        // The loading screen measured the screen before the menu was built.
        assertEquals(WIDTH, ScreenSize.width);
        assertEquals(HEIGHT, ScreenSize.height);
        assertEquals(GameCanvas.STATE_MENU, GameCanvas.currentState);

        tap(WIDTH / 2, HEIGHT / 2 - 20);
        awaitColour(READY, WIDTH / 2, HEIGHT / 2 - 5);
        assertEquals(GameCanvas.STATE_GAME, GameCanvas.currentState);
        await(() -> GameCanvas.running);
        await(() -> clip("bgMusicPlayer").isRunning());
        // Once play is running, the ready image no longer covers that pixel.
        assertTrue(colourAt(WIDTH / 2, HEIGHT / 2 - 5) != READY);
    }
}
