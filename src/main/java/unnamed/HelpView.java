/*
 * Builds a read-only help screen by wrapping a fixed text into lines that fit the screen width and
 * adding each line as a styled Label. Its Back command returns to a view chosen from the top entry
 * of the midlet's shared view stack, and category bar selections do nothing here.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.util.Vector;

public final class HelpView
extends BaseScreen
implements CommandListener, CategoryListener {
    private Link backCommand;

    public HelpView(MP3TubeMidlet appMidlet, boolean flag) {
        super(appMidlet, false);
        this.setTitle("help");
        int i = 0;
        // The wrap width is the screen width less 15, which leaves room beside each label line;
        // each element of the returned Vector becomes one Label.
        Vector helpTextLines = CommandEvent.wrapText("\nThe main view of the application shows a list of music from Youtube. You can search music from from Youtube via this application.From the videos result list you can open the detail of video. By tap download button from the details of the video, the youtube video is convert automatically to mp3.You can remove the downloaded video from your download list.\n\nMobile data connection is required. Turn it on by go to Settings > Connectivity > Mobile data to turn it back on.", Fonts.fontDefault, this.getWidth() - 15);
        while (i < helpTextLines.size()) {
            Style style;
            String line = (String)helpTextLines.elementAt(i);
            Label lineLabel = new Label(line);
            style = lineLabel.getStyle();
            style.setFont(Fonts.fontDefault);
            style.setFgColor(16777215);
            style.setBgColor(16053492);
            style.setMargin(0, 0, 3, 0);
            style.setPadding(0, 0, 0, 0);
            // Lines ending in either phrase get an extra side margin of 17; every other line keeps
            // the plain style set above.
            if (line.endsWith("by tapping it.\n\n.") || line.endsWith("your favorite list.\n\n")) {
                style.setSideMargin(2, 17);
            }
            this.addComponent(lineLabel);
            ++i;
        }
        this.setCommandListener(this);
        this.backCommand = new Link("Back");
        this.addCommand(this.backCommand);
        this.setBackCommand(this.backCommand);
    }

    public final void onCommand(CommandEvent event) {
        Link cmd = event.getCommand();
        if (cmd == this.backCommand) {
            String vTopPeek;
            System.out.println(new StringBuffer("views:").append(MP3TubeMidlet.viewStack.peek()).toString());
            // The stack is peeked, not popped, so the entry stays in place; its string form
            // selects the top, search or download view, and any other value leaves this screen
            // shown.
            vTopPeek = MP3TubeMidlet.viewStack.peek().toString();
            if (vTopPeek == "top") {
                BaseScreen.midlet.showTopView();
                return;
            }
            if (vTopPeek == "search") {
                BaseScreen.midlet.showSearchView();
                return;
            }
            if (vTopPeek == "download") {
                BaseScreen.midlet.showDownloadView();
                return;
            }
        }
    }

    /**
     * Category bar selections have no effect on the help screen.
     */
    public final void onCategorySelected(int index) {
    }
}
