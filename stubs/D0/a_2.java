// Stand-in for an obfuscated no-op the billing flow calls on each SKU-details entry.
package D0;

public final class a_2 {
    public static void y(Object entry) {
    }
}
