// Stand-in for Play Billing's logger: keeps the failure (X) and success (Y) entries it is given.
package g;

import android.util.Log;

import com.google.android.gms.internal.play_billing.P0_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f_2 implements y0.q_2 {
    public final List<P0_2> a = new CopyOnWriteArrayList<>();
    public final List<P0_2> b = new CopyOnWriteArrayList<>();

    public void X(P0_2 entry) {
        Log.w("BillingLogger", "failure: reason " + entry.a + ", operation " + entry.b + ", code " + entry.c);
        a.add(entry);
    }

    public void Y(P0_2 entry) {
        b.add(entry);
    }
}
