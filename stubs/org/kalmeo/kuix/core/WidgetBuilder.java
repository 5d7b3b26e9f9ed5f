/*
 * Small working stand-in for the UI toolkit's core (its XML widget builder), which can't be had:
 * builds a widget per element, sets the element's attributes on it and its text as "text".
 */
package org.kalmeo.kuix.core;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.BaseScanner;
import unnamed.BaseTag;
import unnamed.ButtonElement;
import unnamed.CheckBox;
import unnamed.ItemList;
import unnamed.RadioGroup;
import unnamed.ScrollPane;
import unnamed.TextArea;
import unnamed.TextHandler;
import unnamed.TextItem;

final class WidgetBuilder implements TextHandler {
    private final Vector open = new Vector();
    private BaseTag root;

    static BaseTag build(InputStream xml) {
        WidgetBuilder builder = new WidgetBuilder();
        try {
            BaseScanner.scan(xml, "UTF-8", builder);
        } catch (Exception ex) {
            // what was built before the error is kept
        }
        return builder.root;
    }

    private static BaseTag create(String tag) {
        if ("text".equals(tag)) {
            return new TextItem();
        }
        if ("button".equals(tag)) {
            return new ButtonElement();
        }
        if ("textarea".equals(tag)) {
            return new TextArea();
        }
        if ("scrollpane".equals(tag)) {
            return new ScrollPane();
        }
        if ("checkbox".equals(tag)) {
            return new CheckBox();
        }
        if ("list".equals(tag)) {
            return new ItemList();
        }
        if ("radiogroup".equals(tag)) {
            return new RadioGroup();
        }
        return "container".equals(tag) ? new BaseTag() : new BaseTag(tag);
    }

    public void handleStartTag(String tag, Hashtable attributes) {
        BaseTag widget = create(tag);
        for (Enumeration names = attributes.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            widget.setAttribute(name, (String) attributes.get(name));
        }
        if (this.open.isEmpty()) {
            if (this.root == null) {
                this.root = widget;
            }
        } else {
            ((BaseTag) this.open.lastElement()).addChild(widget);
        }
        this.open.addElement(widget);
    }

    public void setPendingText(String text, boolean blank) {
        if (!blank && !this.open.isEmpty()) {
            ((BaseTag) this.open.lastElement()).setAttribute("text", text.trim());
        }
    }

    public void handleEndTag(String tag) {
        if (!this.open.isEmpty()) {
            this.open.removeElementAt(this.open.size() - 1);
        }
    }

    public void handleEndDocument() {
    }
}
