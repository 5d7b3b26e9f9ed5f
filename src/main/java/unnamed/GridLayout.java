/*
 * Places a tag's visible children in equal cells of a fixed grid, row by row from the top left.
 * measure and layout both run arrangeGrid: measure computes the size the grid needs, and layout
 * sets each child's bounds.
 */
package unnamed;

public final class GridLayout implements LayoutElement {
   public static final GridLayout DEFAULT = new GridLayout();
   private int columns;
   private int rows;

   public GridLayout() {
      this(1, 1);
   }

   public GridLayout(int columns, int rows) {
      this.columns = columns;
      this.rows = rows;
   }

   public final void measure(BaseTag tag, int width, Bounds bounds) {
      this.arrangeGrid(tag, false, width, bounds);
   }

   public final void layout(BaseTag tag) {
      this.arrangeGrid(tag, true, tag.getWidth(), null);
   }

   /**
    * With layout false, bounds must be non-null because its width and height are written at the
    * end. With layout true it is passed as null and never touched.
    */
   private void arrangeGrid(BaseTag tag, boolean layout, int availableWidth, Bounds bounds) {
      Insets insets = tag.getInsets();
      Bounds contentBounds = tag.getMinSize();
      Dimension gap = tag.getGap();
      int horizontalSpacing = gap.width * (this.columns - 1);
      int verticalSpacing = gap.height * (this.rows - 1);
      // Cell width is what remains after insets and gaps, split with integer division. For width
      // 100, insets 5 and 5, gap 4 and three columns: (100 - 10 - 8) / 3 = 27. Zero columns or
      // rows throws ArithmeticException.
      int widthPerCell = (availableWidth - insets.left - insets.right - horizontalSpacing) / this.columns;
      int heightPerCell = (tag.getHeight() - insets.top - insets.bottom - verticalSpacing) / this.rows;
      int column = 0;
      int row = 0;
      int maxCellWidth = 0;
      int maxCellHeight = 0;

      for (BaseTag child = tag.getFirstChild(); child != null; child = child.nextSibling) {
         if (child.isVisible()) {
            if (layout) {
               child.setBounds(insets.left + column * (widthPerCell + gap.width), insets.top + row * (heightPerCell + gap.height), widthPerCell, heightPerCell);
            } else {
               Bounds childBounds = child.getPreferredSize(availableWidth - insets.left - insets.right);
               maxCellWidth = Math.max(maxCellWidth, childBounds.width);
               maxCellHeight = Math.max(maxCellHeight, childBounds.height);
            }

            // Only visible children advance the cell counter. Once columns times rows cells are
            // filled the loop stops, so any later children get no bounds.
            ++column;
            if (column >= this.columns) {
               column = 0;
               ++row;
               if (row >= this.rows) {
                  break;
               }
            }
         }
      }

      if (!layout) {
         // The needed size is the larger of the tag's minimum size and the biggest child's size
         // times the cell count plus gaps, with insets added around it.
         bounds.width = insets.left + Math.max(contentBounds.width, maxCellWidth * this.columns + horizontalSpacing) + insets.right;
         bounds.height = insets.top + Math.max(contentBounds.height, maxCellHeight * this.rows + verticalSpacing) + insets.bottom;
      }

   }
}
