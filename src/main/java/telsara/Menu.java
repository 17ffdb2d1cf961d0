package telsara;

import javax.microedition.lcdui.Graphics;

/**
 * The menu that GameCanvas draws and hands keys and taps to while currentState is STATE_MENU.
 */
public final class Menu {
    private static final String[] ITEMS = new String[]{"Play", "Exit"};
    private static final int PLAY = 0;

    /**
     * A finished stage goes to the menu instead of the next-level screen while this is set.
     */
    static Object pending;

    private Telsara midlet;
    private int width;
    private int height;
    private int selected = PLAY;

    public Menu(Telsara midlet) {
        this.midlet = midlet;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, width, height);
        int itemHeight = itemHeight();
        int fontHeight = g.getFont().getHeight();
        for (int i = 0; i < ITEMS.length; i++) {
            int y = top() + i * itemHeight;
            if (i == selected) {
                g.setColor(246, 234, 46);
                g.fillRect(0, y, width, itemHeight);
                g.setColor(0, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(ITEMS[i], width / 2, y + (itemHeight - fontHeight) / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Up (-1) and down (-2) move the selection round the items; fire (-5) picks it.
     */
    public final void handleKey(int keyCode) {
        switch (keyCode) {
            case -1:
                selected = (selected + ITEMS.length - 1) % ITEMS.length;
                break;
            case -2:
                selected = (selected + 1) % ITEMS.length;
                break;
            case -5:
                pick(selected);
                break;
            default:
                break;
        }
    }

    public final void pointerReleased(int x, int y) {
        int top = top();
        if (y >= top && y < top + ITEMS.length * itemHeight()) {
            pick((y - top) / itemHeight());
        }
    }

    private int itemHeight() {
        return height / 6;
    }

    /**
     * The items stand one below the other, centred on the screen.
     */
    private int top() {
        return height / 2 - ITEMS.length * itemHeight() / 2;
    }

    private void pick(int item) {
        selected = item;
        if (item == PLAY) {
            midlet.canvas.resetGame();
            GameCanvas.currentState = GameCanvas.STATE_GAME;
        } else {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
    }
}
