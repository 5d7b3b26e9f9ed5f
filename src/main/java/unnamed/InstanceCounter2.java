/*
 * Counts constructed instances in the static instanceCount; the text argument is not used.
 */
package unnamed;

public final class InstanceCounter2 {
   public static int instanceCount = 0;

   public InstanceCounter2(String text) {
      ++instanceCount;
   }
}
