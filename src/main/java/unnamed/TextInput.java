package unnamed;

/** A one-line text field, edited in the phone's native TextBox. */
public class TextInput extends InfoItem {
    public TextInput() {
        // One row, 12 columns wide, starting empty.
        super("", 1, 12);
        setUIID("TextField");
    }

    /** Flags of the input; the native TextBox takes their input type (NUMERIC, EMAILADDR...) and modifiers, free text for a type it lacks. */
    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public String getText() {
        return text;
    }
}
