/*
 * Throws IllegalArgumentException for a value with no meaning.
 */
package unnamed;

public final class Failures {
    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }
}
