/*
 * Full-screen splash form with the title and softkey areas hidden. A title, an empty subtitle and
 * an animated loader are stacked in a SplashLayout over a painted background. The loader frames
 * are cut from one image strip. The constructor ends by starting a SplashAnimationThread, which
 * cycles the frames through the static accessors until stop is called.
 */
package unnamed;

public final class SplashView extends BaseForm
{
	private Image2 bannerImage;

	private Form mainForm;

	/**
	 * Matches the wrap from 23 back to 0 in SplashAnimationThread.
	 */
	private static final int LOADER_FRAMES = 24;

	private Image2[] loaderFrames = new Image2[LOADER_FRAMES];

	private int frameWidth;

	private int frameIndex = 0;

	private Label titleLabel;

	private Label subtitleLabel;

	private Label loaderLabel;

	/**
	 * Declared volatile so that a stop() call made on another thread is seen by the animation
	 * loop.
	 */
	private volatile boolean running = true;

	public SplashView()
	{
		getStyle().setBgPainter(new SplashPainter(this));
		this.setTitle("MP3Tube");
		BaseForm base = this;
		Style style = base.getTitleArea().getStyle();

		style.setMargin(0, 0, 0, 0);

		base.getTitleArea().setVisible(false);

		base.getSoftkeyArea().setVisible(false);

		SplashView view = this;

		bannerImage = CommandEvent.loadImageFromResource("banner_2.0.png");

		Image2 tmpImage = CommandEvent.loadImageFromResource("loader_main.png");
		// Integer division: a strip 960 pixels wide gives 40-pixel frames, and any leftover pixels
		// at the right are ignored.
		view.frameWidth = tmpImage.getWidth() / LOADER_FRAMES;

		// Cut the loader strip into square animation frames
		for (int i = 0; i < LOADER_FRAMES; i++)
		{
			int x = i * frameWidth;
			// Each frame is a square of side frameWidth cut from the top of the strip, at x = 0,
			// 40, 80 … 920 in that example, so the strip must be at least frameWidth tall.
			view.loaderFrames[i] = tmpImage.subImage(x, 0, frameWidth, frameWidth,
					true);
		}

		view.loaderLabel = new Label(loaderFrames[frameIndex]);

		view.titleLabel = new Label("MP3Tube");

		view.subtitleLabel = new Label("");
		// Screens 240 pixels wide or less drop all margins and padding on the three labels.
		if (DeviceInfo.screenWidth <= 240)
		{
			Style style2 = view.titleLabel.getStyle();

			style2.setMargin(0, 0, 0, 0);
			style2.setPadding(0, 0, 0, 0);
			 style2 = view.subtitleLabel.getStyle();
			style2.setMargin(0, 0, 0, 0);
			style2.setPadding(0, 0, 0, 0);
			style2 = view.loaderLabel.getStyle();
			style2.setMargin(0, 0, 0, 0);
			style2.setPadding(0, 0, 0, 0);
		}

			Style style3 = view.titleLabel.getStyle();

			style3.setFgColor(0xf4f4f4);
			style3.setFont(Fonts.fontLarge);

			view.subtitleLabel.setPreferredWidth(view.getWidth());
			 Style style4 = view.subtitleLabel.getStyle();

			 style4.setAlignment(4);
			 style4.setFgColor(0xf4f4f4);
			 style4.setFont(Fonts.fontSmall);

		SplashLayout splashLayout = new SplashLayout(4);
		view.mainForm = new Form();
		view.mainForm.setLayout(splashLayout);
		view.mainForm.addComponent(view.titleLabel);
		view.mainForm.addComponent(view.subtitleLabel);
		view.mainForm.addComponent(view.loaderLabel);

		Layout layout = new Layout();
		layout.setMode(2);

		view.setLayout(layout);
		view.placeComponent("Center", view.mainForm);
		// The thread is started last, after every field it reads has been assigned.
		SplashAnimationThread splashAnimationThread = new SplashAnimationThread(this);
		splashAnimationThread.start();

	}
	public void stop() {
		running = false;
	}
	static Image2 getBannerImage(SplashView view) {
		return view.bannerImage;
	}
	static boolean isRunning(SplashView view) {
		return view.running;
	}
	static int getFrameIndex(SplashView view) {
		return view.frameIndex;
	}
	static void setFrameIndex(SplashView view, int frameIndex) {
		view.frameIndex = frameIndex;
	}
	static Label getLoaderLabel(SplashView view) {
		return view.loaderLabel;
	}
	static Image2[] getLoaderFrames(SplashView view) {
		return view.loaderFrames;
	}
	static Label getTitleLabel(SplashView view) {
		return view.titleLabel;
	}
	static Label getSubtitleLabel(SplashView view) {
		return view.subtitleLabel;
	}
}
