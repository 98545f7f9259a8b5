// Stand-in for Firebase Cloud Messaging: hands out a token made on this device.
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public k1.i_2 getToken() {
        return new k1.i_2(token);
    }
}
