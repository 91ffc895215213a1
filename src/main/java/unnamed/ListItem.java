/*
 * A focusable label with a square tick box drawn before its text. Firing it, by tap or key, flips
 * the selection and repaints. Its width adds the box and a 6-pixel gap to the label's width, and
 * its height is the taller of box and text.
 */
package unnamed;

/** A check box with a label: a tap or the fire key ticks or clears it. */
public class ListItem extends Label {
    private boolean selected;

    public ListItem(String text) {
        super(text);
        setUIID("ListItem");
    }

    public boolean isSelected() {
        return selected;
    }

    boolean isFocusable() {
        return true;
    }

    void fire(int px, int py) {
        selected = !selected;
        repaint();
    }

    /**
     * The box is as tall as the style's font, so it scales with the font.
     */
    int boxSize() {
        return getStyle().font.getHeight();
    }

    int contentWidth() {
        return boxSize() + 6 + super.contentWidth();
    }

    int contentHeight(int width) {
        return Math.max(boxSize(), super.contentHeight(width));
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        int box = boxSize();
        g.setColor(s.fgColor);
        g.drawRect(left, top, box - 1, box - 1);
        if (selected) {
            // The fill is inset 3 pixels on each side: a 14-pixel box gives an 8-pixel square.
            g.fillRect(left + 3, top + 3, box - 6, box - 6);
        }
        super.paintContent(g, s, left + box + 6, top, innerWidth - box - 6);
    }
}
