package telsara;

import javax.microedition.lcdui.Image;

/**
 * Images shared by the game's parts, loaded by the loading screen. No ad service stands behind
 * the banners: their URLs point at this machine.
 */
public final class Resources {
    public static Image itemImage;
    public static Image topAdImage;
    public static Image bottomAdImage;
    public static final String topAdUrl = "http://localhost/ads/top";
    public static final String bottomAdUrl = "http://localhost/ads/bottom";
}
