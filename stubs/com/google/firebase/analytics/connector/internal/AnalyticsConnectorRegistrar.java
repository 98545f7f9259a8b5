// Stand-in for Firebase's analytics connector registrar: its factory builds the analytics instance.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(m.I1_2 container) {
        return FirebaseAnalytics.getInstance(container.a);
    }
}
