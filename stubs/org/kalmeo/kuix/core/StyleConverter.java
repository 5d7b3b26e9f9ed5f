/*
 * Small working stand-in for the UI toolkit's core (its style value converter), which can't be
 * had: turns a style property's text into the typed value the widgets read.
 */
package org.kalmeo.kuix.core;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.BorderLayout;
import unnamed.Bounds;
import unnamed.BoxLayout;
import unnamed.Color;
import unnamed.Dimension;
import unnamed.EdgeFlags;
import unnamed.EdgeLayout;
import unnamed.GridLayout;
import unnamed.ImageOverlay;
import unnamed.Insets;
import unnamed.Mode;
import unnamed.Position;
import unnamed.StackLayout;

public final class StyleConverter {
    // Alignment names and the flags the layouts read for them (1 top, 2 left, 4 right, 8 bottom,
    // 16 centre, 32 fill).
    private static final String[] ALIGN_NAMES = {"top", "left", "right", "bottom", "center", "fill", "top-left",
            "top-right", "bottom-left", "bottom-right", "fill-top", "fill-left", "fill-right", "fill-bottom", "fill-center"};
    private static final EdgeFlags[] ALIGN_FLAGS = {EdgeFlags.LEFT, EdgeFlags.RIGHT, EdgeFlags.FILL_HEIGHT_TOP,
            EdgeFlags.BOTTOM, EdgeFlags.FILL_WIDTH, EdgeFlags.CENTER, EdgeFlags.LEFT_RIGHT, EdgeFlags.LEFT_TOP,
            EdgeFlags.EXPAND, EdgeFlags.RIGHT_BOTTOM, EdgeFlags.CENTER_LEFT, EdgeFlags.CENTER_RIGHT,
            EdgeFlags.CENTER_TOP, EdgeFlags.CENTER_BOTTOM, EdgeFlags.FILL_ALL};
    private static final String[] REGIONS = {"center", "north", "east", "west", "south"};

    StyleConverter() {
    }

    public Object a_2(String name, String raw) {
        String value = raw.trim().toLowerCase();
        if ("layout".equals(name)) {
            return layout(value);
        }
        if ("layout-data".equals(name)) {
            String region = ImageOverlay.extractArgument("bld", value);
            if (region != null) {
                for (int i = 0; i < REGIONS.length; i++) {
                    if (REGIONS[i].equals(region.trim())) {
                        return new Mode(i);
                    }
                }
                return Mode.NONE;
            }
            String align = ImageOverlay.extractArgument("sld", value);
            return align != null ? new Position(align(align.trim())) : null;
        }
        if ("margin".equals(name) || "border".equals(name) || "padding".equals(name)) {
            int[] n = ints(value);
            switch (n.length) {
                case 0:
                    return null;
                case 1:
                    return new Insets(n[0], n[0], n[0], n[0]);
                case 2:
                    return new Insets(n[0], n[1], n[0], n[1]);
                case 3:
                    return new Insets(n[0], n[1], n[2], n[1]);
                default:
                    return new Insets(n[0], n[1], n[2], n[3]);
            }
        }
        if ("align".equals(name)) {
            return align(value);
        }
        if ("gap".equals(name) || "min-size".equals(name)) {
            int[] n = ints(value);
            if (n.length == 0) {
                return null;
            }
            int height = n.length > 1 ? n[1] : n[0];
            if ("gap".equals(name)) {
                return new Dimension(n[0], height);
            }
            Bounds size = new Bounds();
            size.width = n[0];
            size.height = height;
            return size;
        }
        if ("font-face".equals(name)) {
            return new Integer("monospace".equals(value) ? 32 : "proportional".equals(value) ? 64 : 0);
        }
        if ("font-style".equals(name)) {
            return new Integer((value.indexOf("bold") != -1 ? 1 : 0) | (value.indexOf("italic") != -1 ? 2 : 0)
                    | (value.indexOf("underlined") != -1 ? 4 : 0));
        }
        if ("font-size".equals(name)) {
            return new Integer("small".equals(value) ? 8 : "large".equals(value) ? 16 : 0);
        }
        if (name.endsWith("color")) {
            return color(value);
        }
        if ("background-image".equals(name)) {
            String url = ImageOverlay.extractArgument("url", raw.trim());
            try {
                return url != null ? new Image[] {Image.createImage(url)} : null;
            } catch (java.io.IOException ex) {
                return null;
            }
        }
        return raw.trim();
    }

    private static Object layout(String value) {
        if ("borderlayout".equals(value)) {
            return BorderLayout.INSTANCE;
        }
        if ("stacklayout".equals(value)) {
            return StackLayout.INSTANCE;
        }
        String args;
        if ((args = ImageOverlay.extractArgument("gridlayout", value)) != null) {
            int[] n = ints(args.replace(',', ' '));
            return n.length == 2 ? new GridLayout(n[0], n[1]) : null;
        }
        if ((args = ImageOverlay.extractArgument("inlinelayout", value)) != null) {
            int comma = args.indexOf(',');
            return new BoxLayout("true".equals((comma == -1 ? args : args.substring(0, comma)).trim()),
                    comma == -1 ? EdgeFlags.CENTER : align(args.substring(comma + 1).trim()));
        }
        if (value.startsWith("inlinelayout")) {
            return new BoxLayout(true);
        }
        if ((args = ImageOverlay.extractArgument("flowlayout", value)) != null) {
            return new EdgeLayout(align(args.trim()));
        }
        return value.startsWith("flowlayout") ? new EdgeLayout(EdgeFlags.RIGHT) : null;
    }

    private static EdgeFlags align(String value) {
        for (int i = 0; i < ALIGN_NAMES.length; i++) {
            if (ALIGN_NAMES[i].equals(value)) {
                return ALIGN_FLAGS[i];
            }
        }
        return null;
    }

    private static Color color(String value) {
        if (value.startsWith("#")) {
            try {
                return new Color(Integer.parseInt(value.substring(1), 16));
            } catch (NumberFormatException ex) {
                return null;
            }
        }
        String[] names = {"black", "white", "red", "green", "blue"};
        Color[] colors = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return colors[i];
            }
        }
        return null;
    }

    private static int[] ints(String value) {
        Vector numbers = new Vector();
        int from = 0;
        while (from < value.length()) {
            int end = value.indexOf(' ', from);
            if (end == -1) {
                end = value.length();
            }
            if (end > from) {
                try {
                    numbers.addElement(Integer.valueOf(value.substring(from, end).trim()));
                } catch (NumberFormatException ex) {
                    // a word that is not a number is skipped
                }
            }
            from = end + 1;
        }
        int[] result = new int[numbers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) numbers.elementAt(i)).intValue();
        }
        return result;
    }
}
