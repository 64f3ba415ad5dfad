public class Vec3 {
	public float x;
    /**
     * Mutable 3-component float vector. normalize scales it in place to unit length; a zero vector
     * gives an infinite factor and NaN components.
     */
    public float y;
    public float z;
    
    public Vec3() {
    	this.x = 0.0f;
    	this.y = 0.0f;
    	this.z = 0.0f;
    }
    
    public Vec3(float a, float b, float c) {
    	this.x = a;
    	this.y = b;
    	this.z = c;
    }
    
    public final void normalize() {
        float factor = 1.0f / length();
        this.x *= factor;
        this.y *= factor;
        this.z *= factor;
    }
    
    public final float length() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }
}
