package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Focus manager of a screen, popup, tab or menu: up and down move the focus through the focusable
 * widgets under root, select activates the focused widget, and the soft keys of a screen open its
 * first and second menus. Key types: 10 pressed, 12 repeated; keys: 1 up, 2 down, 4 left, 8 right,
 * 16 select, 32 and 64 soft keys, 256 back.
 */
public class BaseScanner {
    protected BaseTag root;
    protected BaseTag owner;
    private boolean loopFocus;
    private BaseTag focused;

    public BaseScanner(BaseTag root, boolean loopFocus) {
        this.root = root;
        this.owner = root;
        this.loopFocus = loopFocus;
    }

    public boolean handleKey(byte type, int key) {
        if (type != 10 && type != 12) {
            return false;
        }
        switch (key) {
            case 1:
                this.setFocused(false, null);
                return true;
            case 2:
                this.setFocused(true, null);
                return true;
            case 16:
                return this.selectFocused();
            default:
                return false;
        }
    }

    /**
     * Pointer event at screen coordinates, given to the widget under it and then to its parents
     * until one uses it.
     */
    public boolean handleKeyEvent(byte type, int x, int y) {
        BaseTag target = this.root.positionAt(x - screenX(this.root), y - screenY(this.root));
        for (BaseTag w = target; w != null; w = w.parent) {
            if (w.onPointerEvent(type, x - screenX(w), y - screenY(w))) {
                return true;
            }
            if (w == this.root) {
                break;
            }
        }
        return false;
    }

    /**
     * Keys nothing else used: on a screen the soft keys select its first or second menu; elsewhere
     * the first soft key selects the focused widget and the second closes a menu popup.
     */
    public boolean handleFallback(byte type, int key) {
        if ((type != 10 && type != 12) || (key != 32 && key != 64)) {
            return false;
        }
        boolean first = key == (org.kalmeo.kuix.core.e.a_5 ? 32 : 64);
        if (this.root instanceof MainScreen) {
            MenuBar menu = ((MainScreen) this.root).getMenu(first);
            return menu != null && menu.handleSelect();
        }
        if (first) {
            return this.selectFocused();
        }
        if (this.root instanceof MenuPopup) {
            ((MenuPopup) this.root).refreshChildren();
            return true;
        }
        return false;
    }

    private boolean selectFocused() {
        if (this.focused instanceof BaseElement) {
            return ((BaseElement) this.focused).handleSelect();
        }
        return false;
    }

    public BaseTag getFocused() {
        return this.focused;
    }

    public void setFocusTarget(BaseTag target) {
        if (target == this.focused) {
            return;
        }
        BaseTag old = this.focused;
        this.focused = target;
        if (old != null) {
            old.onKeyEvent((byte) 31);
        }
        if (target != null) {
            target.onKeyEvent((byte) 30);
        }
    }

    /**
     * Focuses the first focusable widget when nothing valid has the focus.
     */
    public void resetFocus() {
        BaseTag current = this.focused;
        if (current == null || !current.isFocusable() || !this.isShown(current)) {
            Vector widgets = this.collect();
            this.setFocusTarget(widgets.isEmpty() ? null : (BaseTag) widgets.elementAt(0));
        }
    }

    /**
     * Moves the focus to the next (or previous) focusable widget after from, or after the focused
     * one. Inside a scroll pane the pane first scrolls a step toward it and the focus moves once
     * the widget is in view.
     */
    public void setFocused(boolean forward, BaseTag from) {
        Vector widgets = this.collect();
        int size = widgets.size();
        if (size == 0) {
            return;
        }
        int index = widgets.indexOf(from != null ? from : this.focused);
        int next;
        if (index < 0) {
            next = forward ? 0 : size - 1;
        } else {
            next = index + (forward ? 1 : -1);
            if (next < 0 || next >= size) {
                if (!this.loopFocus) {
                    return;
                }
                next = (next + size) % size;
            }
        }
        BaseTag target = (BaseTag) widgets.elementAt(next);
        ScrollPane pane = findScrollPane(target);
        if (pane != null && !pane.scrollToChild(target, true)) {
            return;
        }
        this.setFocusTarget(target);
    }

    public void releaseFocus(BaseTag widget) {
        for (BaseTag w = this.focused; w != null; w = w.parent) {
            if (w == widget) {
                this.setFocusTarget(null);
                return;
            }
        }
    }

    public void setFocusLoop(boolean loopFocus) {
        this.loopFocus = loopFocus;
    }

    public static ScrollPane findScrollPane(BaseTag widget) {
        for (BaseTag w = widget != null ? widget.parent : null; w != null; w = w.parent) {
            if (w instanceof ScrollPane) {
                return (ScrollPane) w;
            }
        }
        return null;
    }

    private static int screenX(BaseTag w) {
        return (w.parent != null ? w.parent.getPreferredWidth() : 0) + w.getX();
    }

    private static int screenY(BaseTag w) {
        return (w.parent != null ? w.parent.getPreferredHeight() : 0) + w.getY();
    }

    private boolean isShown(BaseTag widget) {
        for (BaseTag w = widget; w != null; w = w.parent) {
            if (!w.isVisible()) {
                return false;
            }
            if (w == this.root) {
                return true;
            }
        }
        return false;
    }

    private Vector collect() {
        Vector widgets = new Vector();
        collect(this.root, widgets);
        return widgets;
    }

    private static void collect(BaseTag widget, Vector widgets) {
        for (BaseTag child = widget.getFirstChild(); child != null; child = child.nextSibling) {
            if (child.isVisible()) {
                if (child.isFocusable()) {
                    widgets.addElement(child);
                }
                collect(child, widgets);
            }
        }
    }

    /**
     * Reads simple markup: tags with quoted attributes, end tags, empty tags and text runs, each
     * run handed over in one setPendingText call. The five XML entities are decoded.
     */
    public static void scan(InputStream in, String encoding, TextHandler handler) throws java.io.IOException {
        InputStreamReader reader = new InputStreamReader(in, encoding);
        StringBuffer buffer = new StringBuffer();
        int c;
        while ((c = reader.read()) != -1) {
            buffer.append((char) c);
        }
        String markup = buffer.toString();
        int position = 0;
        while (position < markup.length()) {
            int open = markup.indexOf('<', position);
            if (open == -1) {
                open = markup.length();
            }
            if (open > position) {
                String text = decode(markup.substring(position, open));
                handler.setPendingText(text, text.trim().length() == 0);
            }
            if (open == markup.length()) {
                break;
            }
            int close = markup.indexOf('>', open);
            if (close == -1) {
                break;
            }
            String tag = markup.substring(open + 1, close).trim();
            position = close + 1;
            if (tag.startsWith("/")) {
                handler.handleEndTag(tag.substring(1).trim());
                continue;
            }
            if (tag.startsWith("?") || tag.startsWith("!")) {
                continue;
            }
            boolean empty = tag.endsWith("/");
            if (empty) {
                tag = tag.substring(0, tag.length() - 1);
            }
            int nameEnd = 0;
            while (nameEnd < tag.length() && tag.charAt(nameEnd) > ' ') {
                ++nameEnd;
            }
            String name = tag.substring(0, nameEnd);
            Hashtable attributes = new Hashtable();
            int i = nameEnd;
            while (true) {
                int equals = tag.indexOf('=', i);
                if (equals == -1) {
                    break;
                }
                int quote = equals + 1;
                while (quote < tag.length() && tag.charAt(quote) != '"' && tag.charAt(quote) != '\'') {
                    ++quote;
                }
                if (quote >= tag.length()) {
                    break;
                }
                int end = tag.indexOf(tag.charAt(quote), quote + 1);
                if (end == -1) {
                    break;
                }
                attributes.put(tag.substring(i, equals).trim(), decode(tag.substring(quote + 1, end)));
                i = end + 1;
            }
            handler.handleStartTag(name, attributes);
            if (empty) {
                handler.handleEndTag(name);
            }
        }
        handler.handleEndDocument();
    }

    private static String decode(String text) {
        if (text.indexOf('&') == -1) {
            return text;
        }
        String[] entities = {"&lt;", "<", "&gt;", ">", "&quot;", "\"", "&apos;", "'", "&amp;", "&"};
        StringBuffer result = new StringBuffer();
        int i = 0;
        next:
        while (i < text.length()) {
            for (int e = 0; e < entities.length; e += 2) {
                if (text.startsWith(entities[e], i)) {
                    result.append(entities[e + 1]);
                    i += entities[e].length();
                    continue next;
                }
            }
            result.append(text.charAt(i++));
        }
        return result.toString();
    }
}
