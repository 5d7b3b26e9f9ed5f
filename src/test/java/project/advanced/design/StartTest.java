package project.advanced.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The program starts on the start list; Exit asks first, No returns, Yes ends the MIDlet. */
public class StartTest {

    @Test
    public void startListThenExit() throws Exception {
        Phone.start();
        Phone.waitFor("دخول");
        Phone.waitFor("اشتراك جديد \\ استعادة كلمة المرور");

        Phone.select("خروج");
        Phone.press("لا");
        Phone.waitFor("دخول");
        assertFalse(Jarc.isleaving);

        Phone.select("خروج");
        Phone.press("نعم");
        assertTrue(Jarc.isleaving);
    }
}
