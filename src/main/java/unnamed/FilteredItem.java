/*
 * A tag whose placement comes from its owning ScrollBar, and which draws itself only while
 * ScrollBar.isAtEnd reports false for that owner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FilteredItem extends BaseTag {
   private final ScrollBar owner;

   FilteredItem(ScrollBar owner, String text) {
      super(text);
      this.owner = owner;
   }

   public final Placement getPlacement() {
      return ScrollBar.getRange(this.owner);
   }

   public final void paint(Graphics graphics) {
      if (!ScrollBar.isAtEnd(this.owner)) {
         super.paint(graphics);
      }

   }
}
