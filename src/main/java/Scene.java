/**
 * Holds the scene objects in a fixed array of 100. buildScene fills the first five with a floor
 * plane, two spheres and two small spherical lights, then sets the count. Before buildScene, the
 * count is 0 and the array is null, so getObject throws NullPointerException. Callers such as
 * Raytracer iterate indices 0 to getObjectCount()-1, and entries past the count are null.
 */
public final class Scene {
	private SceneObject[] objects;
	private int objectCount = 0;

	public final void buildScene() {
		this.objects = new SceneObject[100];

		// Normal (0,1,0) with offset 4.4 places the floor at y = -4.4.
		objects[0] = new Plane(new Vec3(0.0f, 1.0f, 0.0f), 4.4f); // plane
		objects[0].getMaterial().setReflection(0.0f);
		objects[0].getMaterial().setDiffuse(1.0f);
		objects[0].getMaterial().setColor(new Color(0.4f, 0.3f, 0.3f));

		// Keeps the default diffuse of 0.2, so its specular weight is 0.8.
		objects[1] = new Sphere(new Vec3(1.0f, -0.8f, 3.0f), 2.5f);
		objects[1].getMaterial().setReflection(0.6f);
		objects[1].getMaterial().setColor(new Color(0.7f, 0.7f, 0.7f));

		objects[2] = new Sphere(new Vec3(-5.5f, -0.5f, 7.0f), 2.0f); // reflective
		objects[2].getMaterial().setReflection(1.0f);
		// Diffuse 0.1 gives specular 0.9.
		objects[2].getMaterial().setDiffuse(0.1f);
		objects[2].getMaterial().setColor(new Color(0.7f, 0.7f, 1.0f));

		objects[3] = new Sphere(new Vec3(0.0f, 5.0f, 5.0f), 0.1f); // lights
		// A light is rendered white when seen directly, and its material colour tints the light it
		// casts on other objects.
		objects[3].setLight(true);
		objects[3].getMaterial().setColor(new Color(0.6f, 0.6f, 0.6f));

		objects[4] = new Sphere(new Vec3(2.0f, 5.0f, 1.0f), 0.1f);
		objects[4].setLight(true);
		objects[4].getMaterial().setColor(new Color(0.7f, 0.7f, 0.9f));

		this.objectCount = 5;
	}

	public final int getObjectCount() {
		return this.objectCount;
	}

	public final SceneObject getObject(int index) {
		return this.objects[index];
	}
}
