/*
 * Runs a video search and shows the results as a scrolling list. search clears the shared static
 * Vectors and fetches the search URL for the query. parseSearchResults turns the JSON "items"
 * array into Bundles and appends each field to parallel static Vectors. renderUI then draws a
 * count heading and one row per result from those Vectors. Because the Vectors are static, they
 * hold the most recent search, and getVideoIds exposes its ids in row order.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.util.Vector;

public final class SearchResultView extends BaseScreen implements CommandListener
,CategoryListener
{
	private ItemList itemList = new ItemList(); 
	private ScrollList resultList;
	private Link backCommand;

    private static byte[] searchData = null;
    private Vector videoList;
	/**
	 * Parallel lists: index i of each refers to the same result, and renderUI's rows follow that
	 * order.
	 */
	private static Vector titles = new Vector();
	private static Vector descriptions = new Vector();
	private static Vector defaultThumbs = new Vector();
	private static Vector mediumThumbs = new Vector();
	private static Vector videoIds = new Vector();
	/**
	 * Asks for at most 10 video results with snippet data; the encoded query and the key are
	 * appended for each search.
	 */
	private String searchUrlBase = MP3TubeMidlet.apiUrl + "/youtube/v3/search?part=snippet&maxResults=10&type=video&q=";

	public SearchResultView(MP3TubeMidlet midlet, boolean flag)
    {
        super(midlet, false);
        setTitle("search youtube");
        setLayout(new FormLayout(2));

        setCommandListener(this);
        
        backCommand = new Link("back");
        addCommand(backCommand);
        setBackCommand(backCommand);
        
    }
	public void search(String query)
	{
		// These are cleared first because parseSearchResults appends to them rather than replacing
		// them.
		titles.removeAllElements();
		descriptions.removeAllElements();
		defaultThumbs.removeAllElements();
		mediumThumbs.removeAllElements();
		videoIds.removeAllElements();
		
		setLoading(true);
		searchData = null;
	    try {
	    	String searchUrl  = searchUrlBase + query + "&key=" + MP3TubeMidlet.apiKey;
	    	searchData = HttpFetcher.fetch(searchUrl);
	    	Logger.log(2, "searchUrl:" + searchUrlBase + query);
		} catch (NetworkException e) {
    		removeAll();
    		Logger.log(3, "[initSearchData] NetworkException: " + e);
    		Logger.log(2, "isNetworkConnected:" + midlet.isNetworkConnected);
    		
            Label tabName = new Label("Video not found");
            tabName.getStyle().setFont(Fonts.fontDefault);
            tabName.getStyle().setFgColor(0xcccccc);
            tabName.getStyle().setAlignment(1);
            tabName.getStyle().setPadding(5, 5, 5, 5);
            addComponent(tabName);
	    	
	        setLoading(false);
	    }
	    // A body that is not a JSON object makes parseSearchResults return null, which renderUI
	    // reports as "video not found".
	    if (searchData != null) {
	        try {
		    	videoList = parseSearchResults(searchData);
		    	Logger.log(2, "vTopVideoData:" + videoList + " size: " + videoList.size());
			} catch (Exception e) {
	    		Logger.log(3, "Exception: " + e);
	        }
	    	renderUI();	
        }
	}

    /**
     * Returns one Bundle per item, holding the title, description, default and medium thumbnail
     * urls, and videoId. A body that is not a JSON object gives null. A JsonException while
     * walking the items stops the loop but keeps the items already read: if the third item lacks a
     * field, two are returned.
     */
    private static Vector parseSearchResults(byte [] b)
	{
		Vector v = new Vector();
		JsonObject root;

		try {
			root = new JsonObject(new String(b));
		} catch (JsonException e) {
			Logger.log(3, "SearchResultView",
					"parseSearchVideoData - Not a JSON object. Error:" + e);
			return null;
		}

		JsonArray items;
		JsonObject document;
		try {
			items = root.getArray("items");
			for (int i = 0; i < items.length(); i++) {
				document = items.getObject(i);
				
				String title = document.getObject("snippet").getString("title");
				String description = document.getObject("snippet").getString("description");
				String defaultThumb = document.getObject("snippet").getObject("thumbnails").getObject("default").getString("url");
				String mediumThumb = document.getObject("snippet").getObject("thumbnails").getObject("medium").getString("url");
				String videoId = document.getObject("id").getString("videoId");
				
				Logger.log(2, "parseVideoData", "JSON parsed title: " + title);
				Logger.log(2, "parseVideoData", "JSON parsed description: " + description);
				Logger.log(2, "parseVideoData", "JSON parsed default thumbnail: " + defaultThumb);
				Logger.log(2, "parseVideoData", "JSON parsed medium thumbnail: " + mediumThumb);
				Logger.log(2, "parseVideoData", "JSON parsed videoId: " + videoId);
				Logger.log(2, "parseVideoData", "---------------------------");
				Bundle item = new Bundle();

				item.put("title", title);

				item.put("description", description);

				item.put("default", defaultThumb);
				
				item.put("medium", mediumThumb);

				item.put("videoId", videoId);
				
				// Every field of the item is read before any add, so a failing item adds nothing
				// and the Bundle list and the static Vectors keep equal lengths.
				v.addElement(item);
				
				titles.addElement(title);
				descriptions.addElement(description);
				defaultThumbs.addElement(defaultThumb);
				mediumThumbs.addElement(mediumThumb);
				videoIds.addElement(videoId);
				
			}
		} catch (JsonException e) {
			Logger.log(3, "parseVideoData",
					"JSON no result. Error:" + e);
		}
		Logger.log(1, "parseVideoData",
				"---------------------------\n\n");
		return v;
	}

	private void renderUI() {

		Logger.log(2, "renderUI() [START]");

		removeAll();
		
		
		itemList.removeAll();

		Label titleLabel = new Label();

		titleLabel.getStyle().setMargin(0, 0, 0, 0);
		titleLabel.getStyle().setPadding(8, 0, 8, 8);
		titleLabel.getStyle().setFont(Fonts.fontDefault);
		titleLabel.getStyle().setFgColor(0xcccccc);
		titleLabel.getStyle().setAlignment(1);

		if (videoList != null) {
			// Heading text: two or more results give "found N videos", exactly one gives "found
			// only one video", and zero results or a null list give "video not found".
			if(videoList.size() > 1) {
				titleLabel.setText("found " + videoList.size() + " videos");
			} else if (videoList.size() == 1) {
				titleLabel.setText("found only one video");
			} else {
				titleLabel.setText("video not found");
			}
		} else {
			titleLabel.setText("video not found");
		}
		
		addComponent(titleLabel);
		Logger.log(2, "[searchResultView] - renderUI vVideoData: "
				+ videoList);
		if (videoList != null) {
			ItemList resultItemList = new ItemList();

			try {
				// The loop length comes from videoList, but the row data comes from titles and
				// defaultThumbs; these line up because parseSearchResults fills them in the same
				// step.
				for (int i = 0; i < videoList.size(); i++) {
					String title = CommandEvent
							.toUtf8(titles.elementAt(i).toString());
					String category = "music";
					Image2 thumb = CommandEvent
							.loadImage(defaultThumbs.elementAt(i).toString());

					TopVideoItem videoItem = new TopVideoItem(
							title, category, thumb);
					resultItemList.add(videoItem);
				}
				resultList = new ScrollList(resultItemList);
				TopItemStyle searchItemStyle = new TopItemStyle();
				resultList.setRenderer(searchItemStyle);
				resultList.addActionListener(new SearchResultSelectListener(this));

				addComponent(resultList);
			} catch (Exception e) {
				Logger.log(3, "SearchResultView", "Exception I: " + e);
			}
		}

		revalidate();
		
		// Loading ends here on the success path; the fetch-failure path clears it in search.
		setLoading(false);

		Logger.log(2, "renderUI() [END]");
	}
	public void onCategorySelected(int index) {
		
	}
	public void onCommand(CommandEvent evt) {
		Link eventSource = evt.getCommand();
		Logger.log(2, "EpisodeView", "cmd:" + eventSource);
		if (eventSource == backCommand) {
			
			midlet.showSearchView();
		} 
	}
	/**
	 * Shared static list whose positions match the rows drawn by the latest renderUI.
	 */
	static Vector getVideoIds() {
		return videoIds;
	}
	static ScrollList getResultList(SearchResultView searchResultView) {
		return searchResultView.resultList;
	}
}
