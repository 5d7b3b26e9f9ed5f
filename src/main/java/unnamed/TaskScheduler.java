package unnamed;

import java.util.Vector;

/**
 * One worker thread that runs every added task's check about every 50 ms and drops the tasks that
 * report they are finished or that throw.
 */
public final class TaskScheduler implements Runnable {
    public static final TaskScheduler instance = new TaskScheduler();

    private final Vector tasks = new Vector();
    private Thread worker;

    private TaskScheduler() {
    }

    public synchronized void addTask(StepCondition task) {
        if (task != null && !this.tasks.contains(task)) {
            this.tasks.addElement(task);
            if (this.worker == null) {
                this.worker = new Thread(this);
                this.worker.start();
            }
        }
    }

    public void run() {
        while (true) {
            StepCondition[] current;
            synchronized (this) {
                if (this.tasks.isEmpty()) {
                    this.worker = null;
                    return;
                }
                current = new StepCondition[this.tasks.size()];
                this.tasks.copyInto(current);
            }
            for (int i = 0; i < current.length; i++) {
                boolean done;
                try {
                    done = current[i].check();
                } catch (Throwable t) {
                    done = true;
                }
                if (done) {
                    synchronized (this) {
                        this.tasks.removeElement(current[i]);
                    }
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
