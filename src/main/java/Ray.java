/**
 * Origin and direction of a ray; the vectors passed in are kept as given, not copied or
 * normalised.
 */
public final class Ray {

	private Vec3 origin;
	private Vec3 direction;

	public Ray() {
		this.origin = new Vec3(0.0f, 0.0f, 0.0f);
		this.direction = new Vec3(0.0f, 0.0f, 0.0f);
	}

	public Ray(Vec3 origin, Vec3 direction) {
		this.origin = origin;
		this.direction = direction;
	}

	public final Vec3 getOrigin() {
		return this.origin;
	}

	public final Vec3 getDirection() {
		return this.direction;
	}

}
