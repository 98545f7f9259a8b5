// Stand-in for Play Billing's BillingFlowParams.
package y0;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public d.j_2 d;
    public List e;
    public ArrayList<Object> f;
    public boolean g;
}
