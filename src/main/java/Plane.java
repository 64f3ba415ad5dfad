/**
 * Infinite plane of points p where dot(normal, p) + offset = 0. intersect reports a hit as {1,
 * distance} and a miss as {0, maxValue}.
 */
public final class Plane extends SceneObject {
	private PlaneParams params;

	public Plane(Vec3 normal, float offset) {
		this.params = new PlaneParams(normal, offset);
	}

	public final int getKind() {
		return planeKind;
	}

	public final Vec3 normalAt(Vec3 point) {
		return this.params.normal;
	}

	public final float[] intersect(Ray ray, float maxValue) {
		float denom = VectorMath.dot(this.params.normal, ray.getDirection());
		// A zero dot product means the ray runs parallel to the plane, and that case is reported
		// as a miss.
		if (denom != 0.0f) {
			// Solves the plane equation along the ray; for example, normal (0,1,0), offset 4.4,
			// origin (0,0,-5) and direction (0,-1,0) give -(0 + 4.4) / -1 = 4.4.
			float dist = -(VectorMath.dot(this.params.normal, ray.getOrigin()) + this.params.offset)
				/ denom;

			if (dist > 0.0f && dist < maxValue) {
				return new float[] { 1.0f, dist };
			} else {
				return new float[] { 0.0f, maxValue };
			}
		} else {
			return new float[] { 0.0f, maxValue };
		}
	}
}
