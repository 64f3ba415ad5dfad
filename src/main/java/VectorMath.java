/**
 * Stateless vector helpers that each return a new Vec3, leaving their inputs untouched, plus the
 * shared ray offset and the recursion limit.
 */
public final class VectorMath {
	/**
	 * Distance by which secondary rays start off the surface.
	 */
	public static float EPSILON = 0.0001f;
	/**
	 * Float, so Raytracer's int depth is widened before comparison.
	 */
	public static float MAX_DEPTH = 6.0f;
	
	public static float dot(Vec3 v1, Vec3 v2) {
	    return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
	}
	
    public static Vec3 add(Vec3 v1, Vec3 v2) {
        return new Vec3(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }
    
    public static Vec3 subtract(Vec3 v1, Vec3 v2) {
        return new Vec3(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }
	
    public static Vec3 scale(Vec3 v, float factor) {
        return new Vec3(v.x * factor, v.y * factor, v.z * factor);
    }
}
