/*
 * Runs task entries through a host and reports their errors. Whoever makes the manager hands in
 * both.
 */
package unnamed;

public final class TaskManager {
    public interface Host {
        void stopInstance(Object instance);
    }

    public interface ErrorReporter {
        void report(Throwable error);
    }

    public final Host host;
    public final ErrorReporter errorReporter;

    public TaskManager(Host host, ErrorReporter errorReporter) {
        this.host = host;
        this.errorReporter = errorReporter;
    }

    public void updateState(TaskEntry entry, TaskState state) {
        entry.state = state;
    }
}
