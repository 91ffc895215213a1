/*
 * Paints one row: a selected row gets the style's background, every row gets a one-pixel divider
 * at its bottom, and the text is inset 6 pixels.
 */
package unnamed;

/** Draws a list row as one line of text. */
public class TextItemStyle {
    int rowHeight() {
        // Leaves 6 pixels above and below the text.
        return Fonts.fontDefault.getHeight() + 12;
    }

    void paintRow(Graphics g, Style s, Object item, int x, int y, int width, boolean selected) {
        if (selected) {
            g.setColor(s.bgColor);
            g.fillRect(x, y, width, rowHeight());
        }
        g.setColor(0x303030);
        g.fillRect(x, y + rowHeight() - 1, width, 1);
        g.setColor(s.fgColor);
        g.drawString(item.toString(), s.font, x + 6, y + 6);
    }
}
