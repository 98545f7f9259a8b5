// Stand-in for Play Billing's immutable list copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f_2 {
    public static List s(List list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
