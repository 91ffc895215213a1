/*
 * Fetches the server's most popular list, at most 10 items, and checks that hot music shows the
 * same videos in the same order. Each row's title must be the snippet title, its category the
 * channel title, and its thumbnail a loaded image. It also checks that the view stack's top is
 * "top" after start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start: splash, then hot music lists the server's most popular music videos. */
public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(true);
    }

    @Test
    public void hotMusicListsTheServersMostPopularVideosInOrder() throws Exception {
        // The same path the app is expected to load at start, so both sides see the same
        // catalogue.
        JSONArray items = new JSONObject(new String(Phone.fetch("/youtube/v3/videos?chart=mostPopular&maxResults=10"), "UTF-8"))
                .getJSONArray("items");
        ScrollList list = HotMusicView.getTopList((HotMusicView) Phone.current());
        assertEquals(items.length(), list.model.items.size());
        for (int i = 0; i < items.length(); i++) {
            TopVideoItem row = (TopVideoItem) list.model.items.elementAt(i);
            assertEquals(items.getJSONObject(i).getJSONObject("snippet").getString("title"), row.title);
            assertEquals(items.getJSONObject(i).getJSONObject("snippet").getString("channelTitle"), row.category);
            // A positive width shows the thumbnail was fetched and decoded, not left empty.
            assertTrue(row.thumb.getWidth() > 0);
        }
        // After start the view stack must hold "top" on its top.
        assertEquals("top", indexcorp.mp3tube.MP3TubeMidlet.viewStack.peek());
    }
}
