package unnamed;

import javax.microedition.lcdui.Font;

/** A font of the toolkit: wraps the phone's lcdui Font. */
public final class Colors {
    final Font font;

    private Colors(Font font) {
        this.font = font;
    }

    public static Colors createFont(int face, int style, int size) {
        return new Colors(Font.getFont(face, style, size));
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public int getHeight() {
        return font.getHeight();
    }
}
