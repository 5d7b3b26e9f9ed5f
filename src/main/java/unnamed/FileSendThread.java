/*
 * Asks the server, on its own thread, to send an archived file to a recipient, and returns to the
 * file options screen either way. An "ok" reply sets the success text on the info alert. Any other
 * reply is thrown with its text as the message and, like any other failure, becomes the error
 * alert through ChatUtils.decodeMessage.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * recipientId and fileSize are separate fields. The request is "sendFile <recipientId> <fileName>
 * <fileSize> <fileSign> <fileId>".
 */
final class FileSendThread extends Thread {

    private final long recipientId;
    private final String fileName;
    private final long fileSize;
    private final String fileSign;
    private final long fileId;

    FileSendThread(long recipientId,String fileName, long fileSize, String fileSign, long fileId)
    		{
    	this.recipientId = recipientId;
    	this.fileName = fileName;
    	this.fileSize = fileSize;
    	this.fileSign = fileSign;
    	this.fileId = fileId;
    		}
    public final void run() {
        try {
            // The three longs are written as decimal text, and fileName and fileSign are written
            // unchanged, each as one space-separated field.
            String response = ServerConnection.sendRequest(new StringBuffer().append("sendFile").append(" ")
                    .append(recipientId).append(" ")
                    .append(fileName).append(" ")
                    .append(fileSize).append(" ")
                    .append(fileSign).append(" ")
                    .append(fileId).toString());
            // Only the prefix is tested; the rest of an ok reply is ignored.
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }
            ScreenRegistry.getMainScreen()
            .getInfoAlert()
            .setString("تم إرسال الملف بنجاح");
            ScreenRegistry.getMainScreen()
                    .showAlert( ScreenRegistry.getMainScreen()
                            .getInfoAlert(), ScreenRegistry.getArchiveMenuController(). getFileOptions());
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen()
                    .showAlert(ScreenRegistry.getMainScreen()
                            .getErrorAlert(), ScreenRegistry.getArchiveMenuController().getFileOptions());
        }
    }
}
