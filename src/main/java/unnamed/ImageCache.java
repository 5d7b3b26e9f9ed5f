/*
 * Loads images by resource path and keeps each successful result in a hash table, so repeated
 * calls with the same path return the same Image object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {

	public static final ImageCache instance = new ImageCache();

	private final Hashtable imageCache = new Hashtable();

	/**
	 * A null or empty url returns null. A path that fails both loading routes is logged, returns
	 * null and is not cached, so each later call tries again.
	 */
	public final Image loadImage(String url) {
		Image img = null;
		InputStream is;
		if (url != null && url.length() != 0) {
			if (this.imageCache.containsKey(url)) {
				img = (Image) this.imageCache.get(url);
			} else {
				try {
					img = Image.createImage(url);
				} catch (IOException e) {
				}
				// Fall back to reading the raw bytes from the resource stream
				try {
					// Runs only when createImage(url) failed or threw.
					if (img == null && (is = this.getClass().getResourceAsStream(url)) != null) {
						byte[] data = new byte[is.available()];
						is.read(data, 0, data.length);
						img = Image.createImage(data, 0, data.length);
						is.close();
					}
				} catch (Throwable e) {
				}
				if (img != null) {
					this.imageCache.put(url, img);
				} else {
					System.err.println("Error loading : " + url);
				}
			}
		}
		return img;
	}
}
