/*
 * Small working stand-in for the UI toolkit's core (its stylesheet loader), which can't be had:
 * reads "selector, selector { name: value; ... }" rules (comments, descendant selectors,
 * tag#id.class:state) into StyleRule rules of LazyResourceNode declarations and finds the value a
 * widget gets from the most specific matching rule (a later rule wins a tie).
 */
package org.kalmeo.kuix.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import unnamed.BaseTag;
import unnamed.LazyResourceNode;
import unnamed.SelectorSpec;
import unnamed.StyleRule;

public final class StyleSheet {
    // Rules, most specific first.
    private static final Vector rules = new Vector();
    private static final Vector specificities = new Vector();

    private StyleSheet() {
    }

    static void load(String path) {
        try {
            InputStream in = StyleSheet.class.getResourceAsStream(path);
            if (in == null) {
                return;
            }
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer buffer = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                buffer.append((char) c);
            }
            reader.close();
            parse(buffer.toString());
        } catch (java.io.IOException ex) {
            // an unreadable stylesheet adds no rules
        }
    }

    static void parse(String css) {
        String text = css;
        int comment;
        while ((comment = text.indexOf("/*")) != -1) {
            int end = text.indexOf("*/", comment + 2);
            text = text.substring(0, comment) + (end == -1 ? "" : text.substring(end + 2));
        }
        int start = 0;
        int open;
        while ((open = text.indexOf('{', start)) != -1) {
            int close = text.indexOf('}', open);
            if (close == -1) {
                close = text.length();
            }
            String selectors = text.substring(start, open);
            String declarations = text.substring(open + 1, close);
            int from = 0;
            while (from <= selectors.length()) {
                int comma = selectors.indexOf(',', from);
                if (comma == -1) {
                    comma = selectors.length();
                }
                String selector = selectors.substring(from, comma).trim();
                if (selector.length() != 0) {
                    addRule(selector, declarations);
                }
                from = comma + 1;
            }
            start = close + 1;
        }
    }

    private static void addRule(String selector, String declarations) {
        SelectorSpec spec = null;
        int from = 0;
        while (from < selector.length()) {
            int space = from;
            while (space < selector.length() && selector.charAt(space) > ' ') {
                ++space;
            }
            if (space > from) {
                SelectorSpec part = new SelectorSpec(selector.substring(from, space));
                part.parent = spec;
                spec = part;
            }
            from = space + 1;
        }
        StyleRule rule = new StyleRule(spec);
        addDeclarations(rule, declarations);
        int specificity = specificity(spec);
        int index = 0;
        while (index < rules.size() && ((Integer) specificities.elementAt(index)).intValue() > specificity) {
            ++index;
        }
        rules.insertElementAt(rule, index);
        specificities.insertElementAt(new Integer(specificity), index);
    }

    private static int specificity(SelectorSpec spec) {
        if (spec == null) {
            return 0;
        }
        return (spec.hasId() ? 100 : 0) + (spec.hasClass() ? 10 : 0) + (spec.hasName() ? 1 : 0)
                + (spec.hasAttributes() ? 10 * spec.getAttributes().length : 0) + specificity(spec.parent);
    }

    /**
     * Parses "name: value; name: value" (empty declarations allowed) into a rule with no selector:
     * a widget's inline style.
     */
    public static StyleRule parseDeclarations(String declarations) {
        StyleRule rule = new StyleRule(null);
        if (declarations != null) {
            addDeclarations(rule, declarations);
        }
        return rule;
    }

    private static void addDeclarations(StyleRule rule, String declarations) {
        int from = 0;
        while (from < declarations.length()) {
            int end = declarations.indexOf(';', from);
            if (end == -1) {
                end = declarations.length();
            }
            String declaration = declarations.substring(from, end);
            int colon = declaration.indexOf(':');
            if (colon != -1) {
                String name = declaration.substring(0, colon).trim();
                String value = declaration.substring(colon + 1).trim();
                if (name.length() != 0 && value.length() != 0) {
                    LazyResourceNode old = rule.findItem(name.toLowerCase());
                    if (old != null) {
                        rule.getChildren().remove(old);
                    }
                    rule.addItem(new LazyResourceNode(name, value));
                }
            }
            from = end + 1;
        }
    }

    /**
     * The value of a property for a widget from the stylesheet, or null.
     */
    public static Object lookup(BaseTag widget, String name) {
        for (int i = 0; i < rules.size(); i++) {
            StyleRule rule = (StyleRule) rules.elementAt(i);
            if (matches(rule.getData(), widget)) {
                LazyResourceNode declaration = rule.findItem(name);
                if (declaration != null) {
                    return declaration.getValue();
                }
            }
        }
        return null;
    }

    private static boolean matches(SelectorSpec spec, BaseTag widget) {
        if (spec.hasName() && !"*".equals(spec.getName()) && !spec.getName().equals(widget.getStyleName())) {
            return false;
        }
        if (spec.hasId() && !spec.getId().equals(widget.getId())) {
            return false;
        }
        if (spec.hasClass() && !spec.getClassName().equals(widget.getAttribute("class"))) {
            return false;
        }
        if (spec.hasAttributes()) {
            String[] states = spec.getAttributes();
            for (int i = 0; i < states.length; i++) {
                if (!widget.hasState(states[i])) {
                    return false;
                }
            }
        }
        if (spec.parent == null) {
            return true;
        }
        for (BaseTag ancestor = widget.parent; ancestor != null; ancestor = ancestor.parent) {
            if (matches(spec.parent, ancestor)) {
                return true;
            }
        }
        return false;
    }
}
