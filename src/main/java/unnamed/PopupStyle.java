/*
 * A tag whose layout and spacing values are each read by key from the MainScreen's style lookup,
 * with its placement chosen by the screen's barsOnTop flag. Nothing is cached, so each getter
 * reflects the current style value.
 */
package unnamed;

final class PopupStyle extends BaseTag {

	private final MainScreen style;

	PopupStyle(MainScreen screen) {
		this.style = screen;
	}

	public final LayoutElement getLayoutManager() {
		return (LayoutElement) this.style.lookupStyleValue("layout", false);
	}

	public final Placement getPlacement() {
		// Returns Position.DEFAULT when bars are on top, otherwise Mode.NONE.
		return this.style.barsOnTop ? Position.DEFAULT
				: Mode.NONE;
	}

	public final Insets getMargin() {
		return (Insets) this.style.lookupStyleValue("margin", false);
	}

	public final Insets getBorder() {
		return (Insets) this.style.lookupStyleValue("border", false);
	}

	public final Insets getPadding() {
		return (Insets) this.style.lookupStyleValue("padding", false);
	}

	public final EdgeFlags getAlignment() {
		return (EdgeFlags) this.style.lookupStyleValue("align", false);
	}

	public final Dimension getGap() {
		return (Dimension) this.style.lookupStyleValue("gap", false);
	}
}
