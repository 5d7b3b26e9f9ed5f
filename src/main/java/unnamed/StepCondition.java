package unnamed;

/**
 * A periodic task run by TaskScheduler: check runs one step and returns true when the task is
 * finished and can be dropped.
 */
public interface StepCondition {
    boolean check();
}
