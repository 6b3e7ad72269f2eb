/*
 * Takes a value passed on to it.
 */
package unnamed;

public interface ValueSink {
    void accept(Object value);
}
