/*
 * Contract for objects that are given two images and then draw onto a Graphics, returning a
 * boolean per call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public interface ImageRenderer {

	void setImages(Image a, Image b);

	boolean drawFrame(Graphics g);
}
