package unnamed;

/**
 * Walks a LinkedItemList from first to last, returning only the entries the filter scores above 0
 * (all entries when the filter is null).
 */
public final class ListIterator {
    private final LinkedItemList list;
    private final NodeFilter filter;
    private TreeNode current;

    public ListIterator(LinkedItemList list, NodeFilter filter) {
        this.list = list;
        this.filter = filter;
        this.reset();
    }

    public void reset() {
        this.current = this.skip(this.list.getFirst());
    }

    public boolean hasNext() {
        return this.current != null;
    }

    public Object next() {
        TreeNode node = this.current;
        if (node != null) {
            this.current = this.skip(node.getParent());
        }
        return node;
    }

    private TreeNode skip(TreeNode node) {
        while (node != null && this.filter != null && this.filter.accept(node) == 0) {
            node = node.getParent();
        }
        return node;
    }
}
