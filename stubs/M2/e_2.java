// Stand-in for a Firebase event: a its name, b its time in milliseconds.
package M2;

public final class e_2 {
    public final String a;
    public final long b;

    public e_2(String name, long timeMillis) {
        a = name;
        b = timeMillis;
    }
}
