package unnamed;

/**
 * A node of the toolkit's linked lists (LinkedNodeList, LinkedItemList).
 */
public interface TreeNode {
    TreeNode getParent();

    TreeNode getNext();

    void setParent(TreeNode node);

    void setNext(TreeNode node);
}
