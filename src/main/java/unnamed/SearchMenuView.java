/*
 * Search entry screen. initUi adds a label, a text field and a Search button carrying a
 * SearchCommandListener. performSearch checks connectivity, encodes the spaces in the trimmed
 * query and passes the result to the midlet's search. The constructor sets up the layout and menu
 * links but creates no inputs, so initUi must run before performSearch reads searchField. Category
 * indexes and menu links are routed as in HotMusicView.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

public final class SearchMenuView extends BaseScreen implements CommandListener,CategoryListener
{
	private Form form;

	private Link helpCommand;

	private Link aboutCommand;

	private Link exitCommand;

	private Link storeCommand;

	private Command2 searchCommand;

	public TextInput searchField;
	
	public SearchMenuView(final MP3TubeMidlet midlet, final boolean b) {
        super(midlet, true);
        this.setTitle("search youtube");
        final Layout layout = new Layout();
        layout.setMode(2);
        this.setLayout(layout);
        this.form = new Form(new FormLayout(2));
        this.placeComponent("North", this.form);
        this.setCommandListener(this);
        this.helpCommand = new Link("help");
        this.aboutCommand = new Link("about");
        this.exitCommand = new Link("exit");
        this.storeCommand = new Link("nokia Store");
        this.addCommand(this.storeCommand);
        this.addCommand(this.helpCommand);
        this.addCommand(this.aboutCommand);
        this.addCommand(this.exitCommand);
        // Back is mapped to the exit link, so pressing back leaves the app.
        this.setBackCommand(this.exitCommand);
    }
	public void initUi() {

        searchField = new TextInput();

        searchField.setConstraint(0x100);
        searchField.getStyle().setPadding(5, 10, 7, 8);
        
        searchCommand = new Command2("Search");
        searchCommand.addActionListener(new SearchCommandListener(this));
        
        Label songSearchLabel = new Label("music title");

        songSearchLabel.getStyle().setFgColor(0xffffff);
        songSearchLabel.getStyle().setAlignment(1);
        songSearchLabel.getStyle().setPadding(5, 5, 5, 5);
        form.addComponent(songSearchLabel);
        form.addComponent(searchField);
        form.addComponent(searchCommand);
        
	}
    public void onCategorySelected(final int n) {
        Logger.log(2, "TopView", "Categorybar select: " + n);
        if (n == 0) {
            midlet.showTopView();
        }
        else if (n == 1) {
            midlet.showSearchView();
        }
        else if (n == 2) {
            midlet.showDownloadView();
        }
    }
    
    public void onCommand(final CommandEvent commandEvent) {
        final Link eventSource = commandEvent.getCommand();
        Logger.log(2, "CategoryView", "cmd:" + eventSource);
        if (eventSource == aboutCommand) {
            midlet.showAbout();
        }
        else if (eventSource == helpCommand) {
            midlet.showHelp();
        }
        else if (eventSource == exitCommand) {
            AppController.getInstance().exit();
        }
        else if (eventSource == storeCommand) {
            midlet.openUrl("http://store.ovi.mobi");
        }
    }
    /**
     * Reads the query from the panel's searchField and takes connectivity from the static midlet's
     * flag. Without a connection only a dialog is shown.
     */
    static void performSearch(SearchMenuView panel)
    {
    	
        String qu=null;
    	SearchMenuView sv = panel;
    	if (midlet.isNetworkConnected)
    	{
    	    String query = sv.searchField.getText().toString();
            // Only leading and trailing whitespace is removed; inner spaces stay and are encoded
            // below.
            String trimQuery = query.trim();
    	    String space = "%20";
    	    String str = trimQuery;
            String replace = " ";
            StringBuffer strBuffer = new StringBuffer();
        
            int index = 0;
            int fLength = replace.length();
                
            int oldIndex = 0;
        
            // Replace every space in the query with %20
            index = str.indexOf(replace);
            while (index != -1) {
            	strBuffer.append(str.substring(oldIndex, index)).append(space);
                oldIndex = index + fLength;
                index = str.indexOf(replace, oldIndex);
            }
            strBuffer.append(str.substring(oldIndex,str.length()));
            qu = strBuffer.toString();
    		// The encoded query is empty only when the trimmed query was empty, since encoding
    		// never removes characters.
    		if (qu.equalsIgnoreCase(""))
    		{
    			AlertDialog.show("search youtube", "Please input your search title", "OK", null);
    		}
    		else
    			midlet.search(qu);
    		
    	}
    	else
    		AlertDialog.show("search youtube", "Needs network connection in order to search content ", "OK", null);
    }
}
