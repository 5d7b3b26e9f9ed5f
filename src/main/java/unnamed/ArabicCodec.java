/*
 * Converts text between single characters and four-character hex groups using two parallel
 * 71-entry tables: the character at an index in latinChars pairs with the code at the same index
 * in arabicCodes. encodeText replaces each character with its code, and decodeText reads the input
 * four characters at a time and maps each group back. An underscore is written as "00", and an
 * unmatched group beginning with "00" decodes to "_" plus its last two characters.
 */
package unnamed;

// Maps single characters to four-digit hex code strings and back.
public final class ArabicCodec {
   /**
    * Both arrays are filled once in the static block and must keep the same length and order,
    * since lookup pairs entries only by index.
    */
   private static String[] latinChars = new String[71];
   private static String[] arabicCodes = new String[71];

   public static String decodeText(String input) {
      StringBuffer buffer = new StringBuffer();

      // The input must be a whole number of four-character groups. A leftover of one to three
      // characters makes substring throw StringIndexOutOfBoundsException.
      for(int pos = 0; pos < input.length(); pos += 4) {
         boolean found = false;

         // The first matching index wins. "0644" appears at indexes 18 and 28 and "0627" at 17 and
         // 29, so those codes always decode to "y" and "x".
         for(int i = 0; i < arabicCodes.length; ++i) {
            if (input.substring(pos, pos + 4).equals(arabicCodes[i])) {
               buffer.append(latinChars[i]);
               found = true;
               break;
            }
         }

         if (!found) {
            // An unmatched group starting with "00" becomes "_" plus its last two characters, so
            // "0041" decodes to "_41"; any other unmatched group is copied unchanged. The table
            // lookup runs first, so "0020" still decodes to "S".
            if (input.substring(pos, pos + 4).startsWith("00")) {
               buffer.append("_").append(input.substring(pos + 2, pos + 4));
            } else {
               buffer.append(input.substring(pos, pos + 4));
            }
         }
      }

      return buffer.toString();
   }

   public static String encodeText(String input) {
      StringBuffer buffer = new StringBuffer();

      // Each input character is handled on its own, so output length varies: a table character
      // adds four characters, "_" adds two and anything else adds one. For example, "g_41" encodes
      // to "062f" + "00" + "4" + "1" = "062f0041", which decodeText turns back into "g_41".
      for(int pos = 0; pos < input.length(); ++pos) {
         boolean found = false;

         for(int index = 0; index < latinChars.length; ++index) {
            if (input.substring(pos, pos + 1).equals(latinChars[index])) {
               buffer.append(arabicCodes[index]);
               found = true;
               break;
            }
         }

         if (!found) {
            if (input.substring(pos, pos + 1).equals("_")) {
               buffer.append("00");
            } else {
               buffer.append(input.substring(pos, pos + 1));
            }
         }
      }

      return buffer.toString();
   }

   static {
      // latinChars holds lowercase g to z, uppercase A to Z and twenty-five punctuation marks. "_"
      // has no entry, so it always reaches the "00" branch in encodeText.
      latinChars[0] = "g";
      latinChars[1] = "h";
      latinChars[2] = "i";
      latinChars[3] = "j";
      latinChars[4] = "k";
      latinChars[5] = "l";
      latinChars[6] = "m";
      latinChars[7] = "n";
      latinChars[8] = "o";
      latinChars[9] = "p";
      latinChars[10] = "q";
      latinChars[11] = "r";
      latinChars[12] = "s";
      latinChars[13] = "t";
      latinChars[14] = "u";
      latinChars[15] = "v";
      latinChars[16] = "w";
      latinChars[17] = "x";
      latinChars[18] = "y";
      latinChars[19] = "z";
      latinChars[20] = "A";
      latinChars[21] = "B";
      latinChars[22] = "C";
      latinChars[23] = "D";
      latinChars[24] = "E";
      latinChars[25] = "F";
      latinChars[26] = "G";
      latinChars[27] = "H";
      latinChars[28] = "I";
      latinChars[29] = "J";
      latinChars[30] = "K";
      latinChars[31] = "L";
      latinChars[32] = "M";
      latinChars[33] = "N";
      latinChars[34] = "O";
      latinChars[35] = "P";
      latinChars[36] = "Q";
      latinChars[37] = "R";
      latinChars[38] = "S";
      latinChars[39] = "T";
      latinChars[40] = "U";
      latinChars[41] = "V";
      latinChars[42] = "W";
      latinChars[43] = "X";
      latinChars[44] = "Y";
      latinChars[45] = "Z";
      latinChars[46] = "-";
      latinChars[47] = "`";
      latinChars[48] = "~";
      latinChars[49] = "!";
      latinChars[50] = "@";
      latinChars[51] = "#";
      latinChars[52] = "$";
      latinChars[53] = "^";
      latinChars[54] = "&";
      latinChars[55] = "*";
      latinChars[56] = "(";
      latinChars[57] = ")";
      latinChars[58] = "+";
      latinChars[59] = "=";
      latinChars[60] = "]";
      latinChars[61] = "{";
      latinChars[62] = "}";
      latinChars[63] = "\"";
      latinChars[64] = "[";
      latinChars[65] = "/";
      latinChars[66] = "?";
      latinChars[67] = ".";
      latinChars[68] = ">";
      latinChars[69] = ",";
      latinChars[70] = "<";
      // Codes pair with latinChars by index, for example arabicCodes[0] "062f" with "g" and
      // arabicCodes[38] "0020" with "S".
      arabicCodes[0] = "062f";
      arabicCodes[1] = "062c";
      arabicCodes[2] = "062d";
      arabicCodes[3] = "062e";
      arabicCodes[4] = "0647";
      arabicCodes[5] = "0639";
      arabicCodes[6] = "063a";
      arabicCodes[7] = "0641";
      arabicCodes[8] = "0642";
      arabicCodes[9] = "062b";
      arabicCodes[10] = "0635";
      arabicCodes[11] = "0636";
      arabicCodes[12] = "0637";
      arabicCodes[13] = "0643";
      arabicCodes[14] = "0645";
      arabicCodes[15] = "0646";
      arabicCodes[16] = "062a";
      arabicCodes[17] = "0627";
      arabicCodes[18] = "0644";
      arabicCodes[19] = "0628";
      arabicCodes[20] = "064a";
      arabicCodes[21] = "0633";
      arabicCodes[22] = "0634";
      arabicCodes[23] = "0638";
      arabicCodes[24] = "0632";
      arabicCodes[25] = "0648";
      arabicCodes[26] = "0629";
      arabicCodes[27] = "0649";
      arabicCodes[28] = "0644";
      arabicCodes[29] = "0627";
      arabicCodes[30] = "0631";
      arabicCodes[31] = "0624";
      arabicCodes[32] = "0621";
      arabicCodes[33] = "0626";
      arabicCodes[34] = "0630";
      arabicCodes[35] = "0623";
      arabicCodes[36] = "0622";
      arabicCodes[37] = "0625";
      arabicCodes[38] = "0020";
      arabicCodes[39] = "000a";
      arabicCodes[40] = "002e";
      arabicCodes[41] = "002c";
      arabicCodes[42] = "002d";
      arabicCodes[43] = "005f";
      arabicCodes[44] = "003f";
      arabicCodes[45] = "002a";
      arabicCodes[46] = "0028";
      arabicCodes[47] = "0061";
      arabicCodes[48] = "0062";
      arabicCodes[49] = "0063";
      arabicCodes[50] = "0064";
      arabicCodes[51] = "0065";
      arabicCodes[52] = "0066";
      arabicCodes[53] = "0068";
      arabicCodes[54] = "0069";
      arabicCodes[55] = "006a";
      arabicCodes[56] = "006b";
      arabicCodes[57] = "006c";
      arabicCodes[58] = "006d";
      arabicCodes[59] = "006e";
      arabicCodes[60] = "006f";
      arabicCodes[61] = "0030";
      arabicCodes[62] = "0031";
      arabicCodes[63] = "0032";
      arabicCodes[64] = "0033";
      arabicCodes[65] = "0034";
      arabicCodes[66] = "0035";
      arabicCodes[67] = "0036";
      arabicCodes[68] = "0037";
      arabicCodes[69] = "0038";
      arabicCodes[70] = "0039";
   }
}
