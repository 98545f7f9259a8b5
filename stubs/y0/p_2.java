// Stand-in for Play Billing's log entry factory: b a failure (reason, operation, result), c a success.
package y0;

import com.google.android.gms.internal.play_billing.P0_2;

public final class p_2 {
    public static P0_2 b(int reason, int operation, f_2 result) {
        return new P0_2(reason, operation, result.b);
    }

    public static P0_2 c(int operation) {
        return new P0_2(0, operation, 0);
    }
}
