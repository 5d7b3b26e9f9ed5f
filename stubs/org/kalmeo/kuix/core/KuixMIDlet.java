/*
 * Small working stand-in for the UI toolkit's core (its MIDlet base class), which can't be had:
 * only the members the program calls.
 */
package org.kalmeo.kuix.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Anchor;

public abstract class KuixMIDlet extends MIDlet {
    private static KuixMIDlet instance;
    private boolean started = false;

    public KuixMIDlet() {
        instance = this;
    }

    public static KuixMIDlet getDefault() {
        return instance;
    }

    /**
     * Runs once (MIDP calls it again after a pause): makes the canvas and the desktop, loads the
     * styles, then lets the subclass build its content. The canvas is not made current here.
     */
    protected void startApp() throws MIDletStateChangeException {
        if (this.started) {
            return;
        }
        this.started = true;
        instance = this;
        e.init(new KuixCanvas(this));
        this.initDesktopStyles();
        this.initDesktopContent(e.a_3().a_2());
    }

    public void initDesktopStyles() {
    }

    public void initDesktopContent(Anchor desktop) {
    }

    public MIDlet getMIDlet() {
        return this;
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    public void destroyImpl() {
        try {
            this.destroyApp(false);
        } catch (MIDletStateChangeException ex) {
            // the app exits anyway
        }
        this.notifyDestroyed();
    }
}
