/*
 * A fixed rectangle handed to a Painter; only this package can create one.
 */
package unnamed;

/** The bounds a Painter paints. */
public final class PaintContext {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    PaintContext(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
