/*
 * An entry of a bitmap cache.
 */
package unnamed;

public interface CacheEntry {
}
