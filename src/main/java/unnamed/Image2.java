package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** An image of the toolkit: wraps the phone's lcdui Image. */
public class Image2 {
    private Image image;

    protected Image2(Object image) {
        this.image = (Image) image;
    }

    public static Image2 createImage(String name) throws IOException {
        return new Image2(Image.createImage(name));
    }

    public static Image2 createImage(byte[] data, int offset, int length) {
        return new Image2(Image.createImage(data, offset, length));
    }

    /** A width x height image of one colour. */
    public static Image2 createImage(int width, int height, int color) {
        Image image = Image.createImage(width, height);
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return new Image2(image);
    }

    public Object getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public Image2 subImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, x, y, width, height);
        return new Image2(Image.createRGBImage(pixels, width, height, processAlpha));
    }

    /** Rotated by 90, 180 or 270 degrees. */
    public Image2 applyInt(int degrees) {
        int transform = degrees == 90 ? Sprite.TRANS_ROT90 : degrees == 180 ? Sprite.TRANS_ROT180
                : degrees == 270 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE;
        return new Image2(Image.createImage(image, 0, 0, getWidth(), getHeight(), transform));
    }

    /** Every pixel gets the given alpha, and the pixels of the given RGB colour become transparent. */
    public Image2 applyByte(byte alpha, int clearColor) {
        int[] pixels = new int[getWidth() * getHeight()];
        copyPixels(pixels, 0, getWidth(), 0, 0, getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int rgb = pixels[i] & 0xffffff;
            pixels[i] = rgb == (clearColor & 0xffffff) ? 0 : ((alpha & 0xff) << 24) | rgb;
        }
        return new Image2(Image.createRGBImage(pixels, getWidth(), getHeight(), true));
    }

    protected void render(Graphics g, Object data, int x, int y) {
        g.g.drawImage(image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    /** The ARGB pixels of the rows from offY on, rows of them, each row from offX to the right edge. */
    void copyPixels(int[] pixels, int start, int scan, int offX, int offY, int rows) {
        image.getRGB(pixels, start, scan, offX, offY, getWidth() - offX, rows);
    }

    /** Scaled to the given width, keeping the ratio. */
    public Image2 seek(int width) {
        return window(width, Math.max(1, getHeight() * width / getWidth()));
    }

    /** Scaled to the given height, keeping the ratio. */
    public Image2 crop(int height) {
        return window(Math.max(1, getWidth() * height / getHeight()), height);
    }

    /** A copy scaled to width x height. */
    public Image2 window(int width, int height) {
        int[] source = new int[getWidth() * getHeight()];
        copyPixels(source, 0, getWidth(), 0, 0, getHeight());
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = source[(y * getHeight() / height) * getWidth() + x * getWidth() / width];
            }
        }
        return new Image2(Image.createRGBImage(pixels, width, height, true));
    }

    /** Scales this image in place. */
    public void adjust(int width, int height) {
        image = (Image) window(width, height).getImage();
    }

    /** Whether this image animates: a still image never does. */
    public boolean isReady() {
        return false;
    }
}
