/**
 * Surface properties of one scene object: a base colour, a diffuse weight and a reflection weight,
 * with the specular weight derived from the diffuse one.
 */
public final class Material {
	private Color color;
	private float diffuse;
	private float reflection;

	public Material() {
		this.color = new Color(0.2f, 0.2f, 0.2f);
		this.diffuse = 0.2f;
		this.reflection = 0.0f;
	}

	public final void setColor(Color color) {
		this.color = color;
	}

	public final void setDiffuse(float diffuse) {
		this.diffuse = diffuse;
	}

	public final void setReflection(float reflection) {
		this.reflection = reflection;
	}

	/**
	 * Diffuse and specular always sum to one, so the default diffuse 0.2 gives specular 0.8.
	 */
	public final float getSpecular() {
		return 1.0f - this.diffuse;
	}

	public final float getDiffuse() {
		return this.diffuse;
	}

	public final float getReflection() {
		return this.reflection;
	}

	public final Color getColor() {
		return this.color;
	}
}
