package unnamed;

/**
 * How a component looks: colours, font, padding and margin (top, bottom, left, right), alignment and an optional
 * background painter. The background colour is painted only where the style is opaque: screens, buttons, text
 * fields and selected rows; plain labels and text areas show what is behind them.
 */
public final class Style {
    int fgColor = 0xffffff;
    int bgColor = 0x101010;
    boolean opaque;
    int[] padding = {2, 2, 2, 2};
    int[] margin = {0, 0, 0, 0};
    Colors font = Fonts.fontDefault;
    int alignment = 1;
    Painter bgPainter;

    Style(String uiid, boolean selected) {
        if ("Form".equals(uiid) || "Title".equals(uiid)) {
            opaque = true;
            bgColor = "Title".equals(uiid) ? 0x202020 : 0x101010;
            font = "Title".equals(uiid) ? Fonts.fontMedium : font;
        } else if ("Button".equals(uiid) || "TextField".equals(uiid)) {
            opaque = true;
            bgColor = selected ? 0x2f77d2 : "Button".equals(uiid) ? 0x404040 : 0xf4f4f4;
            fgColor = "Button".equals(uiid) || selected ? 0xffffff : 0x101010;
            alignment = "Button".equals(uiid) ? 4 : 1;
            padding = new int[] {6, 6, 6, 6};
            margin = new int[] {3, 3, 5, 5};
        } else if (selected && ("ListItem".equals(uiid) || "List".equals(uiid))) {
            opaque = "ListItem".equals(uiid);
            bgColor = 0x2f77d2;
        }
    }

    public void setFgColor(int color) {
        fgColor = color;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding = new int[] {top, bottom, left, right};
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin = new int[] {top, bottom, left, right};
    }

    /** side: 0 top, 1 bottom, 2 left, 3 right. */
    public void setSideMargin(int side, int gap) {
        margin[side] = gap;
    }

    public void setFont(Colors font) {
        this.font = font;
    }

    /** 1 left, 4 center. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBgPainter(Painter painter) {
        bgPainter = painter;
    }
}
