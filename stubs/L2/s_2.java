// Stand-in for Firebase's shared event encoder.
package L2;

public final class s_2 {
    public static final B2.h_2 a = new B2.h_2();
}
