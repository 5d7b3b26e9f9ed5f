/*
 * Animates an overlay image sliding in over a background, and also carries static string helpers.
 * setImages moves the overlay one full overlay width or height away from 0, with a sign chosen by
 * the alignment. Each drawFrame call then halves that offset and paints both images until the
 * offset reaches 0. formatMessage fills numbered placeholders through formatArg, and
 * extractArgument cuts out the text inside name( ... ).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageOverlay implements ImageRenderer {

    private EdgeFlags alignment;
    private Image background;
    private Image overlay;
    private int offsetX;
    private int offsetY;

    public ImageOverlay(EdgeFlags alignment)
		{
    	this.alignment = alignment;
    	}

    public ImageOverlay()
		{
		}
    

    public final void setImages(Image background, Image overlay)
    		{
        this.background = background;
        this.overlay = overlay;
        offsetX = 0;
        offsetY = 0;
        // Needs the alignment constructor. Only the first of right, left, top and bottom that
        // matches sets an offset; with none matching, the first drawFrame returns true.
        if (alignment.isRight())
        	{
            offsetX = -overlay.getWidth();
        	}
        else if (alignment.isLeft())
        	{
            offsetX = overlay.getWidth();
        	}
        else if (alignment.isTop()) 
        	{
            offsetY = -overlay.getHeight();
        	}
        else if (alignment.isBottom())
        	{
            offsetY = overlay.getHeight();
        	}
    	}

    // Halves the overlay offset each frame; returns true once the overlay is in place.
    public final boolean drawFrame(Graphics graphics) {
        // Division truncates toward zero, so an offset of -40 runs -20, -10, -5, -2, -1, 0 and the
        // sixth frame returns true.
        offsetX = offsetX / 2;
        offsetY = offsetY / 2;
        graphics.drawImage(background, 0, 0, 0);
        graphics.drawImage(overlay, offsetX, offsetY, 0);
        if (offsetX == 0 &&
                offsetY == 0) {
            return true;
        } else {
            return false;
        }
    }

    

    // Replaces each top-level {n} with the n-th argument, or "?" when it is missing.
    public static String formatMessage(String pattern, Object[] args) {
    	
        String text = pattern;
        if (text != null)
        	{
            StringBuffer buffer = new StringBuffer();
            int length = text.length();
            int depth = 0;
            int start = -1;
            int copyFrom = 0;
            for(int index = 0;
            			index < length; 
            			index = index + 1)
            		{
                // Only a brace reaching depth 1 opens a placeholder. Nested braces stay in its
                // key, so "{0{1}}" yields "?", and a stray } at depth 0 is copied as text.
                if (text.charAt(index) == '{' &&
                       ++depth == 1)
                	{
                    start = index;
                    buffer.append(text.substring(copyFrom, index));
                    copyFrom = index;
                	}
                if (text.charAt(index) != '}')
                	{
                    continue;
                	}
                if (depth == 1)
                {
                    buffer.append(ImageOverlay.formatArg(text.substring(start + 1, index), args));
                    start = -1;
                    copyFrom = index + 1;
                }
                 if (depth > 0) depth--;
                
            }
            // An unclosed placeholder is still filled: "ab{1" with args {"x", "y"} gives "aby".
            if (depth > 0)
            	{
                buffer.append(ImageOverlay.formatArg(text.substring(start + 1), args));
            	}
            else
            	{
                buffer.append(text.substring(copyFrom));
            	}
            return buffer.toString();
        } else
        	{
            return null;
        	}
    }

    /**
     * Returns "?" for a non-numeric or out-of-range key, a null args array or a null element.
     */
    private static String formatArg(String key, Object[] args) {
        int index;
        try {
            index = Integer.parseInt(key);
            if (args != null &&
                    index >= 0 &&
                    index < args.length &&
                    args[index] != null) {
                return args[index].toString();
            } else {
                return "?";
            }
        } catch (NumberFormatException e) {
            return "?";
        }
    }

    /**
     * Example: name "url" and text "url(a.png)" give "a.png". The end is the first ) anywhere in
     * text, and no match gives null.
     */
    public static String extractArgument(String name, String text) {
        String result = null;
        if (text.startsWith(name))
        	{
            int open = text.indexOf(new StringBuffer().append(name).append("(").toString());
            int close = text.indexOf(")");
            if (open != -1 &&
                    close != -1 &&
                    open < close) {
                result = text.substring(open + name.length() + 1, close);
            }
        }
        return result;
    }
}
