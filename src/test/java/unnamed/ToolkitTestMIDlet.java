package unnamed;

import org.kalmeo.kuix.core.KuixMIDlet;

/**
 * Starts the toolkit the way the program's MIDlet does, without the program's screens.
 */
public class ToolkitTestMIDlet extends KuixMIDlet {
    public void initDesktopStyles() {
        org.kalmeo.kuix.core.e.a("/css/style.css");
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
