// Stand-in for Play Billing's log entry: a reason, b operation, c response code.
package com.google.android.gms.internal.play_billing;

public final class P0_2 {
    public final int a;
    public final int b;
    public final int c;

    public P0_2(int reason, int operation, int code) {
        a = reason;
        b = operation;
        c = code;
    }
}
