// Stand-in for Firebase's component factory.
package C2;

public interface a_2 {
    Object d(m.I1_2 container);
}
