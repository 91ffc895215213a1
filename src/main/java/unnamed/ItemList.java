/*
 * Holds a ScrollList's rows in a Vector, which ScrollList reads directly to size, paint and select
 * rows.
 */
package unnamed;

import java.util.Vector;

/** The rows of a ScrollList. */
public final class ItemList {
    final Vector items = new Vector();

    public void add(Object item) {
        items.addElement(item);
    }

    public void removeAll() {
        items.removeAllElements();
    }
}
