import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {

	/**
	 * Each call shows a new canvas, whose constructor renders the whole scene before this returns.
	 */
	public void startApp() {
		Display.getDisplay(this).setCurrent(new RenderCanvas(this));
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean destroyUnconditional) {
	}

}
