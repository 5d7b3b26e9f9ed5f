package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * The parent link is kept in previous. setParent and setNext cast their argument, so passing
 * another TreeNode type throws ClassCastException.
 */
public class StyleRule implements TreeNode {
	/**
	 * Shows the main screen's wait form and starts a {@link RoomAdminsThread} for the
	 * given room.
	 * 
	 * @param session the room
	 */
	public static void startSession(RoomEntry session) {
		ScreenRegistry.getMainScreen().showAlert(
				null,
				ScreenRegistry.getMainScreen().getProcessingForm()
				);

		new RoomAdminsThread(session).start();
	}

	/*
	 * Fields
	 */
	private SelectorSpec data;

	private LinkedItemList children;

	private StyleRule next;

	private StyleRule previous;

	/*
	 * Methods
	 */
	public StyleRule() {
	}

	public StyleRule(SelectorSpec data) {
		this.data = data;
		this.children = new LinkedItemList();
	}

	public TreeNode getParent() {
		return this.previous;
	}

	public TreeNode getNext() {
		return this.next;
	}

	public void setParent(TreeNode node) {
		this.previous = (StyleRule) node;
	}

	public void setNext(TreeNode node) {
		this.next = (StyleRule) node;
	}

	public SelectorSpec getData() {
		return this.data;
	}

	public LinkedItemList getChildren() {
		return this.children;
	}

	/**
	 * Walks from the first child by following getParent() and returns the first key match, or
	 * null. Keys are compared with equals, so a child with a null key throws.
	 */
	public LazyResourceNode findItem(String key) {
		if (this.children.getFirst() != null) {
			for (LazyResourceNode child = (LazyResourceNode) this.children.getFirst(); child != null; child = (LazyResourceNode) child
					.getParent()) {
				if (child.getKey().equals(key)) {
					return child;
				}
			}
		}
		return null;
	}

	public void addItem(LazyResourceNode child) {
		this.children.append(child);
	}
}
