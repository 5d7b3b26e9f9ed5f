package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * point and Point are separate fields. The request is "sendFile <point> <fileName> <Point>
 * <receiverName> <client>".
 */
final class FileSendThread extends Thread {

    private final long point;
    private final String fileName;
    private final long Point;
    private final String receiverName;
    private final long client;

    FileSendThread(long point,String fileName, long Point, String receiverName, long client)
    		{
    	this.point = point;
    	this.fileName = fileName;
    	this.Point = Point;
    	this.receiverName = receiverName;
    	this.client = client;
    		}
    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append(("sendFile")).append(" ")
                    .append(point).append(" ")
                    .append(fileName).append(" ")
                    .append(Point).append(" ")
                    .append(receiverName).append(" ")
                    .append(client).toString());
            if (!response.startsWith(("ok"))) {
                throw new Exception(response);
            }
            ScreenRegistry.getContactScreen()
            .getInfoAlert()
            .setString(("تم إرسال الملف بنجاح"));
            ScreenRegistry.getContactScreen()
                    .showAlert( ScreenRegistry.getContactScreen()
                            .getInfoAlert(), ScreenRegistry.getErrorScreen(). getFileOptions());
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            // Failure also ends on the success form. The error text is in the output box, while
            // success puts its message in the input box.
            ScreenRegistry.getContactScreen()
                    .showAlert(ScreenRegistry.getContactScreen()
                            .getErrorAlert(), ScreenRegistry.getErrorScreen().getFileOptions());
        }
    }
}
