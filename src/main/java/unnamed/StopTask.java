/*
 * Acts as a deferred step. It stops the entry's instance through the manager's host, marks the
 * entry STOP, reports the failure it carries, and then runs the next step. The failure is compared
 * to expectedFailure by identity, so an equal but distinct throwable is still reported.
 */
package unnamed;

public final class StopTask implements Thunk {
    public final TaskManager manager;
    public final TaskEntry entry;
    public final Throwable failure;
    public final Thunk next;
    public final Throwable expectedFailure;

    public StopTask(TaskManager manager, TaskEntry entry, Throwable failure, Thunk next, Throwable expectedFailure) {
        this.manager = manager;
        this.entry = entry;
        this.failure = failure;
        this.next = next;
        this.expectedFailure = expectedFailure;
    }

    @Override // unnamed.Thunk
    public final Object invoke() {
        // An error from stopping is reported and swallowed, so the state update, the failure
        // report and the continuation still take place.
        try {
            this.manager.host.stopInstance(this.entry.instance);
        } catch (Throwable stopError) {
            this.manager.errorReporter.report(stopError);
        }
        this.manager.updateState(this.entry, TaskState.STOP);
        Throwable pending = this.failure;
        // The expected failure is not reported again.
        if (pending != null && pending != this.expectedFailure) {
            this.manager.errorReporter.report(pending);
        }
        // The continuation runs after all reporting is done, and the result is always the unit
        // value.
        this.next.invoke();
        return UnitValue.INSTANCE;
    }
}
