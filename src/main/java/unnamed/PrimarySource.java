/*
 * A primary source carrying a value.
 */
package unnamed;

public final class PrimarySource implements Source {
    public final Object value;

    public PrimarySource(Object value) {
        this.value = value;
    }
}
