package unnamed;

final class MenuKeyHandler extends BaseScanner {
	
	private final MenuPopup screen;
	
	MenuKeyHandler(MenuPopup s, BaseTag tag, boolean cyclic, MenuBar menu) {
		super(tag, true);
		screen = s;
	}
	
	public final boolean handleKey(byte keyCode, int keyState) {
		try {
			// Key codes 10 and 12 go back on states 4 or 256 and select a menu bar on state 8;
			// other states fall through.
			if (keyCode == 10 || keyCode == 12) {
				if (keyState == 4 || keyState == 256) {
					goBack();
					return true;
				}
				else if (keyState == 8) {
					// select the first menu bar found forwards, else the first one found backwards
					for (BaseTag tag1 = root; tag1 != null ; tag1 = tag1.nextSibling) {
						if (tag1 instanceof MenuBar) {
							setFocusTarget(tag1);
							((MenuBar)tag1).handleSelect();
							return true;
						}
					}
					// The key counts as handled even when neither scan finds a menu bar.
					for (BaseTag tag2 = root; tag2 != null ; tag2 = tag2.prev) {
						if (tag2 instanceof MenuBar) {
							setFocusTarget(tag2);
							((MenuBar)tag2).handleSelect();
							return true;
						}
					}
					return true;
				}
			}
			// Any exception is swallowed and the key is reported as handled.
			return super.handleKey(keyCode, keyState) || handleFallback(keyCode, keyState);
		} catch (Exception e) {
			return true;
		}
	}
	
	public final boolean handleKeyEvent(byte code, int state, int param2) {
		boolean retval = super.handleKeyEvent(code, state, param2);
		// Code 21 goes back only when the superclass did not consume it.
		if (code == 21 && !retval) {
			goBack();
			return true;
		}
		return retval;
	}
	
	private void goBack() {
		MenuPopup menu = ((MenuPopup)owner);
		// Refreshes the screen's owner unless that owner sits inside a MenuPopup; then this
		// handler's own popup is refreshed.
		if (screen.getOwner() != null && !(screen.getOwner().parent instanceof MenuPopup)) {
			screen.getOwner().refreshChildren();
		} else {
			menu.refreshChildren();
		}
	}
	
}
