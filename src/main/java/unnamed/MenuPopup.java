/*
 * A popup item list tied to a MenuBar owner, with its own key handler. placeNear sets the offsets
 * of a Position and then attaches the popup to an anchor, and that Position is what getPlacement
 * returns.
 */
package unnamed;

public final class MenuPopup extends ItemList {

	private final MenuBar owner;

	private final Position position;

	private final BaseScanner focusManager;

	public MenuPopup(MenuBar menuBar) {
		super("menupopup");
		this.owner = menuBar;
		// Offsets stay -1,-1 until placeNear sets them.
		this.position = new Position(null, -1, -1);
		this.focusManager = new MenuKeyHandler(this, this, true, menuBar);
	}

	public final MenuBar getOwner() {
		return this.owner;
	}

	public final BaseScanner getFocusManager() {
		return this.focusManager;
	}

	public final Placement getPlacement() {
		return this.position;
	}

	/**
	 * The popup sits above y and is shifted left to fit the anchor width. Example: anchor 240x320,
	 * preferred 100x400, x=200, y=300 gives height 320, newY -20 and newX 140. A null anchor does
	 * nothing.
	 */
	public final void placeNear(Anchor anchor, int x, int y) {
		if (anchor != null) {
			int anchorWidth = anchor.getWidth();
			int anchorHeight = anchor.getHeight();
			Bounds contentBounds = getPreferredSize(anchorWidth);
			int contentWidth = contentBounds.width;
			int contentHeight = Math.min(contentBounds.height, anchorHeight);
			int newX = x;
			int newY = y - contentHeight;
			if (x + contentWidth > anchorWidth) {
				newX = anchorWidth - contentWidth;
			}
			this.position.offsetX = newX;
			this.position.offsetY = newY;
			anchor.setPopup(this);
		}
	}

	public final void refreshChildren() {
		if (this.parent == null) {
			return;
		}
		// Every MenuBar child is closed before relayout. Nothing runs when parent is null.
		for (BaseTag child = this.getFirstChild(); child != null; child = child.nextSibling) {
			if (child instanceof MenuBar) {
				((MenuBar) child).close();
			}
		}
		// Runs only after every MenuBar child has been closed.
		remove();
	}

	/**
	 * Resets the key handler's focus on each layout pass.
	 */
	protected final void updateLayout() {
		this.focusManager.resetFocus();
	}
}
