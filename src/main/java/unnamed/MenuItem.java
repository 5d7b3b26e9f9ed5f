/*
 * Menu entry that, once selected, refreshes its popup owner's children.
 */
package unnamed;

public class MenuItem extends SelectableItem {
	
	public MenuItem() {
		this("menuitem");
	}
	
	public MenuItem(String nodeName) {
		super(nodeName);
	}
	
	public boolean handleSelect() {
		// parent is read before super.handleSelect, so the popup check uses the parent held at
		// selection time.
		BaseTag parent = this.parent;
		super.handleSelect();
		if (parent != null && parent instanceof MenuPopup) {
			((MenuPopup)parent).getOwner().refreshChildren();
		}
		return true;
	}
	
}
