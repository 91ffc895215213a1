/*
 * Callback that receives the index of the category that was chosen.
 */
package unnamed;

public interface CategoryListener {

    public abstract void onCategorySelected(int index);

}
