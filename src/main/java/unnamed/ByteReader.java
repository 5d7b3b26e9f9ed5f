/*
 * Reads four bytes starting at offset as a big-endian int, so bytes 0, 0, 1, 2 give 258. A null
 * array or one shorter than four bytes gives 0.
 */
package unnamed;

public final class ByteReader {
   public static int readInt(byte[] data, int offset) {
      int value = 0;
      if(data != null && data.length >= 4) {
         for(int i = 0; i < 4; ++i) {
            // Masking with 255 stops sign extension, so the byte -1 contributes 255 at its shifted
            // position rather than -1.
            value += (255 & data[offset + i]) << (3 - i << 3);
         }
      }

      return value;
   }
}
