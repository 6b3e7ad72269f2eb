/*
 * Provides the current activity.
 */
package unnamed;

public interface ActivityHolder {
}
