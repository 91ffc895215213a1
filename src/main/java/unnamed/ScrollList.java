/*
 * Shows the model's rows at one fixed row height taken from the renderer, and paints the selected
 * row in the selected style only while the list has focus. Up and down move selectedIndex within
 * bounds. A tap or fire tells each action listener with a new CommandEvent. focusArea gives the
 * selected row's top and height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/** A list of rows drawn by its renderer; a row is chosen by a tap, or by up, down and fire. */
public class ScrollList extends Component {
    final ItemList model;
    private TextItemStyle renderer = new TextItemStyle();
    private final Vector listeners = new Vector();
    private int selectedIndex;

    public ScrollList(ItemList model) {
        this.model = model;
        setUIID("List");
        // Padding is cleared so that rows span the list edge to edge.
        getStyle().setPadding(0, 0, 0, 0);
    }

    public void setRenderer(TextItemStyle renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(CommandListener listener) {
        listeners.addElement(listener);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * For example, 5 rows of 26 pixels give 130; an empty model gives 0.
     */
    int contentHeight(int width) {
        return model.items.size() * renderer.rowHeight();
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        for (int i = 0; i < model.items.size(); i++) {
            boolean selected = focused && i == selectedIndex;
            renderer.paintRow(g, selected ? getSelectedStyle() : s, model.items.elementAt(i), left, top + i * renderer.rowHeight(),
                    innerWidth, selected);
        }
    }

    boolean isFocusable() {
        // An empty list cannot take focus.
        return model.items.size() > 0;
    }

    /** A tap selects the row under it; the fire key keeps the selection. Then the listeners are told. */
    void fire(int px, int py) {
        // With rows of 26 pixels, a tap 60 pixels below innerY gives row 2. The py >= innerY test
        // is needed because integer division rounds a small negative offset to row 0. A tap
        // outside the rows keeps the old selection, but the listeners are still told.
        int row = (py - innerY()) / renderer.rowHeight();
        if (py >= innerY() && row < model.items.size()) {
            selectedIndex = row;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((CommandListener) listeners.elementAt(i)).onCommand(new CommandEvent(this));
        }
    }

    boolean moveFocus(int gameAction) {
        // Any game action other than up or down gives next == selectedIndex and returns false, as
        // does moving past either end.
        int next = selectedIndex + (gameAction == Canvas.DOWN ? 1 : gameAction == Canvas.UP ? -1 : 0);
        if (next == selectedIndex || next < 0 || next >= model.items.size()) {
            return false;
        }
        selectedIndex = next;
        return true;
    }

    int[] focusArea() {
        return new int[] {innerY() + selectedIndex * renderer.rowHeight(), renderer.rowHeight()};
    }
}
