package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import com.nokia.mid.ui.CategoryBar;
import com.nokia.mid.ui.IconCommand;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/** A screen of the app: it knows the MIDlet, the loading state and whether the category bar shows with it. */
public class BaseScreen extends BaseForm {
    public static MP3TubeMidlet midlet;
    static boolean loading;
    public static int activeCategory;
    private static CategoryBar categoryBar;
    private final boolean withCategoryBar;

    public BaseScreen(MP3TubeMidlet midlet, boolean withCategoryBar) {
        BaseScreen.midlet = midlet;
        this.withCategoryBar = withCategoryBar;
    }

    /** Shows or ends the "loading..." state of the screen on show. */
    public static void setLoading(boolean on) {
        loading = on;
        AppController controller = AppController.getInstance();
        if (controller.current != null) {
            controller.current.getSoftkeyArea().setText(on ? "loading..." : "");
        }
        controller.reset();
    }

    /** A command for the tool bar: it comes before the screen's other commands. */
    public void addToolbarCommand(Link command) {
        commands.insertElementAt(BaseCommand.create(command), 0);
    }

    /** The app's one category bar (hot music, search, download), telling the given listener of a choice. */
    public CategoryBar getCategoryBar(CategoryListener listener) {
        if (categoryBar == null) {
            String[] names = {"hot music", "search", "download"};
            IconCommand[] elements = new IconCommand[names.length];
            for (int i = 0; i < names.length; i++) {
                Image icon = (Image) CommandEvent.loadImageFromResource("icons/category_" + i + ".png").getImage();
                elements[i] = new IconCommand(names[i], icon, icon, Command.SCREEN, 0);
            }
            categoryBar = new CategoryBar(elements, true);
        }
        CommandEvent.setCategoryListener(categoryBar, listener);
        return categoryBar;
    }

    public void refreshCategory(int index) {
        if (categoryBar != null) {
            categoryBar.setSelectedIndex(index);
        }
    }

    public void selectCategory(int index) {
        activeCategory = index;
        refreshCategory(index);
    }

    void shown() {
        getSoftkeyArea().setText(loading ? "loading..." : "");
        if (categoryBar != null) {
            categoryBar.setVisible(withCategoryBar);
        }
    }
}
