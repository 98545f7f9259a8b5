// Stand-in for FirebaseApp: the default app, made by initializeApp, and its context.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static volatile FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Replaces any earlier default app, whereas Firebase returns the one already made.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        FirebaseApp app = instance;
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return app;
    }

    /** Checks that the app can still be used; the stand-in app is never deleted. */
    public void checkNotDeleted() {
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
