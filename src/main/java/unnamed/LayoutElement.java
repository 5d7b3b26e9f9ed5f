/*
 * Layout strategy contract: measure writes a tag's preferred size for a width into result, and
 * layout positions the tag's children.
 */
package unnamed;

public interface LayoutElement {
   
	
    void measure(BaseTag tag, int width, Bounds result);
    void layout(BaseTag tag);
}
