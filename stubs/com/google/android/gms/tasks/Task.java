// Stand-in for a completed Play services Task holding its result.
package com.google.android.gms.tasks;

public final class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        // Calls the listener at once on the caller's thread, unlike Play services, which posts it
        // to the main thread.
        listener.onComplete(this);
        return this;
    }
}
