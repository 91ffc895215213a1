/*
 * Wraps lcdui Graphics for the components to paint through. drawString sets the font on each call
 * and anchors text at its top left. clip and restoreClip bracket a component's paint.
 */
package unnamed;

/** The toolkit's drawing surface: wraps the phone's lcdui Graphics. */
public final class Graphics {
    /**
     * Package-visible so Image2.render can draw on it directly.
     */
    final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int color) {
        g.setColor(color);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void drawString(String text, Colors font, int x, int y) {
        g.setFont(font.font);
        g.drawString(text, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public void drawImage(Image2 image, int x, int y) {
        // A null image draws nothing.
        if (image != null) {
            image.render(this, null, x, y);
        }
    }

    /** Narrows the clip to a rectangle and returns the clip it had, for restoreClip. */
    int[] clip(int x, int y, int width, int height) {
        int[] old = {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
        // clipRect intersects with the current clip, so a child never draws outside its parent's
        // clip until restoreClip puts the saved one back.
        g.clipRect(x, y, width, height);
        return old;
    }

    void restoreClip(int[] clip) {
        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }
}
