// Stand-in for the app's hidden string table: answers a placeholder that names the id.
package strings;

public final class StringTable {
    public static String get(int id) {
        return "text#" + id;
    }
}
