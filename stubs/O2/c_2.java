// Stand-in for Play Billing's QueryProductDetailsParams: d is the product list.
package O2;

import java.util.List;

public final class c_2 {
    public List d;

    public c_2(Object unused) {
    }
}
