/*
 * Downloads one archived file from the server into the folder on top of the FileBrowser's path
 * stack, running on its own thread. It holds ServerConnection's send and poll locks for the whole
 * exchange. It checks that the folder is writable, requests the file, reads the name and size from
 * the reply, then streams that many bytes into a new local file. A ProgressMonitor reads the
 * shared FileBrowser buffer in the meantime, and the downloadFinished flag set in the finally
 * block tells it to stop.
 */
package project.advanced.design;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import unnamed.ChatUtils;
import unnamed.ServerConnection;
import unnamed.Tokenizer;

final class FileDownloader extends Thread {

	private OutputStream output;
	private final FileBrowser transfer;

	FileDownloader(FileBrowser transfer) {
		output = null;
		this.transfer = transfer;
	}

	public final void run() {
		try {
			transfer.downloadFinished = false;
			// Both locks are taken before any request so nothing else sends or polls on the
			// connection mid-transfer; the finally block releases them on every path.
			ServerConnection.sendLock.acquire();
			ServerConnection.pollLock.acquire();
			// Check that the target folder is writable, leaving a file of the probe's name alone
			transfer.fileConnection = (FileConnection)Connector.open((new StringBuffer()).append("file:///").append(transfer.pathStack.elementAt(transfer.pathStack.size() - 1)).append("test").toString(), Connector.READ_WRITE);
			// Opening, creating or deleting the probe throws when the folder can't be written, and
			// control goes to the error alert before anything is requested.
			if(!transfer.fileConnection.exists()) {
				transfer.fileConnection.create();
				transfer.fileConnection.delete();
			}
			transfer.fileConnection.close();
			ScreenRegistry.getMainScreen().getWaitText().setText("الإتصال بالمخدم");
			ServerConnection.output.writeUTF((new StringBuffer()).append("DownloadFile ").append(ArchiveMenuController.selectedEntry.extra).append(" ").append(ArchiveMenuController.selectedEntry.startTime).toString());
			ServerConnection.output.flush();
			// Waits on responseLock; lastResponse is read only after it has been acquired.
			ServerConnection.responseLock.acquire();
			// Any reply not starting with "ok" becomes the exception message shown in the error
			// alert.
			if(!ServerConnection.lastResponse.startsWith("ok"))
				throw new Exception(ServerConnection.lastResponse);
			Tokenizer tokenizer;
			// Skip the status token
			(tokenizer = new Tokenizer(ServerConnection.lastResponse)).nextToken();
			// After the status come the encrypted file name and the size in bytes; localName keeps
			// only the last path component of the name.
			String fileName = localName(ChatUtils.decryptText(tokenizer.nextToken()));
			transfer.totalFileSize = Long.parseLong(tokenizer.nextToken());
			// The path element is joined directly to the name, so it must already end in a
			// separator; an existing file of that name is replaced.
			transfer.fileConnection = (FileConnection)Connector.open((new StringBuffer()).append("file:///").append(transfer.pathStack.elementAt(transfer.pathStack.size() - 1)).append(fileName).toString(), Connector.READ_WRITE);
			if(transfer.fileConnection.exists())
				transfer.fileConnection.delete();
			transfer.fileConnection.create();
			// The server is sent "ok" only after the local file exists, and the byte stream
			// follows.
			ServerConnection.output.writeUTF("ok");
			ServerConnection.output.flush();
			ScreenRegistry.getMainScreen().getWaitText().setText("مؤشر إستقبال البيانات\n0%");
			output = transfer.fileConnection.openOutputStream();
			int count = 0;
			int read;
			// The buffer must exist before ProgressMonitor starts, since the monitor scans its
			// length.
			transfer.data = new byte[(int)transfer.totalFileSize];
			(new ProgressMonitor(transfer)).start();
			do {
				// Each read fills the buffer from offset count, and the same slice goes to the
				// file. The loop ends when count reaches the size or the stream returns -1; for
				// example, a size of 1000 with reads of 600 and 400 stops at 1000.
				if(count >= transfer.totalFileSize || (read = ServerConnection.input.read(transfer.data, count, (int)transfer.totalFileSize - count)) == -1)
					break;
				output.write(transfer.data, count, read);
				output.flush();
				count += read;
			} while(count != transfer.totalFileSize);
			output.flush();
			output.close();
			transfer.fileConnection.close();
			ArchiveMenuController.updateFlags();
			ScreenRegistry.getArchiveMenuController().refreshReceivedList();
			ScreenRegistry.getMainScreen().getInfoAlert().setString("تم حفظ الملف بنجاح");
			ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getArchiveMenuController().getReceivedList());
		} catch(Throwable e) {
			e.printStackTrace();
			ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), transfer.fileList);
		} finally {
			ServerConnection.sendLock.release();
			ServerConnection.pollLock.release();
			// Setting this flag ends the ProgressMonitor loop.
			transfer.downloadFinished = true;
			// output is still null if the failure came before the stream was opened; that and any
			// close error are ignored.
			try {
				output.close();
			} catch(Exception exception) { }
			try {
				transfer.fileConnection.close();
			} catch(Exception exception1) { }
		}
	}

	/**
	 * Keeps the text after the last '/' or '\\'. For example, "dir/sub\\a.txt" gives cut 7 and
	 * "a.txt"; a name with no separator is kept whole, and "." or ".." is rejected.
	 */
	private static String localName(String name) {
		int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		String local = name.substring(cut + 1);
		if(local.equals(".") || local.equals(".."))
			throw new IllegalArgumentException(name);
		return local;
	}

}
