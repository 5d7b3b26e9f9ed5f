/*
 * Small working stand-in for the UI toolkit's core facade, which can't be had: only the members
 * the program calls. It owns the frame handler, the canvas, the stylesheet and the value converter.
 */
package org.kalmeo.kuix.core;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.BaseTag;
import unnamed.FramesHandler;
import unnamed.LinkedNode;
import unnamed.MenuItem;
import unnamed.PopupBox;
import unnamed.TextItem;

public final class e {
    /**
     * Soft-key swap: when true key 32 (the right soft key) is the first menu's key, else 64.
     */
    public static boolean a_5 = false;

    private static final FramesHandler frames = new FramesHandler();
    private static final StyleConverter converter = new StyleConverter();
    private static KuixCanvas canvas;

    private e() {
    }

    static void init(KuixCanvas kuixCanvas) {
        canvas = kuixCanvas;
    }

    public static FramesHandler a() {
        return frames;
    }

    /**
     * Loads a stylesheet resource.
     */
    public static void a(String path) {
        StyleSheet.load(path);
    }

    /**
     * Shows a message popup. Flags: 64 an OK button, 256 a yes and 512 a no button; the first
     * button dispatches yesAction, the second noAction, and both close the popup.
     */
    public static Object a(String message, int flags, String yesAction, String noAction, Image icon) {
        PopupBox popup = new PopupBox(icon);
        popup.setAttribute("cleanupwhenremoved", "true");
        popup.setContent(message);
        if ((flags & 256) != 0) {
            button(popup.getFirstMenuItem(), "نعم", yesAction);
        } else if ((flags & 64) != 0) {
            button(popup.getFirstMenuItem(), "موافق", yesAction);
        }
        if ((flags & 512) != 0) {
            button(popup.getSecondMenuItem(), "لا", noAction);
        }
        if (canvas != null) {
            canvas.a_2().setPopup(popup);
        }
        return popup;
    }

    private static void button(MenuItem item, String label, String action) {
        item.addChild(new TextItem().setText(label));
        item.setCommandName(action);
    }

    /**
     * Parses an action "name" or "name(arg,arg)". The result is not a String, so that
     * e.a(e.a(action, owner)) dispatches it.
     */
    public static Object a(String action, BaseTag owner) {
        if (action == null) {
            return null;
        }
        String text = action.trim();
        int open = text.indexOf('(');
        int close = text.lastIndexOf(')');
        Vector parts = new Vector();
        parts.addElement(open != -1 ? text.substring(0, open).trim() : text);
        if (open != -1 && close > open) {
            String args = text.substring(open + 1, close);
            int start = 0;
            int comma;
            while ((comma = args.indexOf(',', start)) != -1) {
                parts.addElement(args.substring(start, comma).trim());
                start = comma + 1;
            }
            parts.addElement(args.substring(start).trim());
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * Dispatches a parsed action to the frames, newest first; true when a frame handled it. A
     * goUrl(url) no frame handles opens the url on the device.
     */
    public static boolean a(Object action) {
        if (!(action instanceof String[])) {
            return false;
        }
        String[] parts = (String[]) action;
        Object[] args = new Object[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        if (frames.canHandle(parts[0], args)) {
            return true;
        }
        if ("goUrl".equals(parts[0]) && args.length == 1 && canvas != null) {
            try {
                canvas.a().getMIDlet().platformRequest((String) args[0]);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds a widget tree from XML and binds it to the data item.
     */
    public static BaseTag a(InputStream xml, LinkedNode item) {
        return WidgetBuilder.build(xml);
    }

    public static StyleConverter a_2() {
        return converter;
    }

    public static KuixCanvas a_3() {
        return canvas;
    }

    /**
     * Message lookup; the program has no message bundle, so the text is returned as it is.
     */
    public static String a_8(String text) {
        return text;
    }

    /**
     * Post-processes a bound attribute text; as a_8, no bundle, so unchanged.
     */
    public static Object b_2(String text) {
        return text;
    }
}
