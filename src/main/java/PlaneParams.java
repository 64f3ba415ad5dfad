/**
 * Public normal and offset pair describing a Plane's equation.
 */
public final class PlaneParams {
	public Vec3 normal;
	public float offset;
	
	public PlaneParams() {
		this.normal = new Vec3(0.0f, 0.0f, 0.0f);
		this.offset = 0.0f;
	}
	
	public PlaneParams(Vec3 normal, float offset) {
		this.normal = normal;
		this.offset = offset;
	}
}
