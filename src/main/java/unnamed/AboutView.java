/*
 * Builds a fixed about screen that shows three labels (title, credit and version) stacked in a
 * form placed in the centre region. It also handles the Back command. Back reads the top entry of
 * the midlet's shared view stack and returns to the top, search or download view. When the entry
 * matches none of these, the screen stays as it is. Category selection is accepted for the
 * interface but changes nothing.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

public final class AboutView extends BaseScreen implements CommandListener, CategoryListener {

    private Label titleLabel;
    private Label creditLabel;
    private Label versionLabel;
    private Link backCommand;

    public AboutView(MP3TubeMidlet app, boolean isMainScreen) {
        super(app, false);
        setTitle("about");

        this.titleLabel = new Label("MP3Tube");
        Style tStyle = this.titleLabel.getStyle();
        tStyle.setMargin(0, 0, 0, 0);
        tStyle.setPadding(0, 0, 0, 0);
        tStyle.setFont(Fonts.fontSmallBold);
        tStyle.setFgColor(0xFFFFFF);
        this.titleLabel.setPreferredWidth(getWidth());
        tStyle.setAlignment(4);

        this.creditLabel = new Label("by Sample Studio");
        this.creditLabel.setPreferredWidth(getWidth());
        Style creditStyle = this.creditLabel.getStyle();
        creditStyle.setMargin(0, 0, 0, 0);
        creditStyle.setPadding(0, 0, 0, 0);
        creditStyle.setFont(Fonts.fontSmall);
        creditStyle.setFgColor(0xFFFFFF);
        creditStyle.setAlignment(4);

        this.versionLabel = new Label("Version 1.0.0");
        this.versionLabel.setPreferredWidth(getWidth());
        Style versionStyle = this.versionLabel.getStyle();
        versionStyle.setMargin(0, 0, 0, 0);
        versionStyle.setPadding(0, 0, 0, 0);
        versionStyle.setFont(Fonts.fontSmall);
        versionStyle.setFgColor(0xFFFFFF);
        versionStyle.setAlignment(4);

        Form bodyForm = new Form();
        bodyForm.setLayout(new SplashLayout(4));
        Layout splashLayout = new Layout();
        splashLayout.setMode(2);
        setLayout(splashLayout);
        bodyForm.addComponent(this.titleLabel);
        bodyForm.addComponent(this.creditLabel);
        bodyForm.addComponent(this.versionLabel);
        // The three labels show up in the order they were added, using the form's SplashLayout.
        placeComponent("Center", bodyForm);

        setCommandListener(this);
        this.backCommand = new Link("Back");
        addCommand(this.backCommand);
        // The same Link is both added and set as the back command, and onCommand recognises it by
        // reference.
        setBackCommand(this.backCommand);
    }

    public final void onCommand(CommandEvent cEvt) {
        // Comparing by identity means only this screen's own Back link is acted on; any other
        // command event is ignored.
        if (cEvt.getCommand() == this.backCommand) {
            Logger.log(2, "AboutView", "views:" + MP3TubeMidlet.viewStack.peek());
            // The top entry is only read here, never popped, so the stack keeps its contents
            // across visits to this screen.
            if (MP3TubeMidlet.viewStack.peek().toString() == "top") {
                BaseScreen.midlet.showTopView();

            } else if (MP3TubeMidlet.viewStack.peek().toString() == "search") {
                BaseScreen.midlet.showSearchView();

            } else if (MP3TubeMidlet.viewStack.peek().toString() == "download") {
                BaseScreen.midlet.showDownloadView();
            }
        }
    }

    /**
     * Intentionally empty, so category bar selections have no effect while this screen is shown.
     */
    public final void onCategorySelected(int index) {
    }
}
