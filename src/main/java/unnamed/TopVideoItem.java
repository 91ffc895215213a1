package unnamed;

/** A video row of a list: title, category and thumbnail. */
public final class TopVideoItem {
    final String title;
    final String category;
    final Image2 thumb;

    public TopVideoItem(String title, String category, Image2 thumb) {
        this.title = title;
        this.category = category;
        this.thumb = thumb;
    }
}
