/*
 * A secondary source carrying a value.
 */
package unnamed;

public final class SecondarySource implements Source {
    public final Object value;

    public SecondarySource(Object value) {
        this.value = value;
    }
}
