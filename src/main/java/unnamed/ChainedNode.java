/*
 * Doubly linked node for a chain of Filter owners. The TreeNode parent slot is the previous link
 * and next is the following link, and package-level static helpers read the links, the owner and a
 * one-way visited mark.
 */
package unnamed;

final class ChainedNode implements TreeNode {
    private Filter owner;
    private boolean visited = false;
    private ChainedNode next;
    private ChainedNode previous;

    public ChainedNode(FramesHandler handler, Filter owner) {
        this.owner = owner;
    }

    public final TreeNode getParent() {
        return this.previous;
    }

    public final TreeNode getNext() {
        return this.next;
    }

    /**
     * The cast throws ClassCastException for any TreeNode that is not a ChainedNode; null is
     * accepted and unlinks this side.
     */
    public final void setParent(TreeNode parent) {
        this.previous = (ChainedNode) parent;
    }

    public final void setNext(TreeNode next) {
        this.next = (ChainedNode) next;
    }

    static ChainedNode previousOf(ChainedNode node) {
        return node.previous;
    }

    static Filter ownerOf(ChainedNode node) {
        return node.owner;
    }

    static boolean isVisited(ChainedNode node) {
        return node.visited;
    }

    static ChainedNode nextOf(ChainedNode node) {
        return node.next;
    }

    // Always marks the node as visited, whatever flag is passed.
    static boolean markVisited(ChainedNode node, boolean flag) {
        node.visited = true;
        return true;
    }
}
