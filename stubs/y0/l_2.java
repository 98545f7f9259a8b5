// Stand-in for Play Billing's listeners that receive a result with a list (purchase updates, purchase history).
package y0;

import java.util.List;

public interface l_2 {
    void a(f_2 result, List list);
}
