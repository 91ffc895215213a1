/*
 * Reuses the text row for background and divider by passing an empty string, then draws the
 * thumbnail and two clipped text lines to its right.
 */
package unnamed;

/** Draws a video row: its thumbnail, title and category. */
public class TopItemStyle extends TextItemStyle {
    int rowHeight() {
        return 64;
    }

    void paintRow(Graphics g, Style s, Object item, int x, int y, int width, boolean selected) {
        TopVideoItem video = (TopVideoItem) item;
        super.paintRow(g, s, "", x, y, width, selected);
        g.drawImage(video.thumb, x + 2, y + 2);
        // With a 48-pixel thumbnail the text starts at x + 56; with none, at x + 8.
        int textX = x + 2 + (video.thumb == null ? 0 : video.thumb.getWidth()) + 6;
        // The clip keeps long titles inside the row and is restored afterwards.
        int[] clip = g.clip(textX, y, x + width - textX, rowHeight());
        g.setColor(s.fgColor);
        g.drawString(video.title, Fonts.fontSmallBold, textX, y + 8);
        g.setColor(selected ? s.fgColor : 0xcccccc);
        g.drawString(video.category, Fonts.fontSmall, textX, y + 12 + Fonts.fontSmallBold.getHeight());
        g.restoreClip(clip);
    }
}
