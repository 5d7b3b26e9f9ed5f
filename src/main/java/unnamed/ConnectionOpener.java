package unnamed;

import project.advanced.design.Screens;

public final class ConnectionOpener {

    /**
     * Shows the loading item first; the started thread replaces it when it finishes.
     */
    public static void open(final RoomEntry room, final String id) {

        Screens.getContactScreen().showItem(null, Screens.getContactScreen().getLoadingItem());
        new EnterRoomThread(room, id).start();
    }
}
