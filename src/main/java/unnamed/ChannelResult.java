/*
 * A method call's reply that takes a success result.
 */
package unnamed;

public interface ChannelResult extends ResultCallback {
    void success(Object result);
}
