package unnamed;

/**
 * Scores a list entry; 0 means no match.
 */
public interface NodeFilter {
    int accept(TreeNode entry);
}
