// Stand-in for an obfuscated library's exception handler.
package W;

public interface b_2 {
    Object b(a_2 exception);
}
