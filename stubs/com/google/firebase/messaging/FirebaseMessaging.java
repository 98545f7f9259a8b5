// Stand-in for Firebase Cloud Messaging: hands out a token made on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task getToken() {
        // Returns an already completed task, whereas Firebase fetches the token asynchronously.
        return new Task(token);
    }
}
