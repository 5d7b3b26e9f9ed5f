package unnamed;

/**
 * A frame pushed on the FramesHandler. accepts returns false when it handled the message, which
 * stops the message there.
 */
public interface Filter {
    boolean accepts(Object message);

    void reset();
}
