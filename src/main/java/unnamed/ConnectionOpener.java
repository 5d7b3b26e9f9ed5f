/*
 * Shows the processing form as an alert, then starts an EnterRoomThread for the given room and id
 * in the background.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ConnectionOpener {

    public static void open(final RoomEntry room, final String id) {

        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new EnterRoomThread(room, id).start();
    }
}
