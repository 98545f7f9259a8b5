// Stand-in for Firebase's component container: hands on the app context.
package m;

import android.content.Context;

public final class I1_2 {
    public final Context a;

    public I1_2(Context context) {
        a = context;
    }
}
