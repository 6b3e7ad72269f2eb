/*
 * A task the manager runs: the instance the host runs, and the state last recorded for it.
 */
package unnamed;

public final class TaskEntry {
    public final Object instance;
    public TaskState state;

    public TaskEntry(Object instance) {
        this.instance = instance;
    }
}
