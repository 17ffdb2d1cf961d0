/*
 * Stand-in for MicroEmulator 2.0.4's Sprite, ahead of microemu-midp on the run and test classpath:
 * that one's pixel-level collidesWith throws IllegalArgumentException for any frame but 0. It has
 * only the members the game calls, and tests the opaque pixels of both current frames.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
    private final Image image;
    private final int columns;
    private int[] sequence;
    private int index;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        this.columns = image.getWidth() / frameWidth;
        this.sequence = new int[columns * (image.getHeight() / frameHeight)];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = i;
        }
    }

    public void setFrameSequence(int[] sequence) {
        this.sequence = sequence;
        this.index = 0;
    }

    public final int getFrame() {
        return index;
    }

    public void setFrame(int index) {
        if (index < 0 || index >= sequence.length) {
            throw new IndexOutOfBoundsException();
        }
        this.index = index;
    }

    public void nextFrame() {
        index = (index + 1) % sequence.length;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            int frame = sequence[index];
            g.drawRegion(image, frame % columns * getWidth(), frame / columns * getHeight(), getWidth(), getHeight(), 0,
                    getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Hidden sprites never collide. At pixel level, a pixel of the overlap must be opaque in both.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left - getX(), top - getY(), width, height);
        int[] theirs = other.pixels(left - other.getX(), top - other.getY(), width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    private int[] pixels(int x, int y, int width, int height) {
        int frame = sequence[index];
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, frame % columns * getWidth() + x, frame / columns * getHeight() + y, width, height);
        return rgb;
    }
}
