/*
 * A value found in a bitmap cache.
 */
package unnamed;

public interface CachedValue {
}
