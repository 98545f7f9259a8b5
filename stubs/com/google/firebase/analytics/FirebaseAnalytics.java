// Stand-in for Firebase Analytics: a holds the measurement that records each logged event.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public final d1.l_2 a = new d1.l_2();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Makes a new instance on every call, unlike Firebase, which shares one.
        return new FirebaseAnalytics();
    }
}
