// Stand-in for Play Billing's SubscriptionUpdateParams.
package d;

public final class j_2 {
    public int c;
    public int d;
    public Object e;
    public Object f;
}
