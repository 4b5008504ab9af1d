// Stand-in for an outlined string helper of a library copy (app/dispatch/Helpers).
package strings;

public final class StringJoins {
    private StringJoins() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
