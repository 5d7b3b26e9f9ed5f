package unnamed;

/**
 * Packed 0xRRGGBB values: RED 16711680 is 0xFF0000, and GREEN's char literal widens to 0xFF00
 * (65280).
 */
public final class Color {
   public static final Color RED = new Color(16711680);
   public static final Color GREEN = new Color('\uff00');
   public static final Color BLUE = new Color(255);
   public static final Color BLACK = new Color(0);
   public static final Color WHITE = new Color(16777215);
   private int rgb;

   public Color(int rgb) {
      this.rgb = rgb;
   }

   public final int getRgb() {
      return this.rgb;
   }
}
