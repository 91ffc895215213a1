/*
 * Animates the splash loader at about 25 frames per second, stepping frameIndex from 0 to 23 and
 * wrapping back to 0, until SplashView.stop clears the running flag.
 */
package unnamed;

final class SplashAnimationThread extends Thread {
	private SplashView splash;

	SplashAnimationThread(SplashView splash) {
		this.splash = splash;
	}

	public void run() {
		while (SplashView.isRunning(this.splash)) {
			// The index advances before drawing, so the first frame this thread shows is frame 1;
			// the label already holds frame 0.
			if (SplashView.getFrameIndex(this.splash) == 23)
				SplashView.setFrameIndex(this.splash, 0);
			else {
				SplashView.setFrameIndex(this.splash, SplashView.getFrameIndex(this.splash) + 1);
			}
			SplashView.getLoaderLabel(this.splash)
					.setIcon(SplashView.getLoaderFrames(this.splash)[SplashView.getFrameIndex(this.splash)]);
			SplashView.getLoaderLabel(this.splash).repaint();
			SplashView.getTitleLabel(this.splash).repaint();
			SplashView.getSubtitleLabel(this.splash).repaint();
			try {
				Thread.sleep(40L);
			} catch (InterruptedException e) {
			}
		}
	}
}
