/*
 * Text that wraps to the given width and paints one line per font height. While editable it is
 * focusable, and firing it puts a native TextBox holding the text on the display. When the box
 * calls back, commandAction takes its text, puts the root container back and lays out the current
 * screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/** Text wrapped to the width; an editable one is edited in the phone's native TextBox when tapped. */
public class InfoItem extends Component implements javax.microedition.lcdui.CommandListener {
    String text;
    private final int rows;
    private final int columns;
    private boolean editable = true;
    private boolean growByContent;
    /**
     * TextField constraint bits for the native box; 0 unless set.
     */
    int constraint;
    final Command done = new Command("OK", Command.OK, 1);

    public InfoItem(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
        this.columns = columns;
        setUIID("TextArea");
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGrowByContent(boolean growByContent) {
        this.growByContent = growByContent;
    }

    Vector lines(int width) {
        return CommandEvent.wrapText(text, getStyle().font, width);
    }

    int contentWidth() {
        return columns * getStyle().font.stringWidth("W");
    }

    int contentHeight(int width) {
        // With growByContent the height follows the wrapped line count at this width, otherwise it
        // is fixed. Example: rows 3 and a 16-pixel font give 48 whatever the text.
        int lines = growByContent ? lines(width).size() : rows;
        return lines * getStyle().font.getHeight();
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        // All wrapped lines are drawn; Component.paint's clip cuts any past the height.
        Vector lines = lines(innerWidth);
        g.setColor(s.fgColor);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            g.drawString(line, s.font, alignedX(s, left, innerWidth, s.font.stringWidth(line)), top + i * s.font.getHeight());
        }
    }

    boolean isFocusable() {
        return editable;
    }

    void fire(int px, int py) {
        if (editable) {
            // The box holds at least 256 characters, or the text's length if that is longer. A
            // type part above DECIMAL is cleared to ANY, keeping only the modifier flags.
            TextBox box = new TextBox(null, text, Math.max(256, text.length()),
                    (constraint & TextField.CONSTRAINT_MASK) <= TextField.DECIMAL ? constraint : constraint & ~TextField.CONSTRAINT_MASK);
            box.addCommand(done);
            box.setCommandListener(this);
            AppController.getInstance().display().setCurrent(box);
        }
    }

    /** The native TextBox is done: its text comes back here. */
    public void commandAction(Command command, Displayable box) {
        // Takes the box's text whatever the command is.
        text = ((TextBox) box).getString();
        AppController.getInstance().display().setCurrent(AppController.getInstance().getRootContainer());
        AppController.getInstance().reset();
    }
}
