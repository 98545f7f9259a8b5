// Stand-in for Play Billing's result listener (connection setup, acknowledgement).
package y0;

public interface c_2 {
    void a(f_2 result);
}
