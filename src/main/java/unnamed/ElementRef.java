/*
 * A mutable box that holds one KeypadInput in a public field.
 */
package unnamed;

public final class ElementRef {

    public KeypadInput element;

}
