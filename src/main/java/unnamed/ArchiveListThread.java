/*
 * Fetches the user's archive file list from the server and rebuilds both ChatUtils.archiveFiles
 * and the archive list screen from it. Row i of the list stays in step with element i of the
 * vector. An empty result shows an info alert over the archive main menu instead of the list. A
 * non-ok reply or any parse failure shows the error alert over the same menu.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class ArchiveListThread extends Thread {

   
    public final void run() {
        try {
            String response = ServerConnection.sendRequest("getMyArchiveFiles");
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }
            // Cleared only after the ok check, so a refused request keeps the old entries. A parse
            // failure below leaves only the records read so far.
            ChatUtils.archiveFiles.removeAllElements();
            Tokenizer tokenizer = new Tokenizer(response);
            tokenizer.nextToken();
             GiftRecord record = null;
            
            // Each record takes four tokens in this order: start time, encrypted title, end time,
            // sign. A time that is not a valid long throws NumberFormatException, which the outer
            // catch handles.
            while (tokenizer.hasMoreTokens()) {
                record = new GiftRecord();
                record.startTime = Long.parseLong(tokenizer.nextToken());
                record.title = ChatUtils.decryptText(tokenizer.nextToken());
                record.endTime = Long.parseLong(tokenizer.nextToken());
                record.sign = tokenizer.nextToken();
                ChatUtils.archiveFiles.addElement(record);
            }
            if (ChatUtils.archiveFiles.size() == 0) {
                ScreenRegistry.getMainScreen()
                        .getInfoAlert()
                        .setString("لم تقم بعد بإضافة أي ملف للأرشيف");
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getInfoAlert(), ScreenRegistry.getArchiveMenuController(). getMainMenu());
                return;
            }
            // Any exception while clearing the list is ignored, so the rebuild still runs.
            try {
                ScreenRegistry.getArchiveMenuController()
                        .getArchiveList()
                        .deleteAll();
            } catch (Exception e) {
            }
            int index = 0;
            while (index < ChatUtils.archiveFiles.size())
            {
                // Entries are numbered from 1. Row i matches archiveFiles index i, and deleting by
                // index depends on that.
                ScreenRegistry.getArchiveMenuController()
                        .getArchiveList()
                        .append(new StringBuffer().append(index + 1)
                                .append(" ")
                                .append(((GiftRecord)ChatUtils.archiveFiles.elementAt(index)).title)
                                .toString(),
                                null);
                index++;
            }
            ScreenRegistry.getMainScreen()
                    .showAlert(null,  ScreenRegistry.getArchiveMenuController()
                            .getArchiveList());
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen()
                    .showAlert(ScreenRegistry.getMainScreen()
                            .getErrorAlert(),  ScreenRegistry.getArchiveMenuController()
                            .getMainMenu());
        }
    }
}
