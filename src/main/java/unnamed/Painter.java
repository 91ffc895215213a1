package unnamed;

/** Paints a component's background in place of its style's colour. */
public interface Painter {
    public abstract void paint(Graphics g, PaintContext context);
}
