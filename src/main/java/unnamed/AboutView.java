package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

public final class AboutView extends BaseScreen implements CommandListener, CategoryListener {

    private Label titleLabel;
    private Label creditLabel;
    private Label versionLabel;
    private Link backCommand;

    public AboutView(MP3TubeMidlet app, boolean isMainScreen) {
        super(app, false);
        e("about");
        am();

        this.titleLabel = new Label("MP3Tube");
        Style tStyle = this.titleLabel.am();
        tStyle.a(0, 0, 0, 0);
        tStyle.b(0, 0, 0, 0);
        tStyle.a(Fonts.fontSmallBold);
        tStyle.c(0xFFFFFF);
        this.titleLabel.g(F());
        tStyle.b(4);

        this.creditLabel = new Label("by Sample Studio");
        this.creditLabel.g(F());
        Style creditStyle = this.creditLabel.am();
        creditStyle.a(0, 0, 0, 0);
        creditStyle.b(0, 0, 0, 0);
        creditStyle.a(Fonts.fontSmall);
        creditStyle.c(0xFFFFFF);
        creditStyle.b(4);

        this.versionLabel = new Label("Version 1.0.0");
        this.versionLabel.g(F());
        Style versionStyle = this.versionLabel.am();
        versionStyle.a(0, 0, 0, 0);
        versionStyle.b(0, 0, 0, 0);
        versionStyle.a(Fonts.fontSmall);
        versionStyle.c(0xFFFFFF);
        versionStyle.b(4);

        Form bodyForm = new Form();
        bodyForm.a(new Layout2(4));
        Layout splashLayout = new Layout();
        splashLayout.a(2);
        a(splashLayout);
        bodyForm.d(this.titleLabel);
        bodyForm.d(this.creditLabel);
        bodyForm.d(this.versionLabel);
        a((Object) "Center", (Component) bodyForm);

        c((CommandListener) this);
        this.backCommand = new Link("Back");
        f(this.backCommand);
        d(this.backCommand);
    }

    public final void handleEvent(CommandEvent cEvt) {
        Link screen;
        if ((screen = cEvt.getScreen()) == this.backCommand) {
            Logger.logWithTag(2, "AboutView", "views:" + MP3TubeMidlet.a.peek());
            if (MP3TubeMidlet.a.peek().toString() == "top") {
                BaseScreen.k.c();

            } else if (MP3TubeMidlet.a.peek().toString() == "search") {
                BaseScreen.k.d();

            } else if (MP3TubeMidlet.a.peek().toString() == "download") {
                BaseScreen.k.e();
            }
        }
    }

    public final void onItemSelected(int index) {
    }
}
