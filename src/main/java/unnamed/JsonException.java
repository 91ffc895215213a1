package unnamed;

/** A text that is not the JSON expected. */
public final class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
