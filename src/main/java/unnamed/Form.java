/*
 * Container component that keeps its children in paint order. It hands their placement and its
 * preferred size to its Layout, paints them after its own background, and passes hit tests and
 * focus collection down to them.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** A container: its layout places its children. */
public class Form extends Component {
    final Vector components = new Vector();
    private final Hashtable constraints = new Hashtable();
    private Layout layout;

    public Form() {
        // By default the children are stacked top to bottom (axis 2).
        this(new FormLayout(2));
    }

    public Form(Layout layout) {
        this.layout = layout;
        // The form's own padding is zeroed, so children start at its margin edge.
        getStyle().setPadding(0, 0, 0, 0);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component component) {
        components.addElement(component);
    }

    public void addComponent(int index, Component component) {
        // An index past the end appends.
        components.insertElementAt(component, Math.min(index, components.size()));
    }

    /** Adds a child with a constraint of the border layout ("North", "Center"...). */
    public void placeComponent(Object constraint, Component component) {
        // A second component under the same constraint replaces the map entry, but the first stays
        // in components.
        constraints.put(constraint, component);
        addComponent(component);
    }

    Component placed(String constraint) {
        return (Component) constraints.get(constraint);
    }

    public void removeAll() {
        components.removeAllElements();
        constraints.clear();
    }

    void layout() {
        // The layout gets the inner rectangle left after margins and padding.
        layoutIn(innerX(), innerY(), width - insetWidth(), height - insetHeight());
    }

    void layoutIn(int x, int y, int width, int height) {
        layout.layout(this, x, y, width, height);
    }

    int preferredWidth() {
        return layout.preferredWidth(this) + insetWidth();
    }

    int contentHeight(int width) {
        return layout.preferredHeight(this, width);
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        for (int i = 0; i < components.size(); i++) {
            ((Component) components.elementAt(i)).paint(g);
        }
    }

    Component componentAt(int px, int py) {
        // Children are searched from last to first; the last one added is painted on top, so it
        // wins where children overlap. A point outside the form visits none.
        for (int i = components.size() - 1; contains(px, py) && i >= 0; i--) {
            Component found = ((Component) components.elementAt(i)).componentAt(px, py);
            if (found != null) {
                return found;
            }
        }
        // A point inside the form but on no child returns the form itself.
        return contains(px, py) ? this : null;
    }

    void collectFocusable(Vector into) {
        // An invisible form adds nothing, and focus order follows child order.
        for (int i = 0; isVisible() && i < components.size(); i++) {
            ((Component) components.elementAt(i)).collectFocusable(into);
        }
    }
}
