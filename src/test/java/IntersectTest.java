/*
 * Checks the {code, distance} pair that Sphere.intersect and Plane.intersect return. Code 1 with
 * the near distance marks a hit from outside, -1 with the exit distance marks a hit from inside,
 * and 0 with maxValue unchanged marks a miss.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The branches of the two intersection rules that every traced ray rests on.
 */
public class IntersectTest {

	private static final float MAX = 100.0f;

	private static Ray ray(float ox, float oy, float oz, float dx, float dy, float dz) {
		return new Ray(new Vec3(ox, oy, oz), new Vec3(dx, dy, dz));
	}

	private static void assertHit(float[] expected, float[] actual) {
		// The 1e-5 tolerance absorbs float rounding in the square-root arithmetic.
		assertArrayEquals(expected, actual, 1e-5f);
	}

	@Test
	public void sphereHitFromOutsideGivesNearDistance() {
		Sphere sphere = new Sphere(new Vec3(0.0f, 0.0f, 0.0f), 1.0f);
		// From z = -5 along +z, the ray meets the unit sphere at z = -1 and z = 1, so the near
		// distance is 4.
		assertHit(new float[] { 1.0f, 4.0f }, sphere.intersect(ray(0, 0, -5, 0, 0, 1), MAX));
	}

	@Test
	public void sphereFromInsideGivesMinusOneAndFarDistance() {
		Sphere sphere = new Sphere(new Vec3(0.0f, 0.0f, 0.0f), 1.0f);
		// From z = 0.5 inside the sphere, the exit at z = 1 lies 0.5 ahead.
		assertHit(new float[] { -1.0f, 0.5f }, sphere.intersect(ray(0, 0, 0.5f, 0, 0, 1), MAX));
	}

	@Test
	public void sphereNoHitKeepsMaxValue() {
		Sphere sphere = new Sphere(new Vec3(0.0f, 0.0f, 0.0f), 1.0f);
		float[] none = { 0.0f, MAX };
		// passes beside it
		assertHit(none, sphere.intersect(ray(0, 2, -5, 0, 0, 1), MAX));
		// touches it tangentially
		assertHit(none, sphere.intersect(ray(0, 1, -5, 0, 0, 1), MAX));
		// lies behind the origin
		assertHit(none, sphere.intersect(ray(0, 0, 5, 0, 0, 1), MAX));
		// lies beyond maxValue
		assertHit(new float[] { 0.0f, 3.0f }, sphere.intersect(ray(0, 0, -5, 0, 0, 1), 3.0f));
	}

	@Test
	public void planeHitsOnlyAheadAndNotParallel() {
		// y = -1
		Plane plane = new Plane(new Vec3(0.0f, 1.0f, 0.0f), 1.0f);
		assertHit(new float[] { 1.0f, 1.0f }, plane.intersect(ray(0, 0, 0, 0, -1, 0), MAX));
		// This ray points away from the plane, so the hit would lie behind its origin.
		assertHit(new float[] { 0.0f, MAX }, plane.intersect(ray(0, 0, 0, 0, 1, 0), MAX));
		// This ray runs parallel to the plane and never meets it.
		assertHit(new float[] { 0.0f, MAX }, plane.intersect(ray(0, 0, 0, 1, 0, 0), MAX));
	}
}
