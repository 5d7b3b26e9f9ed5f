/*
 * Mutable pair of width and height; the empty constructor leaves both at zero.
 */
package unnamed;

public final class Dimension {
   public int width;
   public int height;

   public Dimension() {
      
   }

   public Dimension(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
