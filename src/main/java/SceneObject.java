/**
 * Base for scene shapes: it holds a light flag and its own Material. The defaults return kind 0
 * and null from intersect and normalAt, and Sphere and Plane override them.
 */
public class SceneObject {
	/**
	 * Instance constants compared with getKind's result.
	 */
	public int sphereKind = 1;
	public int planeKind = 2;
	private boolean light = false;
	private Material material = new Material();

	public final Material getMaterial() {
		return this.material;
	}

	public int getKind() {
		return 0;
	}

	public float[] intersect(Ray ray, float maxValue) {
		return null;
	}

	public Vec3 normalAt(Vec3 point) {
		return null;
	}

	public final void setLight(boolean light) {
		this.light = light;
	}

	public final boolean isLight() {
		return this.light;
	}

}
