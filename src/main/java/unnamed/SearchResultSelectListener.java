/*
 * Logs the choice, then opens the video whose id sits at the selected result index in
 * SearchResultView's static video id vector.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

final class SearchResultSelectListener implements CommandListener {
    private SearchResultView view;
	SearchResultSelectListener(SearchResultView searchResultView) {
		view = searchResultView;
	}
    public void onCommand(CommandEvent cmd) {
    	Logger.log(2, "SearchResultView", "Select Category: "
				+ SearchResultView.getResultList(view).getSelectedIndex() + " ytvideoid: "
				+ SearchResultView.getVideoIds().elementAt(SearchResultView.getResultList(view).getSelectedIndex()).toString());
		// The result list's row order must match getVideoIds, since the selected index is used
		// directly.
		MP3TubeMidlet.openVideo(SearchResultView.getVideoIds().elementAt(SearchResultView.getResultList(view).getSelectedIndex()).toString());
	}
}
