// Stand-in for Play Billing's BillingResult: b is the response code, a the debug message.
package y0;

public final class f_2 {
    public final String a;
    public final int b;

    public f_2(int code, String message) {
        b = code;
        a = message;
    }
}
