/*
 * Shows the processing form, then starts a ReserveRoomThread with all the booking details, so the
 * request runs off the caller's thread while the form is displayed.
 */
package unnamed;

public final class ChatStartLauncher {
    public static void start(String hotelKey, int checkInDay, int checkInMonth, int checkOutDay, String checkOutMonth, String roomType, ChatCallback callback, int roomCount, int guestCount) {
        project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null,
                project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());
        (new ReserveRoomThread(hotelKey, checkInDay, checkInMonth, checkOutDay, checkOutMonth, roomType, callback, roomCount, guestCount)).start();
    }
}
