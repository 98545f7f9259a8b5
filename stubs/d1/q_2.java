// Stand-in for Firebase Analytics' logged event: c its name, d its parameters.
package d1;

import android.os.Bundle;

public final class q_2 {
    public final l_2 a;
    public final String b;
    public final String c;
    public final Bundle d;
    public final boolean e;

    public q_2(l_2 measurement, String origin, String name, Bundle params, boolean fromApp) {
        a = measurement;
        b = origin;
        c = name;
        d = params;
        e = fromApp;
    }
}
