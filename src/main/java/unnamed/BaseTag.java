package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base widget: a node of the widget tree with bounds, an inline style, style lookups and the
 * generic layout and paint passes. Children are a linked list through nextSibling and prev.
 */
public class BaseTag {
    public static final Insets DEFAULT_PADDING = new Insets();
    public static final Insets DEFAULT_MARGIN = new Insets();
    public static final Insets DEFAULT_BORDER = new Insets();
    public static final EdgeFlags DEFAULT_ALIGNMENT = EdgeFlags.LEFT_RIGHT;
    public static final Dimension DEFAULT_SIZE = new Dimension(0, 0);
    private static final Bounds NO_MIN_SIZE = new Bounds();
    // Used when a widget names no layout: a column whose children take the full width.
    private static final LayoutElement DEFAULT_LAYOUT = new BoxLayout(false, EdgeFlags.CENTER);

    public BaseTag parent;
    public BaseTag nextSibling;
    public BaseTag prev;
    public BaseTag containerOwner;

    private final String tagName;
    private String id;
    private String styleClass;
    private StyleRule inlineStyle;
    private LinkedNode linkedNode;
    private BaseTag firstChild;
    private BaseTag lastChild;
    private int childCount;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean visible = true;
    private boolean layoutInvalid = true;

    public BaseTag() {
        this("container");
    }

    public BaseTag(String tagName) {
        this.tagName = tagName;
    }

    // ---- tree

    public BaseTag getFirstChild() {
        return this.firstChild;
    }

    public BaseTag getChildTail() {
        return this.lastChild;
    }

    public int getChildCount() {
        return this.childCount;
    }

    public BaseTag addChild(BaseTag child) {
        this.link(child, null);
        return this;
    }

    /**
     * Inserts at index; an index past the last child appends. The flag does not change the place.
     */
    public void insertChild(BaseTag child, int index, boolean flag) {
        BaseTag before = this.firstChild;
        for (int i = 0; before != null && i < index; i++) {
            before = before.nextSibling;
        }
        this.link(child, before);
    }

    public void addChildBefore(BaseTag child, BaseTag ref, boolean after) {
        if (ref == null || ref.parent != this) {
            this.link(child, null);
        } else {
            this.link(child, after ? ref.nextSibling : ref);
        }
    }

    private void link(BaseTag child, BaseTag before) {
        if (child == null || child == this) {
            return;
        }
        if (child.parent != null) {
            child.remove();
        }
        child.parent = this;
        child.nextSibling = before;
        child.prev = before != null ? before.prev : this.lastChild;
        if (child.prev != null) {
            child.prev.nextSibling = child;
        } else {
            this.firstChild = child;
        }
        if (before != null) {
            before.prev = child;
        } else {
            this.lastChild = child;
        }
        ++this.childCount;
        child.onAttach(this);
        this.onChildAdded(child);
        this.invalidate();
    }

    public void removeAllChildren() {
        while (this.lastChild != null) {
            this.lastChild.remove();
        }
    }

    public void remove() {
        BaseTag from = this.parent;
        if (from == null) {
            return;
        }
        from.onChildRemoved(this);
        this.onDetach();
        if (this.prev != null) {
            this.prev.nextSibling = this.nextSibling;
        } else {
            from.firstChild = this.nextSibling;
        }
        if (this.nextSibling != null) {
            this.nextSibling.prev = this.prev;
        } else {
            from.lastChild = this.prev;
        }
        --from.childCount;
        this.parent = null;
        this.nextSibling = null;
        this.prev = null;
        from.invalidate();
    }

    public void cleanUp() {
        for (BaseTag child = this.firstChild; child != null; child = child.nextSibling) {
            child.cleanUp();
        }
        if (this.linkedNode != null) {
            this.linkedNode.removeChild(this);
        }
    }

    public BaseTag findChild(String id) {
        for (BaseTag child = this.firstChild; child != null; child = child.nextSibling) {
            if (id != null && id.equals(child.getId())) {
                return child;
            }
        }
        return null;
    }

    public BaseTag findChildDeep(String id) {
        BaseTag found = this.findChild(id);
        for (BaseTag child = this.firstChild; found == null && child != null; child = child.nextSibling) {
            found = child.findChildDeep(id);
        }
        return found;
    }

    // ---- identity and attributes

    public String getTagName() {
        return this.tagName;
    }

    public String getId() {
        return this.id;
    }

    public void setTag(String id) {
        this.id = id;
    }

    public String getStyleName() {
        return this.tagName;
    }

    public boolean setAttribute(String name, String value) {
        if ("id".equals(name)) {
            this.setTag(value);
        } else if ("class".equals(name)) {
            this.styleClass = value;
            this.invalidate();
        } else if ("style".equals(name)) {
            this.inlineStyle = org.kalmeo.kuix.core.StyleSheet.parseDeclarations(value);
            this.invalidate();
        } else if ("visible".equals(name)) {
            this.setVisible(BooleanUtil.parseBoolean(value));
        } else {
            return false;
        }
        return true;
    }

    public boolean setObjectAttribute(String name, Object value) {
        return false;
    }

    public boolean hasAttribute(String name) {
        return "id".equals(name) || "class".equals(name) || "style".equals(name) || "visible".equals(name);
    }

    public Object getAttribute(String name) {
        if ("id".equals(name)) {
            return this.id;
        }
        if ("class".equals(name)) {
            return this.styleClass;
        }
        if ("visible".equals(name)) {
            return BooleanUtil.booleanToString(this.visible);
        }
        return null;
    }

    public boolean getBooleanAttribute(String name) {
        Object value = this.getAttribute(name);
        return value instanceof String && BooleanUtil.parseBoolean((String) value);
    }

    /**
     * Applies a value bound from a data item to an attribute.
     */
    public boolean checkValue(String attribute, Object value) {
        if (value == null || value instanceof String) {
            return this.setAttribute(attribute, (String) value);
        }
        return this.setObjectAttribute(attribute, value);
    }

    static LinkedNode getContext(BaseTag widget) {
        for (BaseTag w = widget; w != null; w = w.parent) {
            if (w.linkedNode != null) {
                return w.linkedNode;
            }
        }
        return null;
    }

    public void setSource(LinkedNode item) {
        if (item != null) {
            item.addChild(this);
        }
    }

    public void setLinkedNode(LinkedNode node) {
        this.linkedNode = node;
    }

    public void update() {
        this.invalidate();
    }

    // ---- style

    /**
     * Default value of a style property when neither the inline style nor the stylesheet sets it.
     */
    protected Object getProperty(String name) {
        if ("margin".equals(name)) {
            return DEFAULT_MARGIN;
        }
        if ("border".equals(name)) {
            return DEFAULT_BORDER;
        }
        if ("padding".equals(name)) {
            return DEFAULT_PADDING;
        }
        if ("gap".equals(name)) {
            return DEFAULT_SIZE;
        }
        if ("min-size".equals(name)) {
            return NO_MIN_SIZE;
        }
        return null;
    }

    /**
     * Inline style first, then the stylesheet, then the default hook; with inherit, the parent's
     * value when all of these give nothing.
     */
    public Object lookupStyleValue(String name, boolean inherit) {
        Object value = null;
        LazyResourceNode declaration;
        if (this.inlineStyle != null && (declaration = this.inlineStyle.findItem(name)) != null) {
            value = declaration.getValue();
        }
        if (value == null) {
            value = org.kalmeo.kuix.core.StyleSheet.lookup(this, name);
        }
        if (value == null) {
            value = this.getProperty(name);
        }
        if (value == null && inherit && this.parent != null) {
            value = this.parent.lookupStyleValue(name, true);
        }
        return value;
    }

    public String[] getStateNames() {
        return null;
    }

    public boolean hasState(String name) {
        return false;
    }

    public Insets getMargin() {
        return (Insets) this.lookupStyleValue("margin", false);
    }

    public Insets getBorder() {
        return (Insets) this.lookupStyleValue("border", false);
    }

    public Insets getPadding() {
        return (Insets) this.lookupStyleValue("padding", false);
    }

    public Insets getInsets() {
        Insets result = new Insets();
        Insets[] parts = {this.getMargin(), this.getBorder(), this.getPadding()};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                result.top += parts[i].top;
                result.left += parts[i].left;
                result.bottom += parts[i].bottom;
                result.right += parts[i].right;
            }
        }
        return result;
    }

    public EdgeFlags getAlignment() {
        return (EdgeFlags) this.lookupStyleValue("align", false);
    }

    public Dimension getGap() {
        return (Dimension) this.lookupStyleValue("gap", false);
    }

    public Bounds getMinSize() {
        return (Bounds) this.lookupStyleValue("min-size", false);
    }

    public LayoutElement getLayoutManager() {
        return (LayoutElement) this.lookupStyleValue("layout", false);
    }

    public Placement getPlacement() {
        return (Placement) this.lookupStyleValue("layout-data", false);
    }

    public Color getColor() {
        return (Color) this.lookupStyleValue("color", true);
    }

    public Color getSkin() {
        return (Color) this.lookupStyleValue("background-color", false);
    }

    public Image[] getIcons() {
        return (Image[]) this.lookupStyleValue("background-image", false);
    }

    // ---- geometry

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setBounds(int x, int y, int width, int height) {
        if (width != this.width || height != this.height) {
            this.layoutInvalid = true;
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    private LayoutElement layoutOrDefault() {
        LayoutElement layout = this.getLayoutManager();
        return layout != null ? layout : DEFAULT_LAYOUT;
    }

    public Bounds getPreferredSize(int width) {
        Bounds result = new Bounds(this);
        this.layoutOrDefault().measure(this, width, result);
        return result;
    }

    public int getInnerWidth() {
        Insets insets = this.getInsets();
        return this.width - insets.left - insets.right;
    }

    public int getInnerHeight() {
        Insets insets = this.getInsets();
        return this.height - insets.top - insets.bottom;
    }

    /**
     * Screen x of the origin of this widget's children.
     */
    public int getPreferredWidth() {
        return (this.parent != null ? this.parent.getPreferredWidth() : 0) + this.x;
    }

    public int getPreferredHeight() {
        return (this.parent != null ? this.parent.getPreferredHeight() : 0) + this.y;
    }

    /**
     * Asks for a repaint of a rectangle given in this widget's child coordinates.
     */
    protected void layoutBounds(int x, int y, int width, int height) {
        if (this.parent != null) {
            this.parent.layoutBounds(this.x + x, this.y + y, width, height);
        } else if (this instanceof Anchor && org.kalmeo.kuix.core.e.a_3() != null) {
            org.kalmeo.kuix.core.e.a_3().repaint();
        }
    }

    public BaseTag positionAt(int x, int y) {
        return this.findChildAtBounds(x, y, this.width, this.height, this.width, this.height);
    }

    /**
     * The deepest visible widget at (x, y), this one when no child holds the point, null when the
     * point is outside the larger of the two sizes.
     */
    public BaseTag findChildAtBounds(int x, int y, int width, int height, int contentWidth, int contentHeight) {
        if (x < 0 || y < 0 || x >= Math.max(width, contentWidth) || y >= Math.max(height, contentHeight)) {
            return null;
        }
        for (BaseTag child = this.lastChild; child != null; child = child.prev) {
            if (child.visible && x >= child.x && y >= child.y && x < child.x + child.width && y < child.y + child.height) {
                BaseTag found = child.positionAt(x - child.x, y - child.y);
                return found != null ? found : child;
            }
        }
        return this;
    }

    // ---- visibility and invalidation

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            this.invalidate();
        }
    }

    public void invalidate() {
        for (BaseTag w = this; w != null; w = w.parent) {
            w.layoutInvalid = true;
        }
        this.layoutBounds(0, 0, this.width, this.height);
    }

    public void requestLayout() {
        this.invalidate();
    }

    public void refresh() {
        this.invalidate();
    }

    /**
     * Lays out this widget when it is invalid, then its visible children.
     */
    public void doLayout() {
        if (this.layoutInvalid) {
            this.layoutInvalid = false;
            this.layoutOrDefault().layout(this);
            this.updateLayout();
        }
        for (BaseTag child = this.firstChild; child != null; child = child.nextSibling) {
            if (child.visible) {
                child.doLayout();
            }
        }
    }

    /**
     * Paints the widget at its place in the parent's child coordinates.
     */
    public void paintAll(Graphics g) {
        if (!this.visible || this.width <= 0 || this.height <= 0) {
            return;
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.translate(this.x, this.y);
        g.clipRect(0, 0, this.width, this.height);
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            this.paint(g);
            this.paintScrolled(g);
        }
        g.translate(-this.x, -this.y);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    // ---- hooks

    protected void updateLayout() {
    }

    protected void onChildAdded(BaseTag child) {
    }

    protected void onChildRemoved(BaseTag child) {
    }

    protected void onAttach(BaseTag parent) {
    }

    protected void onDetach() {
    }

    public void onShow() {
    }

    /**
     * The widget's own look: its background colour and image inside the margin.
     */
    protected void paint(Graphics g) {
        Insets margin = this.getMargin();
        if (margin == null) {
            margin = DEFAULT_MARGIN;
        }
        Color background = this.getSkin();
        if (background != null) {
            g.setColor(background.getRgb());
            g.fillRect(margin.left, margin.top, this.width - margin.left - margin.right, this.height - margin.top - margin.bottom);
        }
        Image[] images = this.getIcons();
        if (images != null && images.length != 0 && images[0] != null) {
            g.drawImage(images[0], margin.left, margin.top, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void paintScrolled(Graphics g) {
        for (BaseTag child = this.firstChild; child != null; child = child.nextSibling) {
            child.paintAll(g);
        }
    }

    public boolean onKeyEvent(byte type) {
        return false;
    }

    public boolean onPointerEvent(byte type, int x, int y) {
        return false;
    }

    public BaseScanner getFocusManager() {
        return this.parent != null ? this.parent.getFocusManager() : null;
    }

    public boolean isFocusable() {
        return false;
    }
}
