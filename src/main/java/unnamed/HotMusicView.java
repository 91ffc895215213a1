/*
 * Home screen that lists top videos from data the midlet holds in static collections, with
 * category-bar navigation and menu links. renderUI rebuilds the whole screen: one list row for
 * each entry of topVideoData, or a no-connection message when that data is null. It then selects
 * category 0. Category indexes and menu links are routed to midlet or AppController calls.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

public final class HotMusicView extends BaseScreen implements CommandListener
,CategoryListener
{
	private ScrollList topList;

	private Link helpCommand;

	private Link aboutCommand;

	private Link exitCommand;

	private Link storeCommand;

	public HotMusicView(MP3TubeMidlet midlet, boolean flag)
    {
        super(midlet, true);
        setTitle("hot music");
        setLayout(new FormLayout(2));

        setCommandListener(this);
        
        helpCommand = new Link("help");
        aboutCommand = new Link("about");
        exitCommand = new Link("exit");

        storeCommand = new Link("nokia Store");
        addCommand(storeCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        // The exit link is also the back action, so pressing back leaves the app the same way the
        // exit menu item does.
        setBackCommand(exitCommand);
        
    }
	
	public void renderUI()
    {
		removeAll();
        
        Logger.log(2, "[topView] - renderUI vTopVideoData: "
				+ MP3TubeMidlet.topVideoData);
		if (MP3TubeMidlet.topVideoData != null) {
			ItemList topItemList = new ItemList();

			try {
				// The row count comes from topVideoData's size, but the row data is read from
				// topTitles, topCategories and topThumbs, so each of those must hold at least that
				// many elements. A shorter one throws inside the try, and the list is not added.
				for (int i = 0; i < MP3TubeMidlet.topVideoData.size(); i++) {
					String title = CommandEvent
							.toUtf8(MP3TubeMidlet.topTitles.elementAt(i).toString());
					String category = CommandEvent
							.toUtf8(MP3TubeMidlet.topCategories.elementAt(i).toString());
					Image2 thumb = CommandEvent.loadImage(MP3TubeMidlet.topThumbs
							.elementAt(i).toString());

					TopVideoItem videoItem = new TopVideoItem(
							title, category, thumb);
					topItemList.add(videoItem);
				}
				topList = new ScrollList(topItemList);
				
				TopItemStyle topItemStyle = new TopItemStyle();
				
				topList.setRenderer(topItemStyle);

			   topList.addActionListener(new HotMusicSelectListener(this));

				addComponent(topList);
				
			} catch (Exception e) {
				Logger.log(3, "CategoryView", "Exception I: " + e);
			}
		} else {
			Logger.log(2, "isNetworkConnected:" + midlet.isNetworkConnected);
			String msg = "Video list cannot be displayed without the internet connection enabled";
			InfoItem item2 = new InfoItem(msg, 2, 10);
			item2.setEditable(false);
			item2.setGrowByContent(true);

			item2.setUIID("Label");

			item2.getStyle().setFgColor(0xffffff);
			item2.getStyle().setAlignment(1);
			item2.getStyle().setPadding(5, 5, 5, 5);
			item2.getStyle().setFont(Colors.createFont(0, 0, 8));
			addComponent(item2);
		}

		revalidate();
		// Keeps the category bar on the first tab, index 0, which onCategorySelected maps to the
		// top view.
		getCategoryBar(this).setSelectedIndex(0);
		refreshCategory(activeCategory);
        
    }
	
	public void onCategorySelected(int index) {
		Logger.log(2, "TopView", "Categorybar select: " + index);
		// Indexes other than 0 to 2 are ignored.
		if (index == 0) {
			midlet.showTopView();
		} else if (index == 1) {
			midlet.showSearchView();
		} else if (index == 2) {
			midlet.showDownloadView();
		}
	}
	public void onCommand(CommandEvent evt) {
		// Links are compared by identity against the instances created in the constructor.
		Link eventSource = evt.getCommand();
		Logger.log(2, "TopView", "cmd:" + eventSource);
		if (eventSource == aboutCommand) {
			midlet.showAbout();
		} else if (eventSource == helpCommand) {
			midlet.showHelp();
		} else if (eventSource == exitCommand) {
			AppController.getInstance().exit();
		} else if (eventSource == storeCommand)
			midlet.openUrl("http://store.ovi.mobi");
	}
	/**
	 * topList is null until renderUI first builds a list from non-null data.
	 */
	static ScrollList getTopList(HotMusicView hotMusicView) {
		return hotMusicView.topList;
	}
}
