/*
 * Background request that removes a sub-admin link on the server and then updates local state.
 * Mode 2 drops the matching moderator from the parallel moderatorIds and moderatorNames vectors
 * and from the on-screen list; any other mode drops the matching blocked-list room entry and
 * reloads the room choices.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class DeleteSubAdminThread extends Thread {
    private final String adminId;
    private final String subAdminId;
    private final int mode;

    DeleteSubAdminThread(String adminId, String subAdminId, int mode) {
        this.adminId = adminId;
        this.subAdminId = subAdminId;
        this.mode = mode;
    }

    public final void run() {
        try {
            String response;
            // The sub-admin id is parsed as a long and sent minus 200000000, e.g. "200000045" goes
            // out as 45; a non-numeric id throws and lands in the error alert.
            if ((response = ServerConnection.sendRequest("DeleteSubAdmin " + this.adminId + " " + (Long.parseLong(this.subAdminId) - 200000000L))).startsWith("ok")) {
                if (this.mode == 2) {
                    // Only the first match is removed; index i is shared by both vectors and the
                    // list, so all three must stay aligned.
                    for (int i = 0; i < ChatUtils.moderatorIds.size(); ++i) {
                        if (ChatUtils.moderatorIds.elementAt(i).equals(this.adminId)) {
                            ChatUtils.moderatorIds.removeElementAt(i);
                            ChatUtils.moderatorNames.removeElementAt(i);
                            ScreenRegistry.getRoomAdminMenu().getModeratorList().delete(i);
                            break;
                        }
                    }

                    // With no moderators left, the moderator menu is shown instead of the empty
                    // list.
                    if (ChatUtils.moderatorIds.size() == 0) {
                        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomAdminMenu().getModeratorMenu());
                    } else {
                        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomAdminMenu().getModeratorList());
                    }
                } else {
                    for (int i = 0; i < ChatUtils.blockedList.size(); ++i) {
                        // Entries are compared by their code field against the raw sub-admin id,
                        // not the shifted one.
                        if (((RoomEntry) ChatUtils.blockedList.elementAt(i)).code.equals(this.subAdminId)) {
                            ChatUtils.blockedList.removeElementAt(i);
                            break;
                        }
                    }

                    ScreenRegistry.getRoomBookingScreens().loadRoomChoices();
                    ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الانسحاب من الاشراف بنجاح");
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
                }
            } else {
                throw new Exception(response);
            }
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
        }
    }
}
