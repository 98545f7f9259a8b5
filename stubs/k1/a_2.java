// Stand-in for Play services' task continuation / completion listener.
package k1;

public interface a_2 {
    Object g(i_2 task);
}
