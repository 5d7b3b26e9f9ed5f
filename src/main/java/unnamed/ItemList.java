/*
 * A list element that builds one child widget per item by re-reading a stored renderer template
 * for each item. Setting the "items" object attribute first removes every widget rendered earlier
 * and its item binding. It then walks the iterator, renders each item, sets the item as the
 * widget's source and records the item-to-widget pair in a table. resetList uses that table later
 * to undo the bindings. getProperty returns a shared box layout and center-left alignment for
 * every list.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

public class ItemList extends BaseTag {

    private final static EdgeFlags alignment = EdgeFlags.CENTER_LEFT;

    private final static LayoutElement listLayout = new BoxLayout(false, EdgeFlags.CENTER);

    /**
     * Template bytes; null until a non-empty "renderer" attribute arrives. While it is null,
     * setItems clears the list but renders nothing.
     */
    private ByteArrayInputStream rendererStream;

    /**
     * Maps each source item (a LinkedNode) to the widget rendered for it.
     */
    private final Hashtable itemWidgets = new Hashtable();

    public ItemList() {
        this("list");
    }

    public ItemList(final String id) {
        super(id);
    }

    public boolean setAttribute(final String name, final String value) {

        if ("renderer".equals(name)) {

            // A null or empty renderer is refused (false) and leaves any earlier template in
            // place.
            if (value != null && value.length() != 0) {

                // getBytes uses the platform default encoding.
                this.rendererStream = new ByteArrayInputStream(value.getBytes());
                return true;
            }
            return false;
        }
        return super.setAttribute(name, value);
    }

    public final boolean setObjectAttribute(final String name, final Object value) {

        if ("items".equals(name)) {

            // Only a ListIterator or null is accepted. Null clears the list; any other value
            // returns false and leaves the list unchanged.
            if (value instanceof ListIterator) {

                this.setItems((ListIterator) value);
                return true;
            }
            if (value == null) {

                this.setItems(null);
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

        // Old widgets are removed before new ones are added, so repeated calls do not duplicate
        // rows.
        this.resetList();

        if (items != null) {

            try {
                // Rewinds the iterator so the whole sequence is rendered even if it was read
                // before.
                items.reset();

                while (items.hasNext()) {

                    final LinkedNode item = (LinkedNode) items.next();

                    if (this.rendererStream != null) {
                        // Rewinding to the start makes every item read the full template. Without
                        // it, the second item would read from an exhausted stream.
                        this.rendererStream.reset();

                        final String rendererKey;
                        final BaseTag before = (BaseTag) ((rendererKey = null) != null ? this.itemWidgets.get(rendererKey) : null);
                        // The widget that org.kalmeo.kuix.core.e.a returns for this stream and
                        // item is given the item as its source.
                        final BaseTag renderItem;
                        (renderItem = org.kalmeo.kuix.core.e.a(this.rendererStream, item)).setSource(item);
                        if (before != null) {
                            this.addChildBefore(renderItem, before, false);
                        } else {
                            this.addChild(renderItem);
                        }

                        // Recording the pair lets clearItems later call removeChild on this item
                        // with this widget.
                        this.itemWidgets.put(item, renderItem);
                    }
                }
            } catch (final ClassCastException ex) {
                // An element that is not a LinkedNode ends the loop quietly; widgets rendered
                // before it stay in the list.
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

        // Order matters: clearItems reads the table, so it must run before the table is cleared.
        this.clearItems();
        this.removeAllChildren();
        this.itemWidgets.clear();
    }
}
