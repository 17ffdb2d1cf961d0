package telsara;

/**
 * The full-screen size, measured by the loading screen before the game canvas is built.
 */
public final class ScreenSize {
    public static int width;
    public static int height;
}
