/*
 * Shows the download history screen. renderUI reads the records of the "mp3tube" DownloadStore and
 * lists their parsed titles in a scrolling list, or shows a placeholder text when there are none.
 * Commands and category bar picks are passed on to the midlet's navigation methods or to
 * AppController. The records Vector and the ScrollList live in fields that each renderUI call
 * replaces, and static accessors let DownloadItemListener map a selection back to its stored
 * record.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.util.Vector;

public final class DownloadView
extends BaseScreen
implements CommandListener, CategoryListener {
    private Link aboutCommand;
    private Link helpCommand;
    private Link exitCommand;
    private Link storeCommand;
    private Link editCommand;
    private ScrollList downloadList;
    private ItemList listModel = new ItemList();
    private Vector downloadNames;
    private Vector unusedNames = new Vector();

    public DownloadView(MP3TubeMidlet appMidlet, boolean flag) {
        super(appMidlet, true);
        this.setTitle("download history");
        this.setLayout(new FormLayout(2));
        this.setCommandListener(this);
        this.editCommand = new Link("edit");
        this.helpCommand = new Link("help");
        this.aboutCommand = new Link("about");
        this.exitCommand = new Link("exit");
        this.storeCommand = new Link("nokia Store");
        this.addCommand(this.storeCommand);
        this.addCommand(this.helpCommand);
        this.addCommand(this.aboutCommand);
        this.addCommand(this.editCommand);
        this.addCommand(this.exitCommand);
        // Back reuses the exit link, so pressing back takes the exit branch of onCommand and ends
        // the application.
        this.setBackCommand(this.exitCommand);
    }

    public final void renderUI() {
        // Clears both the screen and the list model first, so that repeated calls rebuild the
        // content instead of appending to it.
        this.removeAll();
        this.listModel.removeAll();
        DownloadStore mp3ds = null;
        try {
            mp3ds = new DownloadStore("mp3tube");
            // This Vector replaces the one from the previous render and is what
            // DownloadItemListener reads through getDownloadNames.
            this.downloadNames = mp3ds.getRecords();
            String entry = null;
            String title = null;
            Logger.log(2, "DownloadView", new StringBuffer("renderUI - vDownload size:").append(this.downloadNames.size()).toString());
            if (this.downloadNames != null && this.downloadNames.size() > 0) {
                this.unusedNames.removeAllElements();
                int j = 0;
                while (j < this.downloadNames.size()) {
                    // Null records get no row; every other record's parsed title is added to the
                    // model in lowercase.
                    if (this.downloadNames.elementAt(j) == null) {
                        ++j;
                        continue;
                    }
                    entry = (String)this.downloadNames.elementAt(j);
                    title = DownloadStore.parseTitle(entry);
                    this.listModel.add(title.toLowerCase());
                    ++j;
                }
                // A new ScrollList and listener are made on each render, and the listener resolves
                // selections against this render's records.
                this.downloadList = new ScrollList(this.listModel);
                TextItemStyle itemStyle = new TextItemStyle();
                this.downloadList.setRenderer(itemStyle);
                this.downloadList.addActionListener(new DownloadItemListener(this));
                this.addComponent(this.downloadList);
                return;
            }
            // Reached only when the record Vector is empty: the network flag is logged and a
            // non-editable text that grows with its content is shown instead of the list.
            Logger.log(2, new StringBuffer("isNetworkConnected:").append(BaseScreen.midlet.isNetworkConnected).toString());
            InfoItem info = new InfoItem("No download video list", 2, 10);
            info.setEditable(false);
            info.setGrowByContent(true);
            info.setUIID("Label");
            info.getStyle().setFgColor(16777215);
            info.getStyle().setAlignment(1);
            info.getStyle().setPadding(5, 5, 5, 5);
            info.getStyle().setFont(Colors.createFont(0, 0, 8));
            this.addComponent(info);
            return;
        }
        catch (Exception e) {
            // A failure while reading the store is only logged, and the screen keeps whatever
            // components were added before it.
            Logger.log(3, new StringBuffer("renderUI() - Exception: ").append((Object)e).toString());
            return;
        }
        finally {
            // The store is closed on every path, including the early returns and the exception
            // branch.
            if (mp3ds != null) {
                mp3ds.close();
                mp3ds = null;
            }
        }
    }

    /**
     * Category bar indices 0, 1 and 2 open the top, search and download views; any other index
     * does nothing.
     */
    public final void onCategorySelected(int index) {
        Logger.log(2, "DownloadView", new StringBuffer("Categorybar select: ").append(index).toString());
        if (index == 0) {
            BaseScreen.midlet.showTopView();
            return;
        }
        if (index == 1) {
            BaseScreen.midlet.showSearchView();
            return;
        }
        if (index == 2) {
            BaseScreen.midlet.showDownloadView();
            return;
        }
    }

    public final void onCommand(CommandEvent event) {
        // Commands are matched by identity against the links made in the constructor; any other
        // command is ignored.
        Link cmd = event.getCommand();
        Logger.log(2, "DownloadView", new StringBuffer("cmd:").append(cmd).toString());
        if (cmd == this.aboutCommand) {
            BaseScreen.midlet.showAbout();
            return;
        }
        if (cmd == this.helpCommand) {
            BaseScreen.midlet.showHelp();
            return;
        }
        if (cmd == this.exitCommand) {
            AppController.getInstance().exit();
            return;
        }
        if (cmd == this.storeCommand) {
            BaseScreen.midlet.openUrl("http://store.ovi.mobi");
            return;
        }
        if (cmd == this.editCommand) {
            BaseScreen.midlet.showDownloadEditView();
            return;
        }
    }

    /**
     * Static accessors give the listener classes in this package the private list and records.
     */
    static ScrollList getDownloadList(DownloadView view) {
        return view.downloadList;
    }

    static Vector getDownloadNames(DownloadView view) {
        return view.downloadNames;
    }
}
