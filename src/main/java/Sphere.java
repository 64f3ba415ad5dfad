/**
 * Sphere hit test for rays with normalised directions. With O-C the vector from centre to origin,
 * it solves b ± sqrt(b² - |O-C|² + r²), where b = -(O-C)·D. The result is flag 1 with the near
 * root when the ray starts outside, flag -1 with the far root when it starts inside, and flag 0
 * with maxValue unchanged otherwise. Example: origin (0,0,-5), direction (0,0,1) and a unit sphere
 * at the origin give b = 5, disc = 1 and {1, 4}.
 */
public final class Sphere extends SceneObject {
	private Vec3 center;
	private float radiusSquared;
	private float inverseRadius;

	public Sphere(Vec3 center, float radius) {
		this.center = center;
		radiusSquared = radius * radius;
		inverseRadius = 1.0f / radius;
	}

	public final int getKind() {
		return sphereKind;
	}

	public final Vec3 getCenter() {
		return this.center;
	}

	public final Vec3 normalAt(Vec3 point) {
		// Dividing by the radius makes the normal unit length only for points on the surface.
		Vec3 normal = VectorMath.scale(VectorMath.subtract(point, this.center), this.inverseRadius);
		return normal;
	}

	public final float[] intersect(Ray ray, float maxValue) {
		Vec3 rayToCenter = VectorMath.subtract(ray.getOrigin(), this.center);
		float b = -VectorMath.dot(rayToCenter, ray.getDirection());
		float disc = b * b - VectorMath.dot(rayToCenter, rayToCenter) + this.radiusSquared;
		int flag = 0;
		if (disc > 0.0f) {
			disc = (float) Math.sqrt(disc);
			float root = b - disc;
			b += disc;
			if (b > 0.0f) {
				if (root < 0.0f) {
					if (b < maxValue) {
						flag = -1;
						maxValue = b;
					}
				} else {
					if (root < maxValue) {
						flag = 1;
						maxValue = root;
					}
				}
			}
		}
		return new float[] { flag, maxValue };
	}
}
