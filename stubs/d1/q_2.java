// Stand-in for Firebase Analytics' logged event: c its name, d its parameters.
package d1;

import android.os.Bundle;

public final class q_2 {
    public final String c;
    public final Bundle d;

    public q_2(l_2 measurement, String origin, String name, Bundle params, boolean fromApp) {
        c = name;
        d = params;
    }
}
