import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * Both jobs as the phone runs them: MicroEmulator starts Midlet without a display, and keys go
 * through the emulator's own key dispatch.
 */
public class MidletTest {

	@BeforeClass
	public static void noDisplay() {
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * Starts Midlet in the emulator, sharing this JVM's classes, and waits for its canvas.
	 */
	private static RenderCanvas start() throws InterruptedException {
		Headless.main(new String[] { "--appclassloader", "system", "Midlet" });
		for (int i = 0; i < 600; i++) {
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			if (midlet instanceof Midlet) {
				Displayable current = Display.getDisplay(midlet).getCurrent();
				if (current instanceof RenderCanvas) {
					return (RenderCanvas) current;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("RenderCanvas never became current");
	}

	/**
	 * The painted colour of the scene point (x, y, z), projected from the eye at z = -5 onto the
	 * view window at z = 0, which spans x -4..4 and y 3..-3 over the canvas.
	 */
	private static int colourAt(int[] pixels, int width, int height, float x, float y, float z) {
		float scale = 5.0f / (z + 5.0f);
		int column = (int) ((x * scale + 4.0f) / 8.0f * width);
		int row = (int) ((3.0f - y * scale) / 6.0f * height);
		return pixels[row * width + column] & 0xFFFFFF;
	}

	private static int brightness(int rgb) {
		return (rgb >> 16) + (rgb >> 8 & 0xFF) + (rgb & 0xFF);
	}

	@Test
	public void startShowsTheRenderedScene() throws InterruptedException {
		RenderCanvas canvas = start();
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		Image image = Image.createImage(w, h);
		canvas.paint(image.getGraphics());
		int[] pixels = new int[w * h];
		image.getRGB(pixels, 0, w, 0, 0, w, h);

		assertEquals("black sky", 0x000000, pixels[0] & 0xFFFFFF);
		assertEquals("light sphere", 0xFFFFFF, colourAt(pixels, w, h, 0.0f, 5.0f, 5.0f));
		// The plane (0.4, 0.3, 0.3) far right, lit by both lights.
		int lit = colourAt(pixels, w, h, 10.0f, -4.4f, 10.0f);
		assertTrue("lit plane " + Integer.toHexString(lit), (lit >> 16) > (lit >> 8 & 0xFF));
		// The plane at the bottom centre lies in the shadow that the near sphere casts.
		int shadow = colourAt(pixels, w, h, 0.0f, -4.4f, 2.5f);
		assertTrue("shadow " + Integer.toHexString(shadow), brightness(shadow) < brightness(lit));
		// The far mirror sphere (0.7, 0.7, 1.0) tints what it shows blue.
		int sphere = colourAt(pixels, w, h, -5.5f, -0.5f, 7.0f);
		assertTrue("mirror sphere " + Integer.toHexString(sphere), (sphere & 0xFF) > (sphere >> 16));
	}

	@Test
	public void starKeyLeavesAndOtherKeysDoNot() throws InterruptedException {
		RenderCanvas canvas = start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		DisplayAccess keys = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();

		keys.keyPressed(Canvas.KEY_NUM5);
		// Runs after the key event, on the same event queue.
		final CountDownLatch handled = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		assertTrue("key 5 handled, MIDlet still running", handled.await(10, TimeUnit.SECONDS));
		assertSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());

		keys.keyPressed(Canvas.KEY_STAR);
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(100);
		}
		MIDlet launcher = MIDletBridge.getCurrentMIDlet();
		assertTrue(launcher instanceof Launcher);
		assertNotNull(Display.getDisplay(launcher).getCurrent());
	}
}
