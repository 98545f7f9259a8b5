// Stand-in for Play Billing's logger type.
package y0;

public interface q_2 {
}
