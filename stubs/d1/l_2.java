// Stand-in for Firebase Analytics' measurement: records the events it is given in a.
package d1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class l_2 {
    public final List<q_2> a = new CopyOnWriteArrayList<>();

    public void c(q_2 event) {
        a.add(event);
    }
}
