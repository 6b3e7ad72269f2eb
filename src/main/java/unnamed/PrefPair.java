/*
 * A key and value pair of preferences, the element type that readPreferences declares.
 */
package unnamed;

public final class PrefPair {
}
