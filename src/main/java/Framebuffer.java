/**
 * Owns a width×height array of packed int pixels; getPixels hands out that array itself, and clear
 * fills all of it with one value.
 */
public final class Framebuffer {
	private int[] pixels;
	private int width;
	private int height;

	public Framebuffer(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	public final int[] getPixels() {
		return pixels;
	}

	public final void clear(int color) {
		int value = width * height;
		for (int i = 0; i < value; i++) {
			pixels[i] = color;
		}
	}
}
