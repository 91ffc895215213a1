package unnamed;

/**
 * A flow layout: the children in lines, each line aligned by the given alignment (4 centres it, 1 keeps it left);
 * a child that wants the screen's whole width starts a line of its own.
 */
public class SplashLayout extends Layout {
    private final int alignment;

    public SplashLayout(int alignment) {
        this.alignment = alignment;
    }

    void layout(Form form, int x, int y, int width, int height) {
        flow(form, x, y, width, true);
    }

    int preferredWidth(Form form) {
        return DeviceInfo.screenWidth;
    }

    int preferredHeight(Form form, int width) {
        return flow(form, 0, 0, width, false);
    }

    /** Lays the children out line by line (or only measures them) and returns the height used. */
    private int flow(Form form, int x, int y, int width, boolean place) {
        int top = y;
        int first = 0;
        while (first < form.components.size()) {
            int last = first;
            int lineWidth = 0;
            int lineHeight = 0;
            while (last < form.components.size()) {
                Component child = (Component) form.components.elementAt(last);
                int w = Math.min(width, child.preferredWidth());
                boolean own = w >= DeviceInfo.screenWidth || w >= width;
                if (last > first && (own || lineWidth + w > width)) {
                    break;
                }
                lineWidth += w;
                lineHeight = Math.max(lineHeight, child.preferredHeight(w));
                last++;
                if (own) {
                    break;
                }
            }
            int left = x + (alignment == 4 ? (width - lineWidth) / 2 : 0);
            for (int i = first; place && i < last; i++) {
                Component child = (Component) form.components.elementAt(i);
                int w = Math.min(width, child.preferredWidth());
                child.setBounds(left, top, w, lineHeight);
                left += w;
            }
            top += lineHeight;
            first = last;
        }
        return top - y;
    }
}
