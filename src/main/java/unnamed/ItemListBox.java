package unnamed;

/**
 * A column of rows, each as wide as the list, addressed by index.
 */
public class ItemListBox extends BaseTag {

    public ItemListBox() {
        super("listbox");
    }

    protected Object getProperty(String name) {
        // Each row takes the full width of the list.
        return "align".equals(name) ? (Object) EdgeFlags.CENTER : super.getProperty(name);
    }

    /**
     * The row at index, or null.
     */
    public Object getItem(int index) {
        BaseTag item = this.getFirstChild();
        for (int i = 0; item != null && i < index; i++) {
            item = item.nextSibling;
        }
        return item;
    }

    public void removeItem(int index) {
        BaseTag item = (BaseTag) this.getItem(index);
        if (item != null) {
            item.remove();
        }
    }
}
