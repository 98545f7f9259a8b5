// Stand-in for Play Billing's service requests: mode 1 queries owned purchases of a type, mode 2 is the buy request.
package y0;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    private final b_2 a;
    private final String b;
    private final Object c;
    private final int d;

    public m_2(b_2 client, String b, Object c, int mode) {
        a = client;
        this.b = b;
        this.c = c;
        d = mode;
    }

    @Override
    public Object call() {
        if (d == 2) {
            return n_2.a();
        }
        ArrayList<PurchaseHistoryRecord> records = new ArrayList<>();
        // Only test-added inapp products return; subscriptions stay empty.
        if ("inapp".equals(b)) {
            for (String product : b_2.owned) records.add(new PurchaseHistoryRecord(product));
        }
        a.c.post(() -> ((l_2) c).a(r_2.h, records));
        return null;
    }
}
