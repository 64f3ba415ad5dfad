/*
 * Full-screen canvas that renders the scene once inside its constructor, then starts a thread that
 * repaints about every millisecond. The raytracer writes straight into the framebuffer's array,
 * which paint then draws. The star key ends the MIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class RenderCanvas extends Canvas implements Runnable {
	private Framebuffer buffer;
	private int[] pixels;
	private Raytracer tracer;
	private MIDlet midlet;

	public RenderCanvas(MIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);

		buffer = new Framebuffer(getWidth(), getHeight());
		pixels = buffer.getPixels();
		// Fills with black before tracing.
		buffer.clear(0);

		tracer = new Raytracer();
		tracer.scene.buildScene();
		tracer.pixels = pixels;
		tracer.width = getWidth();
		tracer.height = getHeight();

		// view window in scene coordinates
		tracer.offsetX = 0;
		tracer.pixelIndex = 0;
		// The view window spans x from -4 to 4 and y from 3 down to -3.
		tracer.xMin = -4f;
		tracer.xMax = 4f;
		tracer.currentY = 3f;
		tracer.yMax = 3f;
		tracer.yMin = -3f;
		// For example, a width of 240 gives a stepX of 8/240, about 0.033.
		tracer.stepX = (tracer.xMax - tracer.xMin) / tracer.width;
		// Negative, so rows run from top to bottom.
		tracer.stepY = (tracer.yMin - tracer.yMax) / tracer.height;
		// Blocks until every pixel is traced.
		tracer.render();

		new Thread(this).start();
	}

	public final void paint(Graphics gfx) {
		// The scan length equals the width, matching the row-major layout of the pixel array.
		gfx.drawRGB(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight(), false);
	}

	protected final void keyPressed(int keyCode) {
		if (keyCode == KEY_STAR) {
			midlet.notifyDestroyed();
		}
	}

	public final void run() {
		// Loops forever, so repaints continue for as long as the app runs.
		while (true) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			repaint();
		}
	}
}
