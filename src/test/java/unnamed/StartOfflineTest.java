/*
 * Boots with boot(false), which points the app at port 1, where nothing answers, and checks that
 * both network screens say so. Hot music shows a no-internet message and the MIDlet reports no
 * connection; search refuses with an alert.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start with the server down. */
public class StartOfflineTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(false);
    }

    @Test
    public void hotMusicSaysItNeedsTheInternet() throws Exception {
        Phone.choose("hot music");
        Phone.settle();
        // The message is the first InfoItem on the hot music screen.
        InfoItem message = (InfoItem) Phone.find(Phone.current(), InfoItem.class).firstElement();
        assertEquals("Video list cannot be displayed without the internet connection enabled", message.text);
        assertFalse(Phone.midlet().isNetworkConnected);
    }

    @Test
    public void searchNeedsTheNetwork() throws Exception {
        Phone.choose("search");
        Phone.waitForScreen(SearchMenuView.class);
        SearchMenuView search = (SearchMenuView) Phone.current();
        Phone.type(search.searchField, "summer rain");
        Phone.tap((Component) Phone.find(search, Command2.class).firstElement());
        // Compared exactly, so the trailing space is part of the expected text.
        assertEquals("Needs network connection in order to search content ", Phone.answer(true));
    }
}
