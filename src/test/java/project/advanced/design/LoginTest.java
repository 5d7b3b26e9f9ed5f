package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ChatClient;
import unnamed.ChatUtils;

/** Log in from the start list against the chat server's stand-in, and its error paths. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {

    @Test
    public void a_emptyUserNameShowsTheFormsMessage() throws Exception {
        Phone.start();
        Phone.loginAttempt("", "5678");
        assertEquals("الرجاء إدخال اسم المستخدم", Phone.alertText());
        Phone.press("دخول");
        assertEquals("الرجاء إدخال اسم المستخدم", Phone.alertText());
    }

    @Test
    public void b_wrongPasswordShowsTheServersError() throws Exception {
        Phone.start();
        Phone.loginAttempt("963955000002", "9999");
        String text = Phone.alertText();
        assertEquals(ChatUtils.decodeMessage("-151"), text);
        assertNotEquals("-151", text);
    }

    @Test
    public void c_noServerEndsInTheConnectionError() throws Exception {
        Phone.start();
        Phone.server.stop();
        try {
            Phone.loginAttempt("963955000002", "5678");
            assertEquals("خطأ في الاتصال\nهل ترغب في إعادة المحاولة؟", Phone.alertText());
        } finally {
            Phone.server = standin.ChatServer.start(Phone.HOST, 19700, "stubs/standin/data");
        }
    }

    @Test
    public void d_loginShowsTheMainMenu() throws Exception {
        Phone.start();
        Phone.login("963955000002", "5678");
        assertTrue(ChatClient.loggedIn);
        assertEquals("1002", ChatUtils.alertSoundMode);
    }
}
