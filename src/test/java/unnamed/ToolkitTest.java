package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.kalmeo.kuix.core.e;

public class ToolkitTest {

    /** Records the command names that reach it and handles them all. */
    static final class RecordingFilter implements Filter {
        final Vector messages = new Vector();

        public boolean accepts(Object message) {
            this.messages.addElement(message);
            return false;
        }

        public void reset() {
        }
    }

    private static Anchor desktop;
    private RecordingFilter filter;

    @BeforeClass
    public static void startToolkit() throws Exception {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", ToolkitTestMIDlet.class.getName()});
        for (int i = 0; i < 100 && e.a_3() == null; i++) {
            Thread.sleep(50);
        }
        desktop = e.a_3().a_2();
    }

    @Before
    public void pushFilter() {
        this.filter = new RecordingFilter();
        e.a().addFrame(this.filter);
    }

    /** Under the canvas's lock, as its paint lays the desktop out. */
    private static void layout() {
        synchronized (desktop) {
            desktop.setBounds(0, 0, 240, 320);
            desktop.doLayout();
        }
    }

    @Test
    public void yesOfAYesNoPopupSendsItsAction() {
        PopupBox popup = (PopupBox) e.a("sure?", 784, "yes_Test", "no_Test", null);
        layout();
        desktop.getActiveScanner().handleKey((byte) 10, 64);
        assertEquals("yes_Test", this.filter.messages.lastElement());
        assertNull(popup.parent);
    }

    @Test
    public void borderLayoutPlacesRegionsFromInlineStyle() {
        BaseTag box = new BaseTag();
        box.setAttribute("style", "layout:borderlayout;gap:5 5");
        BaseTag north = new BaseTag();
        north.setAttribute("style", "layout-data:bld(north);min-size:10 20");
        BaseTag south = new BaseTag();
        south.setAttribute("style", "layout-data:bld(south);min-size:10 10");
        BaseTag center = new BaseTag();
        center.setAttribute("style", ";layout-data:bld(center)");
        box.addChild(north);
        box.addChild(center);
        box.addChild(south);
        box.setBounds(0, 0, 200, 100);
        box.doLayout();
        assertEquals(25, center.getY());
        assertEquals(60, center.getHeight());
        assertEquals(90, south.getY());
        assertEquals(200, north.getWidth());
    }

    @Test
    public void scrollPaneKeepsOffsetInRangeAndReportsVisibleChildren() {
        ScrollPane pane = new ScrollPane();
        BaseTag[] rows = new BaseTag[10];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new BaseTag();
            rows[i].setAttribute("style", "min-size:50 40");
            pane.addChild(rows[i]);
        }
        pane.setBounds(0, 0, 100, 100);
        pane.doLayout();
        pane.doLayout();
        assertTrue(pane.isChildVisible(rows[0]));
        assertFalse("a row below the view is hidden", pane.isChildVisible(rows[5]));

        pane.scrollToChild(rows[9], false);
        assertEquals(400 - 100, ScrollPane.getOffsetY(pane));
        assertFalse(pane.isChildVisible(rows[0]));
        assertTrue(pane.isChildVisible(rows[9]));
    }
}
