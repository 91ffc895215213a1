package unnamed;

import java.util.Hashtable;

/** A video's fields by name. */
public final class Bundle extends Hashtable {
}
