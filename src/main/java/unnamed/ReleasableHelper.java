/*
 * A helper that holds resources until it is released.
 */
package unnamed;

public interface ReleasableHelper {
}
