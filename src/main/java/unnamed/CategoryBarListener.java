/*
 * Adapts a Nokia CategoryBar selection callback to a CategoryListener, passing on only the
 * selected index and dropping the source bar.
 */
package unnamed;

import com.nokia.mid.ui.CategoryBar;
import com.nokia.mid.ui.ElementListener;

final class CategoryBarListener implements ElementListener {

    private final CategoryListener categoryListener;

    CategoryBarListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public final void notifyElementSelected(CategoryBar source, int index) {
        this.categoryListener.onCategorySelected(index);
    }
}
