// Stand-in for a completed Play services Task: a its result.
package k1;

public final class i_2 {
    public final Object a;

    public i_2(Object result) {
        a = result;
    }

    public i_2 addOnCompleteListener(a_2 listener) {
        listener.g(this);
        return this;
    }
}
