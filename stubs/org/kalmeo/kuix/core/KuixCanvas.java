/*
 * Small working stand-in for the UI toolkit's core (its canvas), which can't be had: paints the
 * desktop, its current screen and popups, and turns MIDP keys and pointer events into the
 * toolkit's key bits for the focus manager that has the keys.
 */
package org.kalmeo.kuix.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Anchor;
import unnamed.BaseScanner;

public final class KuixCanvas extends Canvas {
    private final KuixMIDlet midlet;
    private final Anchor desktop;

    KuixCanvas(KuixMIDlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        this.desktop = new Anchor();
    }

    public KuixMIDlet a() {
        return this.midlet;
    }

    public Anchor a_2() {
        return this.desktop;
    }

    /**
     * Lays out and repaints the whole desktop.
     */
    public void b() {
        this.desktop.invalidate();
        this.repaint();
    }

    protected void paint(Graphics g) {
        synchronized (this.desktop) {
            this.desktop.setBounds(0, 0, this.getWidth(), this.getHeight());
            this.desktop.doLayout();
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            this.desktop.paintAll(g);
        }
    }

    protected void keyPressed(int keyCode) {
        this.key((byte) 10, keyCode);
    }

    protected void keyRepeated(int keyCode) {
        this.key((byte) 12, keyCode);
    }

    protected void keyReleased(int keyCode) {
        this.key((byte) 11, keyCode);
    }

    protected void pointerPressed(int x, int y) {
        this.pointer((byte) 20, x, y);
    }

    protected void pointerReleased(int x, int y) {
        this.pointer((byte) 21, x, y);
    }

    protected void pointerDragged(int x, int y) {
        this.pointer((byte) 22, x, y);
    }

    /**
     * Left soft key 64, right soft key 32, clear 256; game keys up 1, down 2, left 4, right 8,
     * fire 16; anything else 128.
     */
    public int translateKey(int keyCode) {
        switch (keyCode) {
            case -6:
                return 64;
            case -7:
                return 32;
            case -8:
                return 256;
        }
        int action = 0;
        try {
            action = this.getGameAction(keyCode);
        } catch (IllegalArgumentException ex) {
            // not a key the device maps
        }
        switch (action) {
            case UP:
                return 1;
            case DOWN:
                return 2;
            case LEFT:
                return 4;
            case RIGHT:
                return 8;
            case FIRE:
                return 16;
            default:
                return 128;
        }
    }

    private void key(byte type, int keyCode) {
        synchronized (this.desktop) {
            BaseScanner scanner = this.desktop.getActiveScanner();
            if (scanner != null) {
                scanner.handleKey(type, this.translateKey(keyCode));
            }
        }
        this.repaint();
    }

    private void pointer(byte type, int x, int y) {
        synchronized (this.desktop) {
            BaseScanner scanner = this.desktop.getActiveScanner();
            if (scanner != null) {
                scanner.handleKeyEvent(type, x, y);
            }
        }
        this.repaint();
    }
}
