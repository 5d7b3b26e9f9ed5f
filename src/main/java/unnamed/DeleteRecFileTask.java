package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Deletes a received file on the server. On success the same index is removed from the pending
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
            ChatUtils.pendingList.removeElementAt(this.listIndex);
            ScreenRegistry.getErrorScreen().getReceivedList().delete(this.listIndex);
            ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getErrorScreen().getReceivedList());
         }
      } catch (Throwable e) {
         // Any failure, including a non-"ok" reply, ends here. The reply text is shown in the
         // alert.
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getErrorScreen().getReceivedFileOptions());
      }
   }
}
