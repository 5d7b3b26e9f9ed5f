/*
 * Converts booleans to and from text. Parsing trims first and is case-sensitive, and only "true"
 * or "!false" give true; null and anything else give false.
 */
package unnamed;

public final class BooleanUtil {
   public static String booleanToString(boolean value) {
      return value?"true":"false";
   }

   public static boolean parseBoolean(String text) {
      if(text != null) {
         String trimmed = text.trim();
         if("true".equals(trimmed) || "!false".equals(trimmed)) {
            return true;
         }
      }

      return false;
   }
}
