/*
 * Logs the search field's text, then runs the view's search when the command fires.
 */
package unnamed;

final class SearchCommandListener
implements CommandListener
{
	private SearchMenuView view;	
	
	SearchCommandListener(SearchMenuView panel)
    {
		view = panel;
    }
	public void onCommand(CommandEvent event)
	{
		Logger.log(2, "Search: " + view.searchField.getText().toString());
		SearchMenuView.performSearch(view);
	}
}
