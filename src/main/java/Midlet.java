import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
	private RenderCanvas canvas;

	/**
	 * The first call builds the canvas, whose constructor renders the whole scene before this
	 * returns; a resume shows the same canvas again, so only one repaint thread runs.
	 */
	public void startApp() {
		if (this.canvas == null) {
			this.canvas = new RenderCanvas(this);
		}
		Display.getDisplay(this).setCurrent(this.canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean destroyUnconditional) {
	}

}
