/*
 * Holds one thumbnail width and height, 400 by 400 until setSize replaces both at once.
 */
package app.config;

public final class ThumbnailSize {

    private static int width = 400;
    private static int height = 400;

    public static void setSize(int width, int height) {
        ThumbnailSize.width = width;
        ThumbnailSize.height = height;
    }
}
