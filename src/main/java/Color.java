/**
 * RGB colour kept in a Vec3, with red, green and blue stored in x, y and z.
 */
public final class Color extends Vec3 {
	
	public Color(float r, float g, float b) {
		this.x = r;
		this.y = g;
		this.z = b;
	}

}
