/*
 * Seeds two empty mp3 files and their store records under the fresh emulator home, then opens
 * download history. It checks two things: tapping a row names that row's file in an alert, and the
 * edit screen's remove. Remove refuses with nothing ticked, keeps everything when the confirmation
 * is declined, and on confirmation deletes only the ticked entry's record and file. Both tests
 * share the one booted app and the one store, so what one removes is gone for the other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Download history, and removing downloads in its edit screen. */
public class DownloadHistoryTest {
    static File folder;

    @BeforeClass
    public static void start() throws Exception {
        // Boot must come first: it points user.home at a new directory, and the folder below is
        // derived from user.home.
        Phone.boot(true);
        folder = new File(System.getProperty("user.home"), ".microemulator/filesystem/e/mp3tube");
        DownloadStore store = new DownloadStore("mp3tube");
        String[] titles = {"Neon Lights.mp3", "Summer Rain.mp3"};
        for (int i = 0; i < titles.length; i++) {
            // Empty files are enough; the removal test only checks whether each one still exists.
            new FileOutputStream(new File(folder, titles[i])).close();
            // Each record pairs the file's path under CommandEvent.basePath with its title, in the
            // form DownloadStore.toEntry builds.
            store.addRecord(DownloadStore.toEntry(CommandEvent.basePath + titles[i], titles[i]));
        }
        store.close();
        // Download history is opened only after both records are written, so it lists both.
        Phone.choose("download");
        Phone.waitForScreen(DownloadView.class);
    }

    /**
     * Reopens the store on each call, so the titles reflect what the app has saved by then, in
     * record order.
     */
    static Vector titles() throws Exception {
        DownloadStore store = new DownloadStore("mp3tube");
        Vector titles = new Vector();
        for (int i = 0; i < store.getRecords().size(); i++) {
            titles.addElement(DownloadStore.parseTitle((String) store.getRecords().elementAt(i)));
        }
        store.close();
        return titles;
    }

    static void edit() throws Exception {
        Phone.choose("edit");
        Phone.waitForScreen(DownloadEditView.class);
    }

    @Test
    public void aTappedEntryNamesItsFile() throws Exception {
        // Row 1 is the second seeded entry, Summer Rain, while both entries are still listed.
        Phone.tapRow(DownloadView.getDownloadList((DownloadView) Phone.current()), 1);
        assertEquals("Please go to file application and open file:///e/mp3tube/Summer Rain.mp3", Phone.answer(true));
    }

    @Test
    public void removingTheTickedEntryKeepsOnlyTheOther() throws Exception {
        edit();
        Phone.choose("remove");
        assertEquals("No selected item to remove.", Phone.answer(true));
        Phone.waitForScreen(DownloadView.class);
        assertEquals(2, titles().size());
        edit();
        // The first ListItem is the tick box of the first record, Neon Lights.
        Phone.tap((Component) Phone.find(Phone.current(), ListItem.class).elementAt(0));
        Phone.choose("remove");
        assertEquals("Remove download?", Phone.answer(false));
        Phone.waitForScreen(DownloadView.class);
        assertEquals(2, titles().size());
        edit();
        Phone.tap((Component) Phone.find(Phone.current(), ListItem.class).elementAt(0));
        Phone.choose("remove");
        assertEquals("Remove download?", Phone.answer(true));
        Phone.waitForScreen(DownloadView.class);
        assertEquals("[Summer Rain.mp3]", titles().toString());
        assertFalse(new File(folder, "Neon Lights.mp3").exists());
        assertTrue(new File(folder, "Summer Rain.mp3").exists());
        ScrollList list = DownloadView.getDownloadList((DownloadView) Phone.current());
        // The list model holds the remaining title in lower case, while the store keeps its
        // original case.
        assertEquals("[summer rain.mp3]", list.model.items.toString());
    }
}
