/*
 * Parses a selector string into an optional name, id, class and list of attribute names, and can
 * link to a parent selector. The constructor scans the string once. Characters go into the name
 * until '#' or '.' switches the target buffer, and each ':' starts a new attribute buffer. A part
 * is kept only if it is non-empty, with a flag to match. Equality compares the raw selector text
 * and, recursively, the parent chain.
 */
package unnamed;

import java.util.Vector;

public final class SelectorSpec {

    private String selector;

    /**
     * Public and set after construction; equals compares it.
     */
    public SelectorSpec parent;

    private boolean nameSpecified = false;
    private boolean idSpecified = false;
    private boolean classSpecified = false;
    private boolean attributesSpecified = false;

    private String name;
    private String id;
    private String className;
    private String[] attributes;

    public SelectorSpec(final String _selector) {

        this.selector = _selector;

        final StringBuffer namePart = new StringBuffer();
        final StringBuffer idPart = new StringBuffer();
        final StringBuffer classPart = new StringBuffer();
        final Vector attributesPart = new Vector();

        // Example: "button#ok.big:hover:focus" gives name "button", id "ok", class "big" and
        // attributes {"hover", "focus"}. A repeated '#' or '.' returns to the same buffer, so
        // "a#x.y#z" gives id "xz".
        StringBuffer currentPart = namePart;
        for (int i = 0; i < selector.length(); i++) {

            final char c = selector.charAt(i);
            switch (c) {

                case '#':

                    currentPart = idPart;
                    break;
                case '.':

                    currentPart = classPart;
                    break;
                case ':':

                    // Each ':' starts a fresh buffer, so "a::b" yields the attributes {"", "b"}.
                    currentPart = new StringBuffer();
                    attributesPart.addElement(currentPart);
                    break;
                default:

                    currentPart.append(c);
            }
        }

        // Parts that are not present leave their field null, so hasName, hasId and hasClass tell
        // whether the matching getter has a value.
        this.nameSpecified = namePart.length() != 0;
        if (nameSpecified) {
            name = namePart.toString();
        }
        this.idSpecified = idPart.length() != 0;
        if (idSpecified) {
            id = idPart.toString();
        }
        this.classSpecified = classPart.length() != 0;
        if (classSpecified) {
            className = classPart.toString();
        }
        final int length = attributesPart.size();
        this.attributesSpecified = length != 0;
        if (attributesSpecified) {

            attributes = new String[length];
            for (int i = 0; i < length; i++) {
                attributes[i] = attributesPart.elementAt(i).toString();
            }
        }
    }

    public final boolean hasName() {
        return this.nameSpecified;
    }

    public final boolean hasId() {
        return this.idSpecified;
    }

    public final boolean hasClass() {
        return this.classSpecified;
    }

    public final boolean hasAttributes() {
        return this.attributesSpecified;
    }

    /**
     * Returns the stored array itself, or null when there are no attributes.
     */
    public final String[] getAttributes() {
        return this.attributes;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getClassName() {
        return this.className;
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        final SelectorSpec spec = (SelectorSpec) o;
        if (spec != null) {

            // With no parent here, the other spec must have no parent either; otherwise the
            // parents are compared recursively.
            boolean sameParent = spec.parent == null;
            if (this.parent != null) {
                sameParent = this.parent.equals(spec.parent);
            }
            if (sameParent && this.selector.equals(spec.selector)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
