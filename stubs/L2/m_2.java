// Stand-in for a Firebase internal holder read by the task continuation.
package L2;

public final class m_2 {
    public static final Object c = new Object();
}
