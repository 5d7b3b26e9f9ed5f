package unnamed;

final class MenuKeyHandler extends BaseScanner {
	
	private final MenuPopup screen;
	
	MenuKeyHandler(MenuPopup popup, BaseTag tag, boolean cyclic, MenuBar menu) {
		super(tag, true);
		screen = popup;
	}
	
	public final boolean handleKey(byte type, int key) {
		try {
			// Key types 10 and 12 go back on keys 4 or 256 and select a menu bar on key 8;
			// other keys fall through.
			if (type == 10 || type == 12) {
				if (key == 4 || key == 256) {
					goBack();
					return true;
				}
				else if (key == 8) {
					// select the first menu bar found forwards, else the first one found backwards
					for (BaseTag tag = root; tag != null ; tag = tag.nextSibling) {
						if (tag instanceof MenuBar) {
							setFocusTarget(tag);
							((MenuBar)tag).handleSelect();
							return true;
						}
					}
					// The key counts as handled even when neither scan finds a menu bar.
					for (BaseTag tag = root; tag != null ; tag = tag.prev) {
						if (tag instanceof MenuBar) {
							setFocusTarget(tag);
							((MenuBar)tag).handleSelect();
							return true;
						}
					}
					return true;
				}
			}
			// Any exception is swallowed and the key is reported as handled.
			return super.handleKey(type, key) || handleFallback(type, key);
		} catch (Exception e) {
			return true;
		}
	}
	
	public final boolean handleKeyEvent(byte type, int x, int y) {
		boolean handled = super.handleKeyEvent(type, x, y);
		// Type 21 goes back only when the superclass did not consume it.
		if (type == 21 && !handled) {
			goBack();
			return true;
		}
		return handled;
	}
	
	private void goBack() {
		MenuPopup menu = (MenuPopup) owner;
		// Refreshes the screen's owner unless that owner sits inside a MenuPopup; then this
		// handler's own popup is refreshed.
		if (screen.getOwner() != null && !(screen.getOwner().parent instanceof MenuPopup)) {
			screen.getOwner().refreshChildren();
		} else {
			menu.refreshChildren();
		}
	}
	
}
