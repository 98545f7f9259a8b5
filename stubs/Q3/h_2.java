// Stand-in shared by two obfuscated users: Play Billing's ProductDetailsParams builder (d details, e offer token)
// and CardView's delegate (d the background drawable, e the CardView, B the shadow padding).
package Q3;

import android.graphics.Rect;

public final class h_2 {
    public Object d;
    public Object e;
    public final Rect c = new Rect();

    public h_2(int mode) {
    }

    public void B(int left, int top, int right, int bottom) {
        c.set(left, top, right, bottom);
    }
}
