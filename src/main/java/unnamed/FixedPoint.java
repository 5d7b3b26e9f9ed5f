/*
 * Static helpers for signed int values holding 12 fractional bits, so fromInt(1) is 4096. The
 * static initializer fixes the shift and derives the fraction mask and the decimal scale that
 * parseFixed and formatFixed use for four decimal places. fromInt, toInt, parseFixed, formatFixed,
 * roundFixed and divide work on the magnitude and restore the sign afterwards. multiply shifts the
 * signed 64-bit product directly.
 */
package unnamed;

// Fixed-point arithmetic with shiftBits fractional bits.
public abstract class FixedPoint {

    public FixedPoint()
		{
		}

	
	private static int shiftBits = 0;

    private static int decimalDigits;

    private static int precision;

    /**
     * Set to one - 1, that is 4095, selecting the fractional bits.
     */
    private static int fractionMask = 0;

    private static int decimalScale;

  
  
    public static int one;

    
  
    
    private static final int[] initialA = new int[]{16342350, 356589659};

    private static int[] scaledA = new int[initialA.length];

    private static final int[] initialB = new int[]{-20110432, 79737141, 227756102, 1686557206};

    private static int[] scaledB = new int[initialB.length];

   

    
    private static final int[] initialC = new int[]{1431655765, 858993459, 613566760, 477218077, 390489238, 328862160, 317788895};

    private static int[] scaledC = new int[initialC.length];

  
  
    private static final int[] initialD = new int[]{357913941, -5965232, 142029, -3550, 88};

    private static int[] scaledD = new int[initialD.length];

 
   
    static {
        shiftBits = 12;
        one = 1 << shiftBits;
        precision = 0x3243& 0xffffffff;
        
        for(int i = 0 ;
        			i < scaledA.length;
        			i ++ )
        	{
        	scaledA[i]= (initialA[i]) >> 19 ;
        	}
       
        for(int i = 0 ;
	    		i < scaledB.length;
	    		i ++ )
	    		{
        scaledB[i]= initialB[i] >> 18 ;
	    		}
        
        for(int i = 0;
        		i < scaledC.length;
        		i ++)
        	{ 
        	scaledC[i]= initialC[i] >> 19;
        	}
        
        for(int i = 0;
        		i < scaledD.length;
        		i ++)
        {
        	scaledD [i] = initialD[i ]>> 19 ;
        }
        
       
       
       fractionMask = one - 1;
       decimalScale = 1;
       decimalDigits = 0;
       // x runs 4096, 409, 40, 4, 0, so the loop ends with decimalDigits 4 and decimalScale 10000:
       // four decimal places are printed and parsed.
       int x = one;
       while (x != 0) {
           x /= 10;
           decimalScale *= 10;
           decimalDigits++;
       }
      
    }

  
	

    /**
     * Example: 3 gives 12288 and -3 gives -12288; positive values of 524288 or more overflow the
     * int.
     */
    public static int fromInt(int i) {
        if (i < 0)
        	{
            return -(-i << shiftBits);
        	}
        return i << shiftBits;
    }

   

    public static int parseFixed(String s) {
        int d = 0;
        int fraction = 0;
        String sFraction = null;
        boolean negative = false;
        
        // s must be non-empty, or charAt throws.
        if (s.charAt (0) == '-')
        	{
            negative = true;
            s = s.substring(1);
        	}
        int i = s.indexOf('.');
        if (i < 0) {
            d = Integer.parseInt(s);
        } else if (i == 0) {
            sFraction = s.substring(1);
        } else if (i == s.length() - 1) {
            d = Integer.parseInt(s.substring(0, i));
        } else {
            d = Integer.parseInt(s.substring(0, i));
            sFraction = s.substring(i + 1);
        }
        if (sFraction != null) {
            // Digits past the fourth are cut, not rounded: "0.123456" keeps 1234.
            if (sFraction.length() > decimalDigits) {
                sFraction = sFraction.substring(0, decimalDigits);
            }
            if (sFraction.length() > 0) {
                fraction = Integer.parseInt(sFraction);
                
                for(int tmp = decimalDigits - sFraction.length();
                		tmp > 0;
                		tmp --)
                	{
                	 fraction *= 10;
                	}
               
                
            }
        }
        // Example "1.5": d is 1 and fraction "5" is padded to 5000, giving 4096 + (5000 << 12) /
        // 10000 = 4096 + 2048 = 6144. "-.25" gives 2500, then 1024, then -1024.
        i = (d << shiftBits) + ((fraction << shiftBits) / decimalScale);
        if (negative) {
            i = -i;
        }
        return i;
    }

   

    public static int toInt(int i) {
        if (i < 0) {
            // Truncates toward zero: -6144, that is -1.5, gives -1, where a plain shift would give
            // -2.
            return -(-i >> shiftBits);
        }
        return i >> shiftBits;
    }

    
    public static String formatFixed(int i) {
        boolean negative = false;
        if (i < 0) {
            negative = true;
            i = -i;
        }
        int d = i >> shiftBits;
        // Example 256: (256 * 10000) >> 12 = 625, padded below to "0625", so the result is
        // "0.0625". 6144 gives "1.5000".
        String sFraction = String.valueOf((i & fractionMask) * decimalScale
                >> shiftBits);
       
        for (int tmp = decimalDigits - sFraction.length();
        		tmp > 0; 
        		tmp--) {
            sFraction = "0".concat (sFraction);
        }
        if (negative) {
        	if(d != 0)
        		{
        		d = -d;
        		}
        	else
        		{
        		// a zero integer part cannot carry the sign
        		return "-0".concat (".").concat (sFraction);
        		}
            
        }
        return String.valueOf(d).concat (".").concat (sFraction);
    }


    // Rounds up to the next whole value; negative values round toward zero.
    public static int roundFixed(int i) {
        int tmp = 0;
        boolean negative = false;
        if (i < 0) {
            i = -i;
            negative = true;
        }
        // Example: 6144 becomes 8192, so 1.5 goes to 2; -6144 becomes -4096, so -1.5 goes to -1.
        // Whole values pass unchanged.
        if ((i & fractionMask) == 0) {
            tmp = i;
        } else if (negative) {
            tmp = i & ~fractionMask;
        } else {
            tmp = (i & ~fractionMask) + one;
        }
        if (negative) {
            tmp = -tmp;
        }
        return tmp;
    }

  
    public static int multiply(int x, int y) {
        // The 64-bit product keeps all 24 fractional bits before the shift: 6144 * 8192 >> 12 =
        // 12288, that is 1.5 * 2 = 3.
        return (int) ((long) x * y >> shiftBits);
    }

   
    // Normalises both operands by their bit offsets before the integer division.
    public static int divide(int m, int n) {
        int i = 0;
        boolean negativeM = false;
        boolean negativeN = false;
        // A zero dividend gives 0 even when n is 0; a zero divisor saturates by the sign of m.
        if (m == 0) {
            return 0;
        } else if (n == 0) {
            if (m < 0) {
                return Integer.MIN_VALUE + 1;
            }
            return Integer.MAX_VALUE;
        }
        if (m < 0) {
            negativeM = true;
            m = -m;
        }
        if (n < 0) {
            negativeN = true;
            n = -n;
        }
        
        int mOffset = 0;
        int nOffset = 0;
        
        // mOffset counts how far m's top set bit sits below bit 30, and nOffset counts n's
        // trailing zero bits.
        for (; (m & (1 << (30 - mOffset))) == 0; mOffset++)
        	{
            
        	}
        for (; (n & (1 << nOffset)) == 0; nOffset++)
        	{
            
        	}
        
        int offset = shiftBits - (mOffset + nOffset);
        
            m <<= mOffset;
            n >>= nOffset;
            
            // Example 6144 / 8192, that is 1.5 / 2: mOffset is 18, nOffset is 13, so offset is 12
            // - 31 = -19. m becomes 1610612736 and n becomes 1, and 1610612736 >> 19 = 3072, which
            // is 0.75.
            i = m / n;
            
            if (offset > 0) {
                i <<= offset;
            } else
            	{
                i >>= -offset;
            	}
       
        if (negativeM ^ negativeN) {
            i = -i;
        }
        return i;
    }

	
  
    
}
