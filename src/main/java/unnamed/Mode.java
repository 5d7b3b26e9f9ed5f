package unnamed;

/**
 * Border layout region: 1 north, 2 east, 3 west, 4 south, anything else centre.
 */
public final class Mode extends Placement {
    public static final Mode NONE = new Mode(0);
    public static final Mode CENTER = new Mode(2);
    public static final Mode JUSTIFY = new Mode(4);

    public final int value;

    public Mode(int value) {
        this.value = value;
    }
}
