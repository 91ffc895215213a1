package unnamed;

public interface CategoryListener {

    public abstract void onItemSelected(int index);

}
