// Stand-in for Play Billing's connection to the billing service.
package y0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class o_2 implements ServiceConnection {
    private final b_2 a;
    private final c_2 b;

    public o_2(b_2 client, c_2 listener) {
        a = client;
        b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.a = 2;
        // Every feature is marked supported without asking the service, whereas Play Billing
        // checks support with the service first.
        a.i = a.k = a.l = a.m = a.n = a.o = a.p = a.s = true;
        ((g.f_2) a.f).Y(p_2.c(6));
        b.a(r_2.h);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.a = 0;
    }
}
