/*
 * The key of a bitmap cache lookup.
 */
package unnamed;

public interface CacheKey {
}
