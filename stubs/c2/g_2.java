// Stand-in for FirebaseApp: d initialises the default app, c returns it, a is its context.
package c2;

import android.content.Context;

public final class g_2 {
    private static volatile g_2 instance;
    public final Context a;

    private g_2(Context context) {
        a = context;
    }

    public static g_2 d(Context context) {
        instance = new g_2(context.getApplicationContext());
        return instance;
    }

    public static g_2 c() {
        g_2 app = instance;
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return app;
    }

    /** Checks that the app can still be used; the stand-in app is never deleted. */
    public void a() {
    }
}
