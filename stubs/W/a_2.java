// Stand-in for an obfuscated library exception.
package W;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
