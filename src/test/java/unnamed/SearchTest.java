/*
 * Types queries into the search screen through the phone's native text box, fires its Search
 * button, and compares the result rows with the server's own reply to the same query. The other
 * tests cover a failed search after a good one, a blank query, a query with no matches, and the
 * category bar's marked choice. Each test leaves the app on the search screen or on download
 * history, and search() opens the search screen only when it isn't showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** Searching YouTube from the search screen, and the category bar. */
public class SearchTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(true);
    }

    /** Types the words on the search screen and fires its Search button. */
    static void search(String words) throws Exception {
        if (!(Phone.current() instanceof SearchMenuView)) {
            Phone.choose("search");
            Phone.waitForScreen(SearchMenuView.class);
        }
        SearchMenuView view = (SearchMenuView) Phone.current();
        // Phone.type taps the field, waits for the native TextBox, sets its text and commits it
        // with the field's done command.
        Phone.type(view.searchField, words);
        // The first Command2 on the search screen is taken as its Search button.
        Phone.tap((Component) Phone.find(view, Command2.class).firstElement());
    }

    @Test
    public void twoWordsListTheServersMatchesAndBackLeadsToTheSearchScreen() throws Exception {
        search("summer rain");
        Phone.waitForScreen(SearchResultView.class);
        // The expected rows come from the same search path, with at most 10 results and the space
        // encoded as %20.
        JSONArray items = new JSONObject(new String(Phone.fetch("/youtube/v3/search?maxResults=10&q=summer%20rain"), "UTF-8"))
                .getJSONArray("items");
        Vector texts = Phone.texts(Phone.current());
        // The first label is the header, for example "found 10 videos" when the server returns ten
        // items.
        assertEquals("found " + items.length() + " videos", texts.firstElement());
        ScrollList list = SearchResultView.getResultList((SearchResultView) Phone.current());
        assertEquals(items.length(), list.model.items.size());
        for (int i = 0; i < items.length(); i++) {
            TopVideoItem row = (TopVideoItem) list.model.items.elementAt(i);
            assertEquals(items.getJSONObject(i).getJSONObject("snippet").getString("title"), row.title);
            // Every search row shows the category "music", whereas hot music rows show the channel
            // title.
            assertEquals("music", row.category);
        }
        Phone.tapRow(list, 1);
        Phone.waitForScreen(VideoDetailView.class);
        Phone.settle();
        assertTrue(Phone.texts(Phone.current()).contains(items.getJSONObject(1).getJSONObject("snippet").getString("title")));
        // Two backs walk the way in reverse: detail to results, then results to the search screen.
        Phone.choose("back");
        Phone.waitForScreen(SearchResultView.class);
        Phone.choose("back");
        Phone.waitForScreen(SearchMenuView.class);
    }

    @Test
    public void aFailedSearchAfterAFoundOneSaysVideoNotFound() throws Exception {
        search("summer rain");
        Phone.waitForScreen(SearchResultView.class);
        Phone.choose("back");
        Phone.waitForScreen(SearchMenuView.class);
        // Every /youtube/ path answers 503 until the result screen appears, so the "neon" search
        // fails.
        Phone.serve("/youtube/", 503, new byte[0]);
        search("neon");
        Phone.waitForScreen(SearchResultView.class);
        Phone.server.removeContext("/youtube/");
        // The failure screen holds only this one label; none of the earlier summer rain rows
        // remain.
        assertEquals("[Video not found]", Phone.texts(Phone.current()).toString());
        Phone.choose("back");
        Phone.waitForScreen(SearchMenuView.class);
    }

    @Test
    public void anEmptyFieldAsksForATitleAndShowsNoResults() throws Exception {
        // Only spaces counts as empty: an alert appears and the app stays on the search screen.
        search("  ");
        assertEquals("Please input your search title", Phone.answer(true));
        Phone.settle();
        assertTrue(Phone.current() instanceof SearchMenuView);
    }

    @Test
    public void aQueryWithoutMatchesSaysVideoNotFound() throws Exception {
        search("polka");
        Phone.waitForScreen(SearchResultView.class);
        // A search that succeeds with no matches shows this lower-case header, unlike the failure
        // text checked above.
        assertEquals("video not found", Phone.texts(Phone.current()).firstElement());
        Phone.choose("back");
        Phone.waitForScreen(SearchMenuView.class);
    }

    @Test
    public void theCategoryBarLeadsFromHotMusicToDownloadHistory() throws Exception {
        Phone.choose("hot music");
        Phone.waitForScreen(HotMusicView.class);
        // The chosen category's command carries the "> " mark.
        assertTrue(Phone.labels().contains("> hot music"));
        Phone.choose("download");
        Phone.waitForScreen(DownloadView.class);
        assertTrue(Phone.labels().contains("> download"));
        assertTrue(Phone.labels().contains("edit"));
    }
}
