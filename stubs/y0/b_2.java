// Stand-in for the Play Billing client. It connects only to a bound com.android.vending service
// and answers unpaid: a product is owned only when a test adds it to {@link #owned}.
package y0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class b_2 {
    public static final Set<String> owned = ConcurrentHashMap.newKeySet();

    /** Connection state: 0 idle, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Listeners d;
    public final Context e;
    public final q_2 f = new g.f_2();
    public o_2 h;
    /** Features; all reported supported once the service connects. */
    public boolean i, k, l, m, n, o, p, s;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });

    public b_2(Context context, l_2 purchasesListener) {
        e = context.getApplicationContext();
        d = new Listeners(purchasesListener);
    }

    public boolean a() {
        return a == 2;
    }

    public Handler b() {
        return c;
    }

    /** Reports a failed purchase to the purchases listener. */
    public void c(f_2 result) {
        d.c.a(result, null);
    }

    public f_2 d() {
        return a == 2 ? r_2.j : r_2.i;
    }

    /** Runs the request on the client's executor; onTimeout runs on the handler if it has not finished in time. */
    public Future<?> f(Callable<?> request, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(request);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (future.cancel(true)) onTimeout.run();
                }, timeout);
            }
            return future;
        } catch (RejectedExecutionException exception) {
            return null;
        }
    }

    /** Acknowledges a purchase; the answer comes on the main thread. */
    public void g(String purchaseToken, c_2 listener) {
        // The token is ignored: the answer is OK whenever connected, else disconnected, while Play
        // Billing acknowledges that token with the store.
        f(() -> c.post(() -> listener.a(a() ? r_2.h : r_2.i)), 30000L, null, c);
    }

    public static final class Listeners {
        public final l_2 c;

        Listeners(l_2 purchasesListener) {
            c = purchasesListener;
        }
    }
}
