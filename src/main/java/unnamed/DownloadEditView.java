/*
 * Lists the saved download history as selectable items and deletes the chosen entries. renderUI
 * reads every record from the download store and parses each non-null one into a title. It keeps
 * the titles in titles and the matching list items in itemList at the same positions, and adds the
 * items to the screen. When the remove command fires, getSelectedIndices turns the checked items
 * into positions. removeSelectedDownloads then uses those positions to look up titles, drop their
 * records and delete their files, and the screen returns to the download view.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class DownloadEditView
extends BaseScreen
implements CommandListener, CategoryListener {
    private Link backCommand;
    private Link removeCommand;
    private Vector downloadNames = new Vector();
    /**
     * Holds one parsed title per non-null record, appended together with its list item, so a
     * position in itemList is also a position in titles.
     */
    private Vector titles = new Vector();
    private ListItem listItem;
    private Vector itemList;
    protected int[] selectedIndices;

    public DownloadEditView(MP3TubeMidlet appMidlet, boolean flag) {
        super(appMidlet, false);
        this.setTitle("edit download history");
        this.setLayout(new FormLayout(2));
        this.setCommandListener(this);
        Image2 removeIcon = CommandEvent.loadImageFromResource("icons/icon_remove.png");
        this.removeCommand = new Link("remove", removeIcon);
        this.addToolbarCommand(this.removeCommand);
        this.backCommand = new Link("back");
        this.addCommand(this.backCommand);
        this.setBackCommand(this.backCommand);
    }

    /**
     * Rebuilds the screen from scratch; removeAll first keeps repeated calls from stacking
     * duplicate items, and the finally block closes the store even when reading or parsing throws.
     */
    public final void renderUI() {
        this.removeAll();
        DownloadStore mp3ds = null;
        try {
            this.itemList = new Vector();
            mp3ds = new DownloadStore("mp3tube");
            this.downloadNames.removeAllElements();
            this.titles.removeAllElements();
            this.downloadNames = mp3ds.getRecords();
            Logger.log(2, "DownloadEditView", new StringBuffer("renderUI - vDownload size:").append(this.downloadNames.size()).toString());
            // An empty store adds no items, so itemList stays empty and a later remove command
            // finds zero selections and only shows the notice.
            if (this.downloadNames != null && this.downloadNames.size() > 0) {
                int j = 0;
                while (j < this.downloadNames.size()) {
                    // Null records are skipped, but j still advances, so each item is inserted at
                    // its record's index rather than at a compacted position.
                    if (this.downloadNames.elementAt(j) == null) {
                        ++j;
                        continue;
                    }
                    String mp = (String)this.downloadNames.elementAt(j);
                    String title = DownloadStore.parseTitle(mp);
                    this.listItem = new ListItem(title.toLowerCase());
                    this.listItem.setUIID("ListItem");
                    this.itemList.addElement((Object)this.listItem);
                    this.titles.addElement(title);
                    this.addComponent(j, this.listItem);
                    ++j;
                }
            }
        }
        catch (Exception e) {
            Logger.log(3, "DownloadEditView", new StringBuffer("renderUI: ").append(e.toString()).toString());
        }
        finally {
            if (mp3ds != null) {
                mp3ds.close();
                mp3ds = null;
            }
        }
        this.addCommandListener(new EditViewSelectionListener(this));
    }

    public final void onCategorySelected(int index) {
    }

    public final void onCommand(CommandEvent event) {
        Link cmd = event.getCommand();
        Logger.log(2, "DownloadEditView", new StringBuffer("cmd:").append(cmd).toString());
        if (cmd == this.backCommand) {
            BaseScreen.midlet.showDownloadView();
            return;
        }
        if (cmd == this.removeCommand) {
            // With nothing checked, the notice is shown instead of the confirmation; either way
            // the branch ends by going back to the download view.
            if (this.getSelectedIndices().length == 0) {
                AlertDialog.show("remove favorite", "No selected item to remove.", "OK", null);
            } else {
                boolean isRemove = AlertDialog.show("edit download", "Remove download?", "Yes", "No");
                if (isRemove) {
                    this.removeSelectedDownloads();
                }
            }
            BaseScreen.midlet.showDownloadView();
            return;
        }
    }

    /**
     * Uses two passes over itemList: the first counts checked items so the array is exactly that
     * long, the second writes their positions. For example, items [checked, unchecked, checked]
     * give size 2 and the result {0, 2}, because index counts every item while j counts only
     * checked ones.
     */
    public final int[] getSelectedIndices() {
        Enumeration e = this.itemList.elements();
        int size = 0;
        while (e.hasMoreElements()) {
            ListItem listItem = (ListItem)e.nextElement();
            if (!listItem.isSelected()) continue;
            ++size;
        }
        int[] selectedIndices = new int[size];
        int index = 0;
        int j = 0;
        e = this.itemList.elements();
        while (e.hasMoreElements()) {
            ListItem listItem = (ListItem)e.nextElement();
            if (listItem.isSelected()) {
                selectedIndices[j] = index;
                ++j;
            }
            ++index;
        }
        return selectedIndices;
    }

    /**
     * Opens the store lazily on the first selected item and closes it in the finally block. Each
     * record is removed before its file, and the entry is rebuilt from basePath plus the title,
     * the same form used when it is re-added.
     */
    private void removeSelectedDownloads() {
        DownloadStore store = null;
        Logger.log(2, new StringBuffer("[Start] REMOVE from favorite - getSelectedIndices().length: ").append(this.getSelectedIndices().length).toString());
        try {
            int i = 0;
            while (i < this.getSelectedIndices().length) {
                Logger.log(2, new StringBuffer("selected item - Title: ").append(this.titles.elementAt(this.getSelectedIndices()[i]).toString()).toString());
                if (store == null) {
                    store = new DownloadStore("mp3tube");
                }
                String title = this.titles.elementAt(this.getSelectedIndices()[i]).toString();
                store.removeRecord(DownloadStore.toEntry(new StringBuffer(String.valueOf(CommandEvent.basePath)).append(title).toString(), title));
                String urlPath = new StringBuffer(String.valueOf(CommandEvent.basePath)).append(title).toString();
                FileConnection fc = null;
                try {
                    // The file is opened only when the title has no '/', '\\' or '%', the
                    // characters VideoDetailView.toFileName replaces, so the title names a single
                    // file directly under basePath; otherwise only the record is removed.
                    if (title.indexOf('/') < 0 && title.indexOf('\\') < 0 && title.indexOf('%') < 0) {
                        fc = (FileConnection)Connector.open(urlPath);
                        if (fc.exists()) {
                            fc.delete();
                        }
                    }
                }
                catch (IOException e2) {
                    // If opening or deleting the file throws IOException, the record is put back
                    // so the history still lists a file that was not deleted.
                    store.addRecord(DownloadStore.toEntry(urlPath, title));
                }
                finally {
                    // Errors while closing are ignored so the loop moves on to the next selected
                    // item.
                    try {
                        if (fc != null) {
                            fc.close();
                        }
                    }
                    catch (IOException e3) {
                    }
                }
                ++i;
            }
            BaseScreen.midlet.showDownloadView();
        }
        catch (Exception e) {
            Logger.log(3, new StringBuffer("removeDownload - Exception: ").append((Object)e).toString());
        }
        finally {
            if (store != null) {
                store.close();
                store = null;
            }
        }
    }
}
