/*
 * Loads a room's sub-admins from the server. When there are none it shows an info alert; otherwise
 * it fills the moderator list and the two shared vectors, then shows that list. Errors return to
 * the moderator menu.
 */
package unnamed;

import java.util.Vector;
import project.advanced.design.ScreenRegistry;

final class RoomAdminsThread extends Thread {
	
	private final RoomEntry roomEntry;
	
	RoomAdminsThread(RoomEntry roomEntry) {
		this.roomEntry = roomEntry;
	}
	
	public final void run() {
		
		Tokenizer tokens;
		
		try {
			
			String adminResponse;
			// Example: code "200000007" sends "GetRoomSubAdmins 7"; a reply that does not start
			// with "ok" is thrown and shown as an error.
			if (!(adminResponse = ServerConnection.sendRequest("GetRoomSubAdmins "
					+ (Long.parseLong(roomEntry.code) - 200000000L))).startsWith("ok"))
				throw new Exception(adminResponse);
			
			// A bare "ok" means no admins; the alert adds the decrypted room name on a second
			// line.
			if (adminResponse.equals("ok")) {
				String message = "لا يوجد أي مشرف على الروم" + "\n"
						+ ChatUtils.decryptText(roomEntry.name);
				ScreenRegistry.getMainScreen().getInfoAlert().setString(message);
				ScreenRegistry.getMainScreen().showAlert( 
						ScreenRegistry.getMainScreen().getInfoAlert(),
						ScreenRegistry.getRoomAdminMenu().getModeratorMenu());
				return;
			}
			
			tokens = new Tokenizer(adminResponse);
			// Skips the leading "ok" so the rest reads as name, id pairs.
			tokens.nextToken();
			// Both vectors are replaced and kept index-aligned: entry i of moderatorNames is a name
			// and entry i of moderatorIds is its id.
			ChatUtils.moderatorNames = new Vector<String>();
			ChatUtils.moderatorIds = new Vector<String>();
			
			// A failed clear is ignored, so the list is still filled.
			try {
				ScreenRegistry.getRoomAdminMenu().getModeratorList().deleteAll();
			} catch (Exception e) { }
			
			while (tokens.hasMoreTokens()) {
				String adminName = tokens.nextToken();
				String adminId = tokens.nextToken();
				ScreenRegistry.getRoomAdminMenu().getModeratorList().append(adminName, null);
				ChatUtils.moderatorNames.addElement(adminName);
				ChatUtils.moderatorIds.addElement(adminId);
			}
			
			ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomAdminMenu().getModeratorList());
			
		} catch (Throwable t) {
			ScreenRegistry.getMainScreen().getErrorAlert().setString(
					ChatUtils.decodeMessage(t.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(
					ScreenRegistry.getMainScreen().getErrorAlert(),
					ScreenRegistry.getRoomAdminMenu().getModeratorMenu());
		}
	}
	
}
