package unnamed;

import java.util.Vector;

/** The toolkit's base: a rectangle with styles that measures and paints itself and takes taps and keys. */
public class Component {
    int x;
    int y;
    int width;
    int height;
    boolean focused;
    boolean pressed;
    private boolean visible = true;
    private int preferredWidth = -1;
    private Style style;
    private Style selectedStyle;
    private Style pressedStyle;

    public Component() {
        setUIID("Label");
    }

    /** Takes the look of a kind of component: "Label", "Button", "TextField", "ListItem", "Form"... */
    public void setUIID(String uiid) {
        style = new Style(uiid, false);
        selectedStyle = new Style(uiid, true);
        pressedStyle = new Style(uiid, true);
    }

    public Style getStyle() {
        return style;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    boolean isVisible() {
        return visible;
    }

    public void repaint() {
        AppController.getInstance().getRootContainer().repaint();
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        layout();
    }

    /** Containers place their children here. */
    void layout() {
    }

    int insetWidth() {
        return style.margin[2] + style.margin[3] + style.padding[2] + style.padding[3];
    }

    int insetHeight() {
        return style.margin[0] + style.margin[1] + style.padding[0] + style.padding[1];
    }

    int innerX() {
        return x + style.margin[2] + style.padding[2];
    }

    int innerY() {
        return y + style.margin[0] + style.padding[0];
    }

    int preferredWidth() {
        return preferredWidth >= 0 ? preferredWidth : contentWidth() + insetWidth();
    }

    /** The height this component wants when it is given the width. */
    int preferredHeight(int width) {
        return visible ? contentHeight(width - insetWidth()) + insetHeight() : 0;
    }

    int contentWidth() {
        return 0;
    }

    int contentHeight(int width) {
        return 0;
    }

    void paint(Graphics g) {
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        Style s = pressed ? pressedStyle : focused ? selectedStyle : style;
        int bx = x + style.margin[2];
        int by = y + style.margin[0];
        int bw = width - style.margin[2] - style.margin[3];
        int bh = height - style.margin[0] - style.margin[1];
        int[] clip = g.clip(bx, by, bw, bh);
        if (s.bgPainter != null) {
            s.bgPainter.paint(g, new PaintContext(bx, by, bw, bh));
        } else if (s.opaque) {
            g.setColor(s.bgColor);
            g.fillRect(bx, by, bw, bh);
        }
        paintContent(g, s, innerX(), innerY(), width - insetWidth());
        g.restoreClip(clip);
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
    }

    /** Where a text of this width starts, by the style's alignment. */
    static int alignedX(Style s, int left, int innerWidth, int textWidth) {
        return s.alignment == 4 ? left + (innerWidth - textWidth) / 2 : left;
    }

    boolean contains(int px, int py) {
        return visible && px >= x && px < x + width && py >= y && py < y + height;
    }

    /** The component at a point: this one, or for a container the child there. */
    Component componentAt(int px, int py) {
        return contains(px, py) ? this : null;
    }

    void collectFocusable(Vector into) {
        if (visible && isFocusable()) {
            into.addElement(this);
        }
    }

    boolean isFocusable() {
        return false;
    }

    /** A tap on it, or the fire key while it has the focus. */
    void fire(int px, int py) {
    }

    /** Up and down (game actions) inside the component; false when it leaves them to the screen. */
    boolean moveFocus(int gameAction) {
        return false;
    }

    /** The part of it the screen keeps in view while it has the focus. */
    int[] focusArea() {
        return new int[] {y, height};
    }
}
