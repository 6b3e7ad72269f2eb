/*
 * A deferred step.
 */
package unnamed;

public interface Thunk {
    Object invoke();
}
