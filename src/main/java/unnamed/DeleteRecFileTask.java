package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Deletes a received file on the server. On success the same index is removed from the received files
 * list and from the list screen, so the two stay aligned.
 */
final class DeleteRecFileTask extends Thread {
   private final long fileId;
   private final int listIndex;

   DeleteRecFileTask(long fileId, int listIndex) {
      this.fileId = fileId;
      this.listIndex = listIndex;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("deleteRecFile ").append(this.fileId).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            ChatUtils.receivedFiles.removeElementAt(this.listIndex);
            ScreenRegistry.getArchiveMenuController().getReceivedList().delete(this.listIndex);
            ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getArchiveMenuController().getReceivedList());
         }
      } catch (Throwable e) {
         // Any failure, including a non-"ok" reply, ends here. The reply text is shown in the
         // alert.
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
      }
   }
}
