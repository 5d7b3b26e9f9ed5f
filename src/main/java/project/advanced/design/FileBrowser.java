/*
 * Lets the user pick a destination folder for a received file and then starts the save. getForm
 * resets the browsing state and returns an intro form. Its continue command checks that the file
 * connection API is present and then lists the device roots. Selecting an entry that ends in a
 * slash pushes a path onto pathStack and relists, the back command pops one level, and backing out
 * of the root list returns to the received-file options. The save command hands this browser to a
 * new FileDownloader thread.
 */
package project.advanced.design;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

public final class FileBrowser implements CommandListener {

    /*
     * Variables
     */
    private Form form;
    private StringItem hintItem;
    private Command cancelCommand;
    private Command continueCommand;
    private Command backCommand = new Command("عودة", Command.BACK, 2);
    private Command saveHereCommand = new Command("حفظ هنا", Command.EXIT, 3);
    FileConnection fileConnection;
    public List fileList;
    public boolean downloadFinished;
    /**
     * Stack of full directory paths where element 0 is "/", standing for the list of roots, and
     * the last element is the directory on screen, e.g. "/", "E:/", "E:/Music/". navigate never
     * pops "/", so once getForm has run the stack is never empty.
     */
    Vector pathStack = new Vector();
    long totalFileSize = 0;
    byte[] data;

    /*
     * ShowScreen
     */
    private void showScreen(Alert a, Displayable s) {
        Display d = Display.getDisplay(Jarc.getDefault().getMIDlet());
        if (a == null) {
            d.setCurrent(s);
        } else {
            d.setCurrent(a, s);
        }
    }

    /*
     * CommandAction
     */
    public final void commandAction(Command c, Displayable d) {
        if (d == form) {
            if (c == cancelCommand) {
                showScreen(null, ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
            } else if (c == continueCommand) {
                try {
                    // The property is defined only when the optional file connection API is
                    // available. Without it no paths can be listed, so an error alert is shown
                    // over the received-file options instead.
                    if (System.getProperty("microedition.io.file.FileConnection.version") == null) {
                        ScreenRegistry.getMainScreen().getErrorAlert().setString("لا يمكن الوصول للمسارات");
                        showScreen(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
                    } else {
                        loadDirectory();
                    }

                } catch (Exception e) {
                }
            }
        } else if (d == fileList) {

            //Select
            if (c == List.SELECT_COMMAND) {

                // Get selected item
                List list = (List) d;
                // Only names ending in a slash or backslash are folders, the same test
                // loadDirectory uses for icons, so selecting a file does nothing.
                String name = list.getString(list.getSelectedIndex());
                // Navigate to folder
                if (name.endsWith("/") || name.endsWith("\\")) {
                    navigate(name, false);
                }
            } else if (c == backCommand) {
                // The current top is passed with previous set. At "/" navigate sees "/" twice and
                // leaves the browser, and anywhere else it pops one level.
                navigate((String) pathStack.elementAt(pathStack.size() - 1), true);
                return;
            } else if (c == saveHereCommand) {
                // FileDownloader receives this browser while the processing form is shown.
                ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
                new FileDownloader(this).start();

            }
        }
    }

    /*
     * Form
     */
    public final Form getForm() {
        if (form == null) {

            // Construct
            form = new Form("", new Item[]{
                        getHintItem()
                    });

            // Commands
            form.addCommand(cancelCommand != null ? cancelCommand : (cancelCommand = new Command("إلغاء", Command.BACK, 0)));
            form.addCommand(continueCommand != null ? continueCommand : (continueCommand = new Command("استمرار", Command.OK, 0)));
            form.setCommandListener(this);
        }
        // This runs on every call, not only the first, so each visit starts at the root list with
        // a fresh, empty fileList. The continue command needs fileList to exist.
        pathStack.removeAllElements();
        pathStack.addElement("/");

        fileList = new List("/", List.IMPLICIT);
        fileList.addCommand(backCommand);
        fileList.addCommand(saveHereCommand);
        fileList.setCommandListener(this);
        return form;
    }

    private StringItem getHintItem() {
        if (hintItem == null) {
            hintItem = new StringItem("", "حدد المجلد الذي ترغب بحفظ الملف فيه ثم اضغط على\n" +
                    "\"حفظ هنا\"\n" +
                    "من قائمة الخيارات\n\n" +
                    "اضغط على استمرار للبدء");
        }
        return hintItem;
    }

    private void loadDirectory() {
        FileConnection fc = null;
        try {

            // Clears the previous directory's entries before the new ones are appended. A failure
            // here is ignored.
            fileList.deleteAll();
        } catch (Exception e) {
        }
        fileList.setTitle((String) pathStack.elementAt(pathStack.size() - 1));
        try {
            Enumeration fileListEnum;
            // At "/" the roots come from the registry rather than a connection, so no
            // FileConnection is opened and fc stays null.
            if ("/".equals(pathStack.elementAt(pathStack.size() - 1))) {
                fileListEnum = FileSystemRegistry.listRoots();
            } else {
                fc = (FileConnection) Connector.open("file://localhost/" + pathStack.elementAt(pathStack.size() - 1));
                fileListEnum = fc.list();
            }
            while (fileListEnum.hasMoreElements()) {
                String nextElement = (String) fileListEnum.nextElement();

                // Names are trimmed before the trailing-slash test that picks the folder or file
                // icon.
                nextElement = nextElement.trim();
                if (nextElement.endsWith("/") || nextElement.endsWith("\\")) {
                    fileList.append(nextElement, Image.createImage("/img/dir.png"));
                } else {
                    fileList.append(nextElement, Image.createImage("/img/file.png"));
                }
            }

            if (fc != null) {
                fc.close();
            }
            showScreen(null, fileList);

        } catch (IOException ex) {
            // On an I/O error the stack trace is printed and the current screen is left unchanged.
            ex.printStackTrace();
        }


    }

    private void navigate(String folder, boolean previous) {
        // Cases in order: back from the root list exits the browser, a root chosen at the root
        // list is pushed as is, back pops one level, and otherwise the folder is appended to the
        // current path, e.g. "E:/" plus "Music/" gives "E:/Music/".
        if (((String) pathStack.elementAt(pathStack.size() - 1)).equals("/") && folder.equals("/")) {
            showScreen(null, ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
            return;
        } else if (((String) pathStack.elementAt(pathStack.size() - 1)).equals("/")) {
            pathStack.addElement(folder);
        } else if (previous) {
            pathStack.removeElementAt(pathStack.size() - 1);
        } else {
            pathStack.addElement((String) pathStack.elementAt(pathStack.size() - 1) + folder);
        }
        loadDirectory();

    }
}
