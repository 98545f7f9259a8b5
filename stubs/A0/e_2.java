// Stand-in for Firebase's transformer interface.
package A0;

public interface e_2 {
    Object a(Object value);
}
