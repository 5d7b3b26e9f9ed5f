/*
 * A counting semaphore built on the object monitor: release adds a permit, and acquire blocks
 * until a permit is free and then takes it.
 */
package unnamed;

public final class CountingSemaphore {

    private int count;

    public CountingSemaphore() {
        this(0);
    }

    public CountingSemaphore(final int initialCount) {
        if (initialCount < 0) {
            throw new IllegalArgumentException(new StringBuffer().append(initialCount).append(" < 0").toString());
        }
        this.count = initialCount;
    }

    public final synchronized void release() {

        // Threads can wait only while the count is zero, so notifyAll is sent only on the step
        // from 0 to 1. Each woken thread checks the loop again.
        if (count == 0) {
            notifyAll();
        }
        count++;
    }

    public final synchronized void acquire() throws InterruptedException {

        while (count == 0) {
            wait();
        }
        count--;
    }
}
