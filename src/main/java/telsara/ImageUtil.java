/*
 * Stores a shared image loaded elsewhere and scales images by nearest-pixel sampling. It reads the
 * source as ARGB pixels and builds a new image that keeps the alpha.
 */
package telsara;

import javax.microedition.lcdui.Image;

public final class ImageUtil {
    public static Image backButtonImage;

    /**
     * Scales the image to width x height by nearest pixel, keeping its alpha.
     */
    public static Image resize(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each output row takes the source row y·sourceHeight/height, rounded down. For
            // example, 10 rows scaled to 5 take rows 0, 2, 4, 6 and 8.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
