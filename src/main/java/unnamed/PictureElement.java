package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A picture. An image wider than it is high and a whole multiple of its height holds square
 * frames side by side; frame selects the one that is drawn.
 */
public class PictureElement extends BaseTag {

    private Image image;
    private int fixedWidth = -1;
    private int fixedHeight = -1;

    /**
     * Index of the frame drawn.
     */
    int frame = 0;

    public PictureElement() {
        super("picture");
    }

    public void setImage(Image image) {
        this.image = image;
        this.frame = 0;
        this.requestLayout();
    }

    /**
     * Loads the picture at url (through the image cache). Returns this item.
     */
    public PictureElement setSource(String url) {
        this.setImage(ImageCache.instance.loadImage(url));
        return this;
    }

    public void setWidth(int width) {
        this.fixedWidth = width;
        this.requestLayout();
    }

    public void setHeight(int height) {
        this.fixedHeight = height;
        this.requestLayout();
    }

    private int frameCount() {
        if (this.image == null || this.image.getHeight() == 0) {
            return 1;
        }
        int count = this.image.getWidth() / this.image.getHeight();
        return count > 1 && count * this.image.getHeight() == this.image.getWidth() ? count : 1;
    }

    private int frameWidth() {
        return this.image == null ? 0 : this.image.getWidth() / this.frameCount();
    }

    final boolean isAnimating() {
        return this.frameCount() > 1 && this.isVisible();
    }

    /**
     * Shows the frame reached by the last step, starting again at the first after the last.
     */
    final void advance() {
        int count = this.frameCount();
        this.frame = this.frame < 0 ? 0 : this.frame % count;
        this.invalidate();
    }

    /**
     * True once the picture is off the widget tree, so nothing animates it any more.
     */
    final boolean isFinished() {
        return this.parent == null;
    }

    static void setFrame(PictureElement item, int frame) {
        item.frame = frame;
    }

    static int getStep(PictureElement item) {
        return 1;
    }

    public Bounds getPreferredSize(int width) {
        Bounds size = new Bounds(this);
        Insets insets = this.getInsets();
        Bounds minSize = this.getMinSize();
        int w = this.fixedWidth >= 0 ? this.fixedWidth : this.frameWidth();
        int h = this.fixedHeight >= 0 ? this.fixedHeight : (this.image != null ? this.image.getHeight() : 0);
        size.width = insets.left + Math.max(minSize.width, w) + insets.right;
        size.height = insets.top + Math.max(minSize.height, h) + insets.bottom;
        return size;
    }

    protected void paint(Graphics g) {
        super.paint(g);
        if (this.image != null) {
            Insets insets = this.getInsets();
            int innerWidth = this.getWidth() - insets.left - insets.right;
            int innerHeight = this.getHeight() - insets.top - insets.bottom;
            int frameWidth = this.frameWidth();
            int x = insets.left;
            int y = insets.top;
            EdgeFlags align = this.getAlignment();
            if (align != null) {
                x += align.horizontalOffset(innerWidth, frameWidth);
                y += align.verticalOffset(innerHeight, this.image.getHeight());
            }
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            g.clipRect(x, y, frameWidth, this.image.getHeight());
            g.drawImage(this.image, x - Math.max(0, this.frame) * frameWidth, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }
}
