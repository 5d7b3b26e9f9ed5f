package unnamed;

import java.util.Vector;

/**
 * Used to monitor the number of instances created
 */
public final class InstanceCounter {
    static private int count=0;

    /**
     * Increments one static count shared by all instances. Both arguments are ignored.
     */
    public InstanceCounter(String className,Vector v) {
        count++;
    }
}
