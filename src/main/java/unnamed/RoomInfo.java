/*
 * Plain record of room settings with public fields, plus a helper that shows the processing form
 * and starts a ReserveNicknameThread for a name.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public class RoomInfo {
    public String name;
    public String phone;
    public String email;
    public boolean active;
    public String roleA;
    public String roleB;
    public String level;
    public boolean hidden;
    public String roomType;
    public String status;

    public RoomInfo() {
    }

    public static void reload(String name) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new ReserveNicknameThread(name)).start();
    }

    public RoomInfo(String name, String phone, String email, boolean active, String roleA, String roleB, String level, String roomType, String status) {
        // Defaults are assigned first, and all but hidden are then overwritten by the arguments,
        // so hidden stays false here.
        this.phone = "0";
        this.email = "0";
        this.roleA = "W";
        this.roleB = "W";
        this.level = "2";
        this.hidden = false;
        this.roomType = "room";
        this.status = "0";
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.active = active;
        this.roleA = roleA;
        this.roleB = roleB;
        this.level = level;
        this.roomType = roomType;
        this.status = status;
    }

    /**
     * Builds a hidden entry: only name and status come from the caller, active stays false and the
     * other fields keep the defaults phone "0", email "0", roles "W", level "2" and type "room".
     */
    public RoomInfo(String name, String status) {
        this.phone = "0";
        this.email = "0";
        this.roleA = "W";
        this.roleB = "W";
        this.level = "2";
        this.hidden = false;
        this.roomType = "room";
        this.status = "0";
        this.name = name;
        this.hidden = true;
        this.status = status;
        this.roomType = "room";
    }
}
