// Stand-in for Play Billing's ProductDetailsResult.
package y0;

import java.util.List;

public final class i_2 {
    public final f_2 a;
    public final List<h_2> b;

    public i_2(f_2 result, List<h_2> details) {
        a = result;
        b = details;
    }
}
