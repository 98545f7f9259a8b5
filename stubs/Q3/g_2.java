// Stand-in for a logging interface.
package Q3;

import java.util.logging.Level;

public interface g_2 {
    void a(Level level, String message);
}
