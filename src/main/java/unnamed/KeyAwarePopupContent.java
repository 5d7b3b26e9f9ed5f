package unnamed;

final class KeyAwarePopupContent extends BaseScanner {

	KeyAwarePopupContent(MainScreen screen, BaseTag container,
			boolean flag) {
		super(container, false);
	}

	/**
	 * handleFallback is tried only when the base handler did not consume the key.
	 */
	public final boolean handleKey(byte state, int key) {
		return !super.handleKey(state, key) ? this.handleFallback(state, key)
				: true;
	}
}
