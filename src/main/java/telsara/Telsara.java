package telsara;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Loader;

public final class Telsara extends MIDlet {
    GameCanvas canvas;

    /**
     * The first start shows the loading screen, which hands on to showMenu. Later starts, after
     * pauseApp, show the game canvas again.
     */
    protected final void startApp() {
        if (canvas == null) {
            Display.getDisplay(this).setCurrent(new Loader(this));
        } else {
            Display.getDisplay(this).setCurrent(canvas);
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    /**
     * The first call builds the game canvas, so ScreenSize and Resources must be loaded by then.
     */
    public final void showMenu() {
        if (canvas == null) {
            canvas = new GameCanvas(this);
        }
        GameCanvas.currentState = GameCanvas.STATE_MENU;
        Display.getDisplay(this).setCurrent(canvas);
    }
}
