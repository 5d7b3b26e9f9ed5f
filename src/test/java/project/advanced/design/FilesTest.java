package project.advanced.design;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ChatUtils;

/**
 * The files section, from the main menu as a user goes: my archive, adding a phone file to it, sending it to a
 * contact, deleting it, the received files and saving one on the phone. The phone's JSR-75 roots are the folders
 * c/ and e/ of a temporary folder (MicroEmulator's FileSystem extension with its fsRoot setting, as --impl would
 * register it). The other party is a raw-socket client of the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FilesTest {

    static File phoneDir;
    static byte[] photo = new byte[300000], earlier = new byte[1500], sent = new byte[700000];
    static Party ali;
    static ArchiveMenuController files;
    static String notesLink;

    @BeforeClass
    public static void phoneWithFiles() throws Exception {
        Random random = new Random(11);
        random.nextBytes(photo);
        random.nextBytes(earlier);
        random.nextBytes(sent);
        sent[sent.length - 1] = 7;
        phoneDir = Files.createTempDirectory("phone").toFile();
        new File(phoneDir, "c").mkdir();
        new File(phoneDir, "e").mkdir();
        Files.write(new File(phoneDir, "c/photo.jpg").toPath(), photo);
        Phone.start();
        Map<String, String> config = new HashMap<String, String>();
        config.put("fsRoot", phoneDir.getPath() + "/");
        new org.microemu.cldc.file.FileSystem().registerImplementation(config);
        // Sara's archive already holds a file, put there from another phone
        Party sara = new Party("963955000002", "5678");
        assertTrue(sara.upload("notes.txt", earlier).startsWith("ok "));
        sara.socket.close();
        Phone.login("963955000002", "5678");
        files = ScreenRegistry.getArchiveMenuController();
        ali = new Party("963955000001", "1234");
    }

    @Test
    public void a_myArchive() throws Exception {
        Phone.select("قسم الملفات والصور");
        Phone.select("الأرشيف");
        List archive = (List) show(files.getArchiveList());
        assertEquals("1 notes.txt", archive.getString(0));
        Phone.select("1 notes.txt");
        Phone.select("معلومات عن الملف");
        String info = ((TextBox) Phone.waitFor("معلومات")).getString();
        String link = notesLink = info.substring(info.lastIndexOf('\n') + 1);
        assertTrue(info, info.startsWith("اسم الملف\nnotes.txt\nحجم الملف\n1.46484375KB\nرابط التحميل المباشر\nhttp://" + Phone.HOST + "/f/"));
        assertArrayEquals(earlier, read(new URL(link).openStream()));
    }

    @Test
    public void b_addAPhoneFileToTheArchive() throws Exception {
        back(files.getFileOptions());
        back(files.getArchiveList());
        back(files.getMainMenu());
        Phone.select("إضافة ملف للأرشيف");
        Phone.press("استمرار");
        Phone.select("c/");
        Phone.select("photo.jpg");
        Displayable confirm = Phone.waitFor("alert");
        assertEquals("حجم الملف هو\n292.96 KB\nهل أنت متأكد من إضافة الملف للأرشيف؟", ((javax.microedition.lcdui.Alert) confirm).getString());
        Thread presence = presence();
        Phone.press("نعم");
        for (int i = 0; i < 100 && Phone.current() == confirm; i++) {
            Thread.sleep(50);
        }
        assertEquals("تم إضافة الملف للأرشيف بنجاح", Phone.alertText());
        stop(presence);
        show(files.getMainMenu());
        Phone.select("الأرشيف");
        show(files.getArchiveList());
        Phone.select("2 photo.jpg");
        Phone.select("معلومات عن الملف");
        String info = ((TextBox) Phone.waitFor("معلومات")).getString();
        assertArrayEquals(photo, read(new URL(info.substring(info.lastIndexOf('\n') + 1)).openStream()));
    }

    @Test
    public void c_sendAnArchiveFileToAContact() throws Exception {
        back(files.getFileOptions());
        Phone.select("إرسال");
        Phone.select("Ali");
        Phone.press("نعم");
        assertEquals("تم إرسال الملف بنجاح", Phone.alertText());
        assertEquals("att " + ChatUtils.encryptText("Sara") + " " + ChatUtils.encryptText("photo.jpg"), ali.send(null, "att"));
    }

    @Test
    public void d_deleteAnArchiveFile() throws Exception {
        List archive = (List) back(files.getArchiveList());
        Phone.select("1 notes.txt");
        Phone.select("حذف");
        Phone.press("نعم");
        show(archive);
        assertEquals(1, archive.size());
        assertEquals("2 photo.jpg", archive.getString(0));
        assertEquals("-150", new String(read(new URL(notesLink).openStream()), "UTF-8"));
    }

    @Test
    public void e_receivedFiles() throws Exception {
        String[] stored = ali.upload("report.pdf", sent).split(" ");
        String sendFile = "sendFile 1002 " + ChatUtils.encryptText("report.pdf") + " " + sent.length + " " + stored[2] + " " + stored[1];
        for (int i = 0; i < 2; i++) {
            assertEquals("ok", ali.request(sendFile));
            assertEquals("وصلك ملف من\nAli\nreport.pdf\nيمكنك مشاهدته في قسم الملفات المستلمة", Phone.alertText());
            show(files.getArchiveList());
        }
        back(files.getMainMenu());
        Phone.select("الملفات المستلمة");
        List received = (List) show(files.getReceivedList());
        assertEquals(2, received.size());
        Phone.select("1 Ali r1001");
        Phone.select("معلومات عن الملف");
        String info = ((TextBox) Phone.waitFor("معلومات")).getString();
        assertTrue(info, info.startsWith("اسم الملف\nreport.pdf\nحجم الملف\n683.59375KB\nالمستخدم الذي قام بإرسال الملف\nAli r1001\nرابط التحميل المباشر\nhttp://" + Phone.HOST + "/f/" + stored[2] + "\nتاريخ الإرسال\n"));
        back(files.getReceivedFileOptions());
        Phone.select("حذف");
        Phone.press("نعم");
        show(received);
        assertEquals(1, received.size());
        Phone.select("0 Ali r1001");
        Phone.select("حظر المرسل");
        Phone.press("نعم");
        assertEquals("تم حظر المشترك بنجاح", Phone.alertText());
        assertEquals("-167", ali.request(sendFile));
    }

    @Test
    public void f_saveAReceivedFileOnThePhone() throws Exception {
        Phone.select("حفظ في الجهاز");
        Phone.press("استمرار");
        Phone.select("e/");
        Files.write(new File(phoneDir, "e/test").toPath(), new byte[] {1}); // the user's own file, named as the program's write probe
        Thread presence = presence();
        // the progress figures shown, which the wait animation overwrites in turn
        final java.util.Set<String> figures = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
        Thread watch = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    figures.add(ScreenRegistry.getMainScreen().getWaitText().getText());
                    Thread.yield();
                }
            }
        };
        watch.start();
        Phone.press("حفظ هنا");
        assertEquals("تم حفظ الملف بنجاح", Phone.alertText());
        stop(presence);
        assertArrayEquals(sent, Files.readAllBytes(new File(phoneDir, "e/report.pdf").toPath()));
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(phoneDir, "e/test").toPath()));
        // the progress monitor reads the receive buffer, which holds the whole file at its offsets
        assertArrayEquals(sent, ScreenRegistry.fileBrowser.data);
        Thread.sleep(1000);
        watch.interrupt();
        boolean shown = false;
        synchronized (figures) {
            for (java.util.Iterator<String> f = figures.iterator(); f.hasNext(); ) {
                shown |= f.next().matches("مؤشر إستقبال البيانات\n[0-9]+%");
            }
        }
        assertTrue(shown);
        List received = (List) show(files.getReceivedList());
        assertEquals(null, received.getImage(0));
        back(files.getMainMenu());
        Phone.select("الملفات المستلمة");
        show(received);
        assertEquals("0 Ali r1001", received.getString(0));
    }

    /** Ali's presence, announced to the phone every 50 ms: pushes that its reader handles around a raw transfer. */
    static Thread presence() {
        Thread presence = new Thread() {
            public void run() {
                try {
                    while (true) {
                        ali.out.writeUTF("status 1");
                        Thread.sleep(50);
                    }
                } catch (Exception stopped) {
                }
            }
        };
        presence.start();
        return presence;
    }

    static void stop(Thread presence) throws Exception {
        presence.interrupt();
        presence.join();
        ali.send("ech", "ech");
    }

    static Displayable back(Displayable to) throws Exception {
        Phone.press("عودة");
        return show(to);
    }

    static Displayable show(Displayable screen) throws Exception {
        for (int i = 0; i < 100 && Phone.current() != screen; i++) {
            Thread.sleep(100);
        }
        assertEquals(Phone.describe(screen), Phone.describe(Phone.current()));
        return screen;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void g_theProgressFigureCountsTheBytesReceived() throws Exception {
        FileBrowser transfer = ScreenRegistry.fileBrowser;
        transfer.data = new byte[] {7, 7, 7, 7};
        transfer.totalFileSize = 4;
        transfer.downloadFinished = false;
        new ProgressMonitor(transfer).start();
        String figure = "";
        for (int i = 0; i < 3000 && !figure.endsWith("\n100%"); i++, Thread.sleep(1)) {
            figure = ScreenRegistry.getMainScreen().getWaitText().getText();
        }
        transfer.downloadFinished = true;
        assertEquals("مؤشر إستقبال البيانات\n100%", figure);
    }
}
