package unnamed;

/**
 * Layout data of a child: a Mode for the border layout, a Position for the stack layout.
 */
public abstract class Placement {
}
