/*
 * A component that draws an optional icon and then its text on one line, measured with the style's
 * font.
 */
package unnamed;

/** A line of text and/or an icon. */
public class Label extends Component {
    String text;
    Image2 icon;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
    }

    public Label(Image2 icon) {
        this("");
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setIcon(Image2 icon) {
        this.icon = icon;
    }

    int iconWidth() {
        // The 4-pixel gap after the icon counts only when there is text.
        return icon == null ? 0 : icon.getWidth() + (text.length() > 0 ? 4 : 0);
    }

    int contentWidth() {
        return iconWidth() + getStyle().font.stringWidth(text);
    }

    int contentHeight(int width) {
        // An empty label without an icon still takes one font line; with an icon and no text, only
        // the icon's height counts.
        int textHeight = text.length() > 0 || icon == null ? getStyle().font.getHeight() : 0;
        return Math.max(icon == null ? 0 : icon.getHeight(), textHeight);
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        // Icon and text align as one block. Example: centred, with a 20-pixel icon and 60-pixel
        // text in 100, the start is left plus (100 - 84) / 2 = 8.
        int start = alignedX(s, left, innerWidth, iconWidth() + getStyle().font.stringWidth(text));
        g.drawImage(icon, start, top);
        g.setColor(s.fgColor);
        g.drawString(text, s.font, start + iconWidth(), top);
    }
}
