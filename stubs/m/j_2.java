// Stand-in for Play Billing's request timeout: logs the reason and answers the listener with a timeout.
package m;

public final class j_2 implements Runnable {
    private final y0.b_2 a;
    private final y0.l_2 b;
    private final int c;

    public j_2(y0.b_2 client, y0.l_2 listener, int reason) {
        a = client;
        b = listener;
        c = reason;
    }

    @Override
    public void run() {
        ((g.f_2) a.f).X(y0.p_2.b(c, 11, y0.r_2.j));
        b.a(y0.r_2.j, null);
    }
}
