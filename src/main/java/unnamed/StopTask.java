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
        Throwable reported;
        TaskManager taskManager = this.manager;
        TaskEntry taskEntry = this.entry;
        // An error from stopping is reported and swallowed, so the state update, the failure
        // report and the continuation still take place.
        try {
            taskManager.host.stopInstance(taskEntry.instance);
        } catch (Throwable stopError) {
            taskManager.errorReporter.report(stopError);
        }
        taskManager.updateState(taskEntry, TaskState.STOP);
        Throwable pending = this.failure;
        if (pending != null) {
            // The expected failure is not reported again.
            if (pending == this.expectedFailure) {
                reported = null;
            } else {
                reported = pending;
            }
            if (reported != null) {
                taskManager.errorReporter.report(reported);
            }
        }
        // The continuation runs after all reporting is done, and the result is always the unit
        // value.
        this.next.invoke();
        return UnitValue.INSTANCE;
    }
}
