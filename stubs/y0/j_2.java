// Stand-in for Play Billing's QueryProductDetailsParams.Product builder.
package y0;

public final class j_2 {
    public String a;
    public String b;
}
