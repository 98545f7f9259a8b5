// Stand-in for Play Billing's fixed billing results.
package y0;

public final class r_2 {
    public static final f_2 c = new f_2(3, "Billing service unavailable on device.");
    public static final f_2 d = new f_2(5, "Client is already connecting to the billing service.");
    public static final f_2 e = new f_2(-2, "Client does not support extra params for the buy intent.");
    public static final f_2 h = new f_2(0, "");
    public static final f_2 i = new f_2(-1, "Service connection is disconnected.");
    public static final f_2 j = new f_2(-3, "Timeout communicating with the billing service.");
    public static final f_2 k = new f_2(-2, "Client does not support subscriptions.");
    public static final f_2 m = new f_2(-2, "Client does not support multi-item purchases.");
    public static final f_2 n = new f_2(-2, "Client does not support offer id tokens.");
    public static final f_2 o = new f_2(-2, "Client does not support ProductDetails.");
    public static final f_2 q = new f_2(5, "No purchases listener is set.");

    public static f_2 a(String debugMessage, int code) {
        return new f_2(code, debugMessage);
    }
}
