/*
 * Box layout for Form. It places the children in order along one axis and reports the preferred
 * size the form's measuring asks for.
 */
package unnamed;

/** A box layout: axis 2 stacks the children top to bottom at the full width, axis 1 puts them side by side. */
public class FormLayout extends Layout {
    private final int axis;

    public FormLayout(int axis) {
        this.axis = axis;
    }

    void layout(Form form, int x, int y, int width, int height) {
        for (int i = 0; i < form.components.size(); i++) {
            Component child = (Component) form.components.elementAt(i);
            if (axis == 2) {
                // Each child gets the full width and its preferred height at that width; children
                // 20 and 30 high, starting at y 0, land at y 0 and y 20.
                int h = child.preferredHeight(width);
                child.setBounds(x, y, width, h);
                y += h;
            } else {
                // Each child gets its preferred width and the full height, and x is not checked
                // against the given width.
                int w = child.preferredWidth();
                child.setBounds(x, y, w, height);
                x += w;
            }
        }
    }

    int preferredWidth(Form form) {
        if (axis == 2) {
            // Axis 2 uses Layout's default preferred width.
            return super.preferredWidth(form);
        }
        int width = 0;
        for (int i = 0; i < form.components.size(); i++) {
            width += ((Component) form.components.elementAt(i)).preferredWidth();
        }
        return width;
    }

    /**
     * Vertical height is the sum of the children's heights; horizontal height is the tallest child
     * at its own preferred width.
     */
    int preferredHeight(Form form, int width) {
        if (axis == 2) {
            int height = 0;
            for (int i = 0; i < form.components.size(); i++) {
                height += ((Component) form.components.elementAt(i)).preferredHeight(width);
            }
            return height;
        }
        int height = 0;
        for (int i = 0; i < form.components.size(); i++) {
            Component child = (Component) form.components.elementAt(i);
            height = Math.max(height, child.preferredHeight(child.preferredWidth()));
        }
        return height;
    }
}
