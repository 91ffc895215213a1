package unnamed;

/** A command of a screen: a label and an optional icon; BaseCommand makes it a native command. */
public final class Link {
    private final String label;
    private final Image2 icon;

    public Link(String label) {
        this(label, null);
    }

    public Link(String label, Image2 icon) {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public Image2 getIcon() {
        return icon;
    }

    public String toString() {
        return label;
    }
}
