package unnamed;

/**
 * A border layout: the children placed "North" and "South" get their preferred heights at the top and the bottom,
 * the "Center" child the rest; in mode 2 the centre child keeps its preferred size and is centred there.
 * FormLayout and SplashLayout extend it.
 */
public class Layout {
    int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    void layout(Form form, int x, int y, int width, int height) {
        Component north = form.placed("North");
        Component south = form.placed("South");
        Component center = form.placed("Center");
        int top = north == null ? 0 : north.preferredHeight(width);
        int bottom = south == null ? 0 : south.preferredHeight(width);
        if (north != null) {
            north.setBounds(x, y, width, top);
        }
        if (south != null) {
            south.setBounds(x, y + height - bottom, width, bottom);
        }
        if (center != null) {
            int w = mode == 2 ? Math.min(width, center.preferredWidth()) : width;
            int h = mode == 2 ? center.preferredHeight(w) : height - top - bottom;
            int free = Math.max(0, height - top - bottom - h);
            center.setBounds(x + (mode == 2 ? (width - w) / 2 : 0), y + top + (mode == 2 ? free / 2 : 0), w, h);
        }
    }

    int preferredWidth(Form form) {
        int width = 0;
        for (int i = 0; i < form.components.size(); i++) {
            width = Math.max(width, ((Component) form.components.elementAt(i)).preferredWidth());
        }
        return width;
    }

    int preferredHeight(Form form, int width) {
        int height = 0;
        for (int i = 0; i < form.components.size(); i++) {
            Component child = (Component) form.components.elementAt(i);
            height += child.preferredHeight(Math.min(width, child.preferredWidth()));
        }
        return height;
    }
}
