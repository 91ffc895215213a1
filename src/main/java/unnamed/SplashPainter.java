package unnamed;

/**
 * Paints the splash screen as a dark background, then the banner at the bottom-left.
 */
final class SplashPainter implements Painter {
	private SplashView splash;

	SplashPainter(SplashView splash) {
		this.splash = splash;
	}

	public void paint(Graphics g, PaintContext context) {
		int h = splash.getHeight();
		int w = splash.getWidth();
		int color = 0x101010;

		g.setColor(color);
		g.fillRect(0, 0, w, h / 3);

		g.setColor(color);
		// Together with the first fill this covers the full height, e.g. h=300: rows 0-100, then
		// 100-300.
		g.fillRect(0, h / 3, w, 2 * h / 3);
		g.drawImage(SplashView.getBannerImage(splash), 0, h - SplashView.getBannerImage(splash).getHeight());
	}
}
