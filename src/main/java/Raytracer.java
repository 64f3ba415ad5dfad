/**
 * Renders the scene into the pixels array, casting one ray per pixel from an eye at (0,0,-5)
 * through a view window on the plane z = 0. Before render is called, the caller must set pixels,
 * width, height, xMin, currentY, stepX and stepY and build the scene. render walks rows using
 * currentY and stepY and columns using currentX and stepX. It never resets pixelIndex or currentY,
 * so both must start at 0 and at the top edge. traceRay finds the nearest hit, adds diffuse and
 * specular light with hard shadows for each light, and recurses for reflections.
 */
public final class Raytracer {
	public float xMin;
	public float yMax;
	public float xMax;
	public float yMin;
	public float stepX;
	public float stepY;
	private float currentX;
	/**
	 * Scene y of the row being traced; it starts at the top edge and advances by stepY after each
	 * row.
	 */
	public float currentY;
	public Scene scene = new Scene();
	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	/**
	 * Next write position in pixels; it is shared across all rows and grows by one per traced
	 * pixel.
	 */
	public int pixelIndex;

	/**
	 * Adds light into color, so color must start black, and returns the nearest object hit, or
	 * null. dist bounds the hit search.
	 */
	private SceneObject traceRay(Ray ray, Color color, int depth, float n, float dist) {
		Vec3 poi;
		SceneObject nearestObj;
		float maxVal;
		SceneObject light;
		Vec3 lightDir;
		Sphere sphere;
		Vec3 lightV;
		float d;
		Ray shadowRay;
		boolean inShadow;
		Vec3 normal;
		Vec3 surfaceNormal;
		float cosine;
		float specIntensity;
		float visibility;
		int squarings;
		float inverseDistance;
		// Primary rays start at depth 1, so this stops recursion beyond depth 6.
		if (depth > VectorMath.MAX_DEPTH)
			return null;

		poi = new Vec3();

		nearestObj = null;
		maxVal = dist;
		// maxVal shrinks with each hit, so a later object only wins if it is nearer. Only flag 1
		// counts, so a sphere containing the ray origin (flag -1) is skipped.
		for (int i = 0; i < scene.getObjectCount(); i++) {
			SceneObject obj = scene.getObject(i);
			boolean found = 1.0f == obj.intersect(ray, maxVal)[0];
			if (found) {
				maxVal = obj.intersect(ray, maxVal)[1];
				nearestObj = obj;
			}
		}

		// With nothing hit, color stays as it was, which is black for fresh colours.
		if (nearestObj == null) {
			return null;
		} else if (nearestObj.isLight()) { // a light source was hit directly
			// by the ray
			color.x = 1.0f;
			color.y = 1.0f;
			color.z = 1.0f;
		} else {
			// The direction is normalised, so maxVal is the distance and poi lies on the surface.
			poi.x = ray.getOrigin().x + ray.getDirection().x * maxVal;
			poi.y = ray.getOrigin().y + ray.getDirection().y * maxVal;
			poi.z = ray.getOrigin().z + ray.getDirection().z * maxVal;

			// otherwise, calculate light at each point of intersection
			for (int i = 0; i < scene.getObjectCount(); i++) {
				light = scene.getObject(i);
				if (light.isLight()) {

					visibility = 1.0f;
					// Only sphere lights are tested for shadows; any other object closer than d,
					// except the light itself, sets visibility to 0.
					if (light.getKind() == light.sphereKind) {
						sphere = (Sphere) light;
						lightV = new Vec3();
						lightV.x = sphere.getCenter().x - poi.x;
						lightV.y = sphere.getCenter().y - poi.y;
						lightV.z = sphere.getCenter().z - poi.z;
						d = lightV.length();
						// The direction is divided by d by hand because d is still needed as the
						// shadow ray's limit.
						inverseDistance = 1.0f / d;
						lightV.x *= inverseDistance;
						lightV.y *= inverseDistance;
						lightV.z *= inverseDistance;
						// The start is pushed EPSILON toward the light so the shadow ray does not
						// hit the surface it leaves.
						shadowRay = new Ray(VectorMath.add(poi, VectorMath.scale(lightV, VectorMath.EPSILON)), lightV);
						// any other object between the point and the light casts a shadow
						for (int i2 = 0; i2 < scene.getObjectCount(); i2++) {
							SceneObject obj = scene.getObject(i2);
							inShadow = obj != sphere;
							inShadow = inShadow && obj.intersect(shadowRay, d)[0] == 1.0f;
							if (inShadow) {
								obj.intersect(shadowRay, d);
								visibility = 0.0f;
								break;
							}
						}

					}
					// Every light must be a Sphere, or this cast throws ClassCastException.
					sphere = (Sphere) light;
					lightDir = new Vec3();
					lightDir.x = sphere.getCenter().x - poi.x;
					lightDir.y = sphere.getCenter().y - poi.y;
					lightDir.z = sphere.getCenter().z - poi.z;
					lightDir.normalize();
					surfaceNormal = nearestObj.normalAt(poi);
					float lightIntensity;
					float diffuse = nearestObj.getMaterial().getDiffuse();
					// Lambert term. For example, cosine 0.5, diffuse 1, object red 0.4 and light
					// red 0.6 add 0.5 × 0.4 × 0.6 = 0.12 to red.
					if (diffuse > 0) {
						cosine = VectorMath.dot(lightDir, surfaceNormal);
						if (cosine > 0) {
							lightIntensity = cosine * nearestObj.getMaterial().getDiffuse()
								* visibility;
							color.x += nearestObj.getMaterial().getColor().x
								* light.getMaterial().getColor().x * lightIntensity;
							color.y += nearestObj.getMaterial().getColor().y
								* light.getMaterial().getColor().y * lightIntensity;
							color.z += nearestObj.getMaterial().getColor().z
								* light.getMaterial().getColor().z * lightIntensity;
						}
					}

					if (nearestObj.getMaterial().getSpecular() > 0) {
						Vec3 rayDir = ray.getDirection();
						Vec3 reflLightDir = new Vec3();
						// Mirrors the light direction about the normal using L - 2(L·N)N, then
						// compares the result with the view ray's direction.
						reflLightDir.x = lightDir.x - 2.0f
							* VectorMath.dot(lightDir, surfaceNormal)
							* surfaceNormal.x;
						reflLightDir.y = lightDir.y - 2.0f
							* VectorMath.dot(lightDir, surfaceNormal)
							* surfaceNormal.y;
						reflLightDir.z = lightDir.z - 2.0f
							* VectorMath.dot(lightDir, surfaceNormal)
							* surfaceNormal.z;

						float specInt = VectorMath.dot(rayDir, reflLightDir);
						if (specInt > 0) {
							// squared four times, i.e. raised to the 16th power
							squarings = 4;
							// For example, 0.9 becomes 0.81, 0.656, 0.430 and then about 0.185,
							// which narrows the highlight.
							specIntensity = specInt;
							for (int l = 0; l < squarings; l++) {
								specIntensity *= specIntensity;
							}
							// The highlight takes the light's colour only, and is scaled by the
							// specular weight (1 - diffuse) and the shadow visibility.
							specIntensity = specIntensity * nearestObj.getMaterial().getSpecular()
								* visibility;
							color.x += specIntensity * light.getMaterial().getColor().x;
							color.y += specIntensity * light.getMaterial().getColor().y;
							color.z += specIntensity * light.getMaterial().getColor().z;
						}

					}

				}
			}
			float reflection = nearestObj.getMaterial().getReflection();

			if (reflection > 0.0f) {

				normal = nearestObj.normalAt(poi);
				// Mirror direction R = D - 2(N·D)N.
				Vec3 reflRayDir = VectorMath.subtract(
					ray.getDirection(),
					VectorMath.scale(
						VectorMath.scale(normal, VectorMath.dot(normal, ray.getDirection())),
						2.0f));

				// Depths 1 to 5 recurse, so a primary ray is followed by at most five reflected
				// rays.
				if (depth < VectorMath.MAX_DEPTH) {
					Color reflColor = new Color(0.0f, 0.0f, 0.0f);
					Ray reflRay = new Ray(VectorMath.add(poi, VectorMath.scale(reflRayDir, VectorMath.EPSILON)), reflRayDir);
					// The bounced ray searches without a distance limit.
					traceRay(reflRay, reflColor, depth + 1, n, Float.MAX_VALUE);
					// The reflected light is weighted by the reflection amount and tinted by the
					// surface colour.
					color.x += reflColor.x * reflection * nearestObj.getMaterial().getColor().x;
					color.y += reflColor.y * reflection * nearestObj.getMaterial().getColor().y;
					color.z += reflColor.z * reflection * nearestObj.getMaterial().getColor().z;

				}
			}

		}

		return nearestObj;
	}

	final boolean render() {

		float n;
		int red, green, blue;
		int col, row;

		Vec3 eye = new Vec3(0.0f, 0.0f, -5.0f);

		n = 1.0f;
		for (row = 0; row < this.height; row++) {
			this.currentX = this.xMin;
			for (col = 0; col < this.width; col++) {
				Color color = new Color(0.0f, 0.0f, 0.0f);
				// Aims from the eye through the window point (currentX, currentY, 0).
				Vec3 dir = new Vec3(currentX, currentY, 0.0f);
				dir = VectorMath.subtract(dir, eye);
				dir.normalize();
				Ray ray = new Ray(eye, dir);
				traceRay(ray, color, 1, n, Float.MAX_VALUE);

				// Scales to 0..256 and clamps to 255; for example, 0.5 gives 128 and 1.0 gives
				// 256, clamped to 255.
				red = (int) (color.x * 256.0f);
				green = (int) (color.y * 256.0f);
				blue = (int) (color.z * 256.0f);
				if (red > 255)
					red = 255;
				if (green > 255)
					green = 255;
				if (blue > 255)
					blue = 255;

				// Packs the channels as 0x00RRGGBB, in row-major order.
				pixels[this.pixelIndex++] = (red << 16) | (green << 8) | blue;
				this.currentX += this.stepX;
			}
			this.currentY += this.stepY;
		}
		// Always returns true.
		return true;
	}

}
