/*
 * Lets the user browse the device file system and pick one file to add to the archive, then hands
 * the choice to FileUploadThread. getForm resets navigation to the root and builds a fresh list.
 * Continue on the form lists the current directory. Choosing a directory moves down a level, and
 * Back moves up. Choosing a file opens it read-only, shows its size and asks for confirmation; Yes
 * starts the upload thread, which reads the open connection, the chosen name and the list through
 * the static accessors.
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

import unnamed.ChatUtils;

public final class ArchiveFilePicker implements CommandListener {

	private StringItem infoItem;
	private Form form;
	private Command continueCommand;
	private Command cancelCommand;
	private List fileList;
	private Command backCommand = new Command("عودة", Command.BACK, 2);
	private Alert alert;
	private Command noCommand;
	private Command yesCommand;
	private FileConnection currentFile = null;
	/**
	 * Stack of directory paths whose top element is the directory being listed; the bottom is "/"
	 * after getForm. Elements below a root hold full paths, not single segments, so popping one
	 * returns to the parent.
	 */
	private Vector pathStack = new Vector();
	private String selectedName = null;

	private void showScreen(Alert alert, Displayable disp) {
		Display display = javax.microedition.lcdui.Display.getDisplay(Jarc.getDefault()
			.getMIDlet());
		if (alert == null)
			display.setCurrent(disp);
		else
			display.setCurrent(alert, disp);
	}

	/**
	 * Dispatches on which screen raised the command: the confirmation alert, the intro form or the
	 * file list.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if (displayable == alert) {
			if (command == noCommand) {// No
				ScreenRegistry.getMainScreen().showAlert(null, fileList);
				return;
			}
			if (command == yesCommand) {// Yes
				ScreenRegistry.getMainScreen().showAlert(null,
					ScreenRegistry.getMainScreen().getProcessingForm());
				new FileUploadThread(this).start();
				return;
			}
		} else if (displayable == form) {
			if (command == cancelCommand) {
				showScreen(null, ScreenRegistry.getArchiveMenuController().getMainMenu());
				return;
			}
			if (command == continueCommand)
				try {
					// A null property means the FileConnection API is absent, so the user is sent
					// back to the archive menu with an error.
					if (System.getProperty("microedition.io.file.FileConnection.version") == null) {
						ScreenRegistry.getMainScreen().getErrorAlert().setString("لا يمكن الوصول للمسارات");
						showScreen(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry
							.getArchiveMenuController().getMainMenu());
					} else
						listDirectory();
				} catch (Exception ex) {
					return;
				}
			return;
		} else if (displayable == fileList) {
			if (command == List.SELECT_COMMAND) {
				selectedName = ((List) displayable)
					.getString(((List) displayable).getSelectedIndex());
				if (selectedName.endsWith("/") || selectedName.endsWith("\\"))
					navigate(selectedName, false);
				else
					try {
						double size;
						String sSize;
						currentFile = (FileConnection) Connector.open(
								(new StringBuffer("file:///"))
									.append(pathStack.elementAt(pathStack.size() - 1))
									.append(selectedName).toString(), Connector.READ);
						if (!currentFile.canRead())
							throw new Exception("لا يمكن قراءة الملف المطلوب");
						if (currentFile.fileSize() <= 0)
							throw new Exception("يرجى اختيار ملف صالح");
						// Size in KB, cut (not rounded) to at most two decimals: 1536 bytes gives
						// "1.5", 1500 gives 1.46484375, which is cut to "1.46", and 2048 gives
						// "2.0", which the exact-multiple branch shortens to "2".
						size = currentFile.fileSize() / 1024d;
						sSize = (new StringBuffer(size + "")).toString();
						if (currentFile.fileSize() % 1024 == 0)
							sSize = sSize.substring(0, sSize.indexOf('.'));
						else
							sSize = sSize.substring(0, Math.min(sSize.length(), sSize.indexOf('.') + 3));
						String message = (new StringBuffer("حجم الملف هو"))
							.append("\n").toString();
						message = (new StringBuffer(message)).append(sSize).toString();
						message = (new StringBuffer(message)).append(" KB\n").toString();
						message = (new StringBuffer(message))
							.append(
								"هل أنت متأكد من إضافة الملف للأرشيف؟").toString();
						getAlert().setString(message);
						showScreen(null, getAlert());
					} catch (Throwable e) {
						ScreenRegistry.getMainScreen().getErrorAlert().setString(
							ChatUtils.decodeMessage(e.getMessage()));
						ScreenRegistry.getMainScreen().showAlert(
							ScreenRegistry.getMainScreen().getErrorAlert(), fileList);
					}
			} else
			if (command == backCommand)
				navigate((String) pathStack.elementAt(pathStack.size() - 1), true);
		}

	}

	public final Form getForm() {
		if (form == null) {
			Item items[] = new Item[1];
			items[0] = getInfoItem();
			form = new Form("", items);
			form.addCommand(getCancelCommand());
			form.addCommand(getContinueCommand());
			form.setCommandListener(this);
		}
		// Runs on every call, even when the form is cached, so each visit starts at the root with
		// a new, empty list that exists before Continue calls listDirectory.
		pathStack.removeAllElements();
		pathStack.addElement("/");
		fileList = new List("/", List.IMPLICIT);
		fileList.addCommand(backCommand);
		fileList.setCommandListener(this);
		return form;
	}

	private StringItem getInfoItem() {
		if (infoItem == null)
			infoItem = new StringItem(
				"",
				"اختر الصورة أو الملف الذي ترغب بإضافته للأرشيف لتتمكن من إرساله فيما بعد\n\nاضغط على استمرار للبدء");
		return infoItem;
	}

	private Alert getAlert() {
		if (alert == null) {
			alert = new Alert("alert");
			alert.addCommand(getNoCommand());
			alert.addCommand(getYesCommand());
			alert.setCommandListener(this);
			// FOREVER keeps the confirmation on screen until Yes or No is chosen.
			alert.setTimeout(Alert.FOREVER);
		}
		return alert;
	}

	private Command getCancelCommand() {
		if (cancelCommand == null)
			cancelCommand = new Command("إلغاء", Command.BACK, 0);
		return cancelCommand;
	}

	private Command getContinueCommand() {
		if (continueCommand == null)
			continueCommand = new Command("استمرار", Command.OK, 0);
		return continueCommand;
	}

	private Command getNoCommand() {
		if (noCommand == null)
			noCommand = new Command("لا", Command.BACK, 0);
		return noCommand;
	}

	private Command getYesCommand() {
		if (yesCommand == null)
			yesCommand = new Command("نعم", Command.OK, 0);
		return yesCommand;
	}

	private void listDirectory() {
		FileConnection fc = null;
		Enumeration content;
		try {
			fileList.deleteAll();
		} catch (Exception ex) {
		}
		fileList.setTitle((String) pathStack.elementAt(pathStack.size() - 1));
		try {
			// The "/" level lists the file-system roots instead of opening a connection.
			if ("/".equals(pathStack.elementAt(pathStack.size() - 1))) {
				content = FileSystemRegistry.listRoots();
			} else {
				fc = (FileConnection) Connector.open((new StringBuffer("file://localhost/"))
					.append(pathStack.elementAt(pathStack.size() - 1)).toString());
				content = fc.list();
			}
			while (content.hasMoreElements()) {
				String entry = (String) content.nextElement();
				// Entries ending in a separator get the directory icon; the same test in
				// commandAction decides whether a selection navigates or opens a file.
				if (entry.trim().endsWith("/") || entry.trim().endsWith("\\"))
					fileList.append(entry.trim(), javax.microedition.lcdui.Image
						.createImage("/img/dir.png"));
				else
					fileList.append(entry.trim(), Image.createImage("/img/file.png"));
			}
			if (fc != null)
				fc.close();
			showScreen(null, fileList);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Four cases: Back at the root leaves for the menu; any selection at the root pushes the root
	 * name unchanged; Back elsewhere pops; otherwise the name is appended to the current path, for
	 * example "C:/" plus "docs/" gives "C:/docs/". Back from a root such as "C:/" pops to "/".
	 */
	private void navigate(String selectedName, boolean deleteLast) {
		if (pathStack.elementAt(pathStack.size() - 1).equals("/") && selectedName.equals("/")) {
			showScreen(null, ScreenRegistry.getArchiveMenuController().getMainMenu());
			return;
		}
		if (pathStack.elementAt(pathStack.size() - 1).equals("/"))
			pathStack.addElement(selectedName);
		else if (deleteLast)
			pathStack.removeElementAt(pathStack.size() - 1);
		else
			pathStack.addElement((new StringBuffer((String) pathStack
				.elementAt(pathStack.size() - 1))).append(selectedName).toString());
		listDirectory();
	}

	byte data[];
	long length = 0;

	// Accessors used by FileUploadThread
	static FileConnection getCurrentFile(ArchiveFilePicker picker) {
		// Null until a file has been selected; afterwards it holds the connection opened in
		// commandAction.
		return picker.currentFile;
	}

	static String getSelectedName(ArchiveFilePicker picker) {
		return picker.selectedName;
	}

	static List getFileList(ArchiveFilePicker picker) {
		return picker.fileList;
	}
}
