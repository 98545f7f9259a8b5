// Stand-in for CardView's shadow padding rules: a horizontal, b vertical (shadow 1.5 times deeper).
package q;

public final class b_2 {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float a(float shadowSize, float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadowSize + (1 - COS_45) * radius) : shadowSize;
    }

    public static float b(float shadowSize, float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadowSize * 1.5f + (1 - COS_45) * radius) : shadowSize * 1.5f;
    }
}
