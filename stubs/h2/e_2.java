// Stand-in for an obfuscated library callback taking a number.
package h2;

public interface e_2 {
    void c(int value);
}
