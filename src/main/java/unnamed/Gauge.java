/*
 * Progress bar drawn as a blue fill inside an outline one text line high, with an optional centred
 * percentage. When editable, it is focusable and a tap sets the value.
 */
package unnamed;

/** A progress bar from 0 to 100; an editable one takes its value from a tap. */
public class Gauge extends Component {
    private boolean editable = true;
    private boolean showPercentage;
    private int progress;

    public Gauge() {
        getStyle().setPadding(4, 4, 6, 6);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        repaint();
    }

    int contentHeight(int width) {
        return getStyle().font.getHeight() + 4;
    }

    void paintContent(Graphics g, Style s, int left, int top, int innerWidth) {
        int barHeight = s.font.getHeight() + 4;
        g.setColor(0x2f77d2);
        // The filled width is innerWidth * progress / 100; 200 px at 45 gives 90 px.
        g.fillRect(left, top, innerWidth * progress / 100, barHeight);
        g.setColor(s.fgColor);
        g.drawRect(left, top, innerWidth - 1, barHeight - 1);
        if (showPercentage) {
            String percent = progress + "%";
            // The label is centred across the inner width.
            g.drawString(percent, s.font, left + (innerWidth - s.font.stringWidth(percent)) / 2, top + 2);
        }
    }

    boolean isFocusable() {
        return editable;
    }

    void fire(int px, int py) {
        if (editable) {
            // The tap's x maps to a percentage, clamped to 0..100: inner x 10, width 200 and a tap
            // at 110 give 50. Math.max(1, …) keeps the divisor above zero when the insets fill the
            // width.
            setProgress(Math.max(0, Math.min(100, (px - innerX()) * 100 / Math.max(1, width - insetWidth()))));
        }
    }
}
