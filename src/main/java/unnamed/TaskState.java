/*
 * The states a task entry is marked with.
 */
package unnamed;

public enum TaskState {
    STOP
}
