// Stand-in for Play Billing's ProductDetailsParams.
package y0;

public final class d_2 {
    public final h_2 a;
    public final String b;

    public d_2(Q3.h_2 builder) {
        a = (h_2) builder.d;
        b = (String) builder.e;
    }
}
