/*
 * Background thread that asks the server to enter one room and routes the reply to the UI. A reply
 * not starting with "ok" is rethrown and shown as a decoded error over the rooms list. Otherwise
 * the second token selects a room-full alert, a blocked alert with a decrypted reason, or the
 * opening of a conversation screen for the room.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

final class EnterRoomThread extends Thread {
	/**
	 * Room being entered; its expiry, code and name feed the request and the new conversation.
	 */
	private final RoomEntry room;

	/**
	 * Extra key sent as the last request argument.
	 */
	private final String roomKey;

	EnterRoomThread(RoomEntry room, String roomKey) {
		this.room = room;
		this.roomKey = roomKey;
	}

	public final void run() {
		try {
			String response;
			// The request reads "EnterRoom <expiry> <code minus 200000000> <roomKey>"; for
			// example, code "200000057" is sent as 57. A non-numeric code throws
			// NumberFormatException, which the catch below reports.
			if (!(response = ServerConnection
					.sendRequest("EnterRoom " + this.room.expiry + " "
							+ (Long.parseLong(this.room.code) - 200000000L)
							+ " " + this.roomKey)).startsWith("ok")) {
				throw new Exception(response);
			} else {
				Tokenizer tokenizer = new Tokenizer(response);
				// Skip the status token
				tokenizer.nextToken();
				// A "full" token shows the room-full message and returns to the room booking screens.
				String status;
				if ((status = tokenizer.nextToken()).equals("full")) {
					ScreenRegistry
							.getMainScreen()
							.getInfoAlert()
							.setString("الغرفة ممتلئة, يرجى المحاولة لاحقا أو اختيار غرفة اخرى");
					ScreenRegistry
							.getMainScreen()
							.showAlert(
									ScreenRegistry.getMainScreen()
											.getInfoAlert(),
									ScreenRegistry.getRoomBookingScreens()
											.getRoomsList());
				} else if (status.equals("bloockEnter")) {
					String message = "تم حظرك من الدخول لهذه الروم"
							+ "\n"
							+ ChatUtils.decryptText(tokenizer.nextToken());
					ScreenRegistry.getMainScreen().getInfoAlert()
							.setString(message);
					ScreenRegistry
							.getMainScreen()
							.showAlert(
									ScreenRegistry.getMainScreen()
											.getInfoAlert(),
									ScreenRegistry.getRoomBookingScreens()
											.getRoomsList());
				} else {
					// Any other status counts as success, and the shared ChatUtils.lastUpdateTime
					// counter is bumped by one first.
					ChatUtils.lastUpdateTime = ChatUtils.lastUpdateTime + 1L;
					RoomInfo roomInfo = new RoomInfo(this.room.name,
							this.room.code);
					// The conversations screen is added as a frame when not visible, otherwise
					// just shown again.
					if (!Jarc.chatConversationsScreen.visible) {
						org.kalmeo.kuix.core.e.a().addFrame(Jarc.chatConversationsScreen);
					} else {
						Jarc.chatConversationsScreen.show();
					}

					ChatConversationsScreen.openConversation(roomInfo);
					// Makes the returned displayable current on this MIDlet's Display after the
					// conversation is opened.
					Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(
							org.kalmeo.kuix.core.e.a_3());
				}
			}
		} catch (Throwable e) {
			// Any failure, including a non-"ok" reply rethrown above, is decoded and shown on the
			// main screen's error item.
			ScreenRegistry.getMainScreen().getErrorAlert()
					.setString(ChatUtils.decodeMessage(e.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(
					ScreenRegistry.getMainScreen().getErrorAlert(),
					ScreenRegistry.getRoomBookingScreens()
							.getRoomsList());
		}
	}
}
