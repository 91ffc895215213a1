/*
 * Logs the choice, then opens the video whose id sits in MP3TubeMidlet.topVideoIds at the index
 * selected in the view's top list.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

final class HotMusicSelectListener implements CommandListener {
    private HotMusicView view;
	HotMusicSelectListener(HotMusicView panel) {
		view = panel;
	}
	public void onCommand(CommandEvent evt) {
		 Logger.log(2, "NewReleaseView", "Select Category: " + HotMusicView.getTopList(view).getSelectedIndex() + " ytvideoid: " + MP3TubeMidlet.topVideoIds.elementAt(HotMusicView.getTopList(view).getSelectedIndex()).toString()); 
		// Row i of the top list maps to element i of topVideoIds.
		MP3TubeMidlet.openVideo(MP3TubeMidlet.topVideoIds.elementAt(HotMusicView.getTopList(view).getSelectedIndex()).toString());
	}
}
