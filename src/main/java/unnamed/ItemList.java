package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

/**
 * A list that builds one widget per item from a renderer definition and maps each item node to its
 * widget.
 */
public class ItemList extends BaseTag {

    private final static EdgeFlags alignment = EdgeFlags.CENTER_LEFT;

    private final static LayoutElement listLayout = new BoxLayout(false, EdgeFlags.CENTER);

    private ByteArrayInputStream rendererStream;

    private final Hashtable itemWidgets = new Hashtable();

    public ItemList() {
        this("list");
    }

    public ItemList(final String id) {
        super(id);
    }

    public boolean setAttribute(final String name, final String value) {

        if ("renderer".equals(name)) {

            // A null or empty renderer is rejected and leaves the previous one in place. The text
            // is kept as bytes in the platform default encoding.
            if (value != null && value.length() != 0) {

                final ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(value.getBytes());

                this.rendererStream = arrayInputStream;
                return true;
            }
            return false;
        }
        return super.setAttribute(name, value);
    }

    public final boolean setObjectAttribute(final String name, final Object value) {

        if ("items".equals(name)) {

            if (value instanceof ListIterator) {

                this.setItems((ListIterator) value);
                return true;
            }
            // A null item source only clears the list.
            if (value == null) {

                this.setItems((ListIterator) null);
                return true;
            }
            return false;
        }
        return super.setObjectAttribute(name, value);
    }

    public final boolean hasAttribute(final String name) {

        if ("items".equals(name)) {
            return true;
        }
        return super.hasAttribute(name);
    }

    protected final Object getProperty(final String name) {

        if ("layout".equals(name)) {
            return listLayout;

        }
        if ("align".equals(name)) {
            return alignment;
        }
        return super.getProperty(name);
    }

    private void setItems(final ListIterator items) {

        // Old widgets and the node-to-widget map are cleared before the new items are built.
        this.resetList();

        if (items != null) {

            try {
                // Rewinds the iterator so every item is visited even if it was read before.
                items.reset();

                while (items.hasNext()) {

                    final LinkedNode item = (LinkedNode) items.next();

                    final ItemList weak = this;
                    final String s = null;
                    final boolean b = false;
                    final LinkedNode o = item;
                    ItemList listReference = weak;

                    // With no renderer set, items are walked but nothing is added.
                    if (listReference.rendererStream != null) {
                        // The shared stream is read once per item, so it is rewound before each
                        // render.
                        listReference.rendererStream.reset();

                        final String rendererKey;
                        final ByteArrayInputStream rendererStream = listReference.rendererStream;
                        // The lookup key is always null here, so every widget is appended at the
                        // end.
                        final BaseTag it = (BaseTag) ((rendererKey = null) != null ? listReference.itemWidgets.get(rendererKey) : null);
                        final ByteArrayInputStream arrayInputStream = rendererStream;
                        final LinkedNode o1 = o;
                        final ItemList renderComponent = listReference;
                        final String s1 = s;
                        final BaseTag baseTag = it;
                        final boolean b1 = b;
                        final ByteArrayInputStream rendererStream2 = arrayInputStream;
                        final LinkedNode link = o1;
                        listReference = renderComponent;
                        final BaseTag renderItem;
                        (renderItem = org.kalmeo.kuix.core.e.a(rendererStream2, link)).setSource(link);
                        if (baseTag != null) {
                            listReference.addChildBefore(renderItem, baseTag, b1);
                        } else {
                            listReference.addChild(renderItem);
                        }

                        listReference.itemWidgets.put(link, renderItem);
                    }
                }
            } catch (final ClassCastException ex) {
                // A non-LinkedNode item stops the build and keeps the widgets added so far.
                return;
            }
        }
    }

    // Unbinds each rendered widget from its item.
    private void clearItems() {
        for (java.util.Enumeration items = this.itemWidgets.keys(); items.hasMoreElements();) {
            final LinkedNode item = (LinkedNode) items.nextElement();
            item.removeChild((BaseTag) this.itemWidgets.get(item));
        }
    }

    public void resetList() {

        this.clearItems();
        this.removeAllChildren();
        this.itemWidgets.clear();
    }
}
