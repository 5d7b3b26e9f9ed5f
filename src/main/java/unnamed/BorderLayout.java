/*
 * Places a container's visible children in five regions (north, south, west, east, center) inside
 * its padding. measure and layout share computeLayout: with the flag false it writes the needed
 * size into the caller's Bounds, and with it true it sets each child's bounds within the
 * container's own width and height. Children are measured in the order north, west, east, south,
 * center, so each later side sees the width that earlier ones used.
 */
package unnamed;

public final class BorderLayout implements LayoutElement {
	
	public static final BorderLayout INSTANCE = new BorderLayout();
	
	private BorderLayout() { }
	
	public final void measure(BaseTag container, int width, Bounds bounds) {
		BorderLayout.computeLayout(container, false, width, bounds);
	}
	
	public final void layout(BaseTag container) {
		BorderLayout.computeLayout(container, true, container.getWidth(), null);
	}
	
	/**
	 * Both passes measure every region child the same way, so the sizes that layout uses match
	 * what measure reported for the same width.
	 */
	private static void computeLayout(BaseTag container, boolean layout, int width, Bounds bounds) {
		
		BaseTag northChild = null;
		BaseTag westChild = null;
		BaseTag eastChild = null;
		BaseTag southChild = null;
		BaseTag centerChild = null;
		
		Insets padding = container.getInsets();
		Bounds minSize = container.getMinSize();
		Dimension gap = container.getGap();
		
		int maxVerticalSize;
		int maxHorizontalSize;
		
		maxVerticalSize = container.getHeight() - padding.top - padding.bottom;
		maxHorizontalSize = width - padding.left - padding.right;
		
		int northHeight = 0;
		int southHeight = 0;
		int westWidth = 0;
		int eastWidth = 0;
		
		int preferredWidth = 0;
		int preferredHeight = 0;
		
		int verticalOffset;
		int horizontalOffset;
		
		for (BaseTag tag = container.getFirstChild(); tag != null ; tag = tag.nextSibling) {
			
			if (!tag.isVisible()) continue;
			
			Placement placement;
			
			// A Mode value of 1 to 4 picks a side and any other value picks the center; a later
			// child in the same region replaces an earlier one.
			if ((placement = tag.getPlacement()) instanceof Mode) {
				
				switch (((Mode)placement).value) {
					
					case 1: // north
						northChild = tag;
						break;
					
					case 2: // east
						eastChild = tag;
						break;
					
					case 3: // west
						westChild = tag;
						break;
					
					case 4: // south
						southChild = tag;
						break;
					
					default:
						centerChild = tag;
						break;
				}
				
			}
			
			else {
				// A child without a Mode placement becomes the center only when no center is set
				// yet, and a later Mode child with an unknown value still replaces it.
				if (centerChild == null) {
					centerChild = tag;
				}
			}
			
		}
		
		// gap below the north child, and total vertical gap
		verticalOffset = (northChild == null || (westChild == null && centerChild == null && eastChild == null && southChild == null)) ? 0 : gap.height;
		int verticalGap = verticalOffset + ((southChild == null || (westChild == null && centerChild == null && eastChild == null)) ? 0 : gap.height);
		
		// gap right of the west child, and total horizontal gap
		horizontalOffset = (westChild == null || (centerChild == null && eastChild == null)) ? 0 : gap.width;
		int horizontalGap = horizontalOffset + ((eastChild == null || (centerChild == null && westChild == null)) ? 0 : gap.width);
		
		Bounds boundsResult;
		
		// North and south are measured at the full inner width; west, east and center get what is
		// left after the gaps and the sides measured before them.
		if (northChild != null) {
			boundsResult = northChild.getPreferredSize(maxHorizontalSize);
			preferredWidth = boundsResult.width;
			northHeight = boundsResult.height;
		}
		
		if (westChild != null) {
			boundsResult = westChild.getPreferredSize(maxHorizontalSize - horizontalGap);
			westWidth = boundsResult.width;
			preferredHeight = boundsResult.height;
		}
		
		if (eastChild != null) {
			boundsResult = eastChild.getPreferredSize(maxHorizontalSize - westWidth - horizontalGap);
			eastWidth = boundsResult.width;
			preferredHeight = Math.max(preferredHeight, boundsResult.height);
		}
		
		if (southChild != null) {
			boundsResult = southChild.getPreferredSize(maxHorizontalSize);
			preferredWidth = Math.max(preferredWidth, boundsResult.width);
			southHeight = boundsResult.height;
		}
		
		if (centerChild != null) {
			boundsResult = centerChild.getPreferredSize(maxHorizontalSize - westWidth - eastWidth - horizontalGap);
			preferredWidth = Math.max(preferredWidth, boundsResult.width);
			preferredHeight = Math.max(preferredHeight, boundsResult.height);
		}
		
		// Center takes the remainder. Example: inner width 100, west 20, east 10 and gap.width 4
		// with all three present gives horizontalGap 8, so center is 62 wide at x 24 and east sits
		// at x 90.
		if (layout) {
			
			preferredWidth = maxHorizontalSize - westWidth - eastWidth - horizontalGap;
			preferredHeight = maxVerticalSize - northHeight - southHeight - verticalGap;
			
			if (centerChild != null) {
				centerChild.setBounds(
						padding.left + (westWidth + horizontalOffset), 
						padding.top + (northHeight + verticalOffset), 
						preferredWidth, 
						preferredHeight);
			}
			
			if (northChild != null) {
				northChild.setBounds(padding.left, padding.top, maxHorizontalSize, northHeight);
			}
			
			// West and east reuse the center's height, so all three line up between north and
			// south.
			if (westChild != null) {
				westChild.setBounds(padding.left, padding.top + (northHeight + verticalOffset), westWidth, preferredHeight);
			}
			
			if (eastChild != null) {
				eastChild.setBounds(padding.left + (maxHorizontalSize - eastWidth), padding.top + (northHeight + verticalOffset), eastWidth, preferredHeight);
			}
			
			// South is pinned to the bottom edge of the inner area, whatever its measured height
			// leaves above it.
			if (southChild == null) return;
			southChild.setBounds(padding.left, padding.top + (maxVerticalSize - southHeight), maxHorizontalSize, southHeight);
		}
		else {
			// Size is padding plus the larger of the minimum size and the children's total,
			// where preferredWidth is the widest of north, south and center.
			bounds.width = padding.left + Math.max(minSize.width, preferredWidth + westWidth + eastWidth + horizontalGap) + padding.right;
			bounds.height = padding.top + Math.max(minSize.height, preferredHeight + northHeight + southHeight + verticalGap) + padding.bottom;
			return;
		}
		
	}
	
}
