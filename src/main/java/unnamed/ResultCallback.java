/*
 * The reply to a method call that the host hands in.
 */
package unnamed;

public interface ResultCallback {
}
