/*
 * Shows a menu of two gift balances and a list of remaining colors. Picking a menu entry passes a
 * kind string, "nick" or "color", to RemainingGiftsLauncher. Back on the menu leads to the room
 * admin control panel, and back on the colors list returns to the menu. Both lists and their
 * commands are built lazily and register this object as listener.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import unnamed.RemainingGiftsLauncher;

public final class DonationScreens implements CommandListener {

    private List donationsList;
    private List colorsList;
    private Command backCommand;
    private Command colorsBackCommand;

    // the alert is ignored; only the screen is shown
    private void showScreen(Alert a, Displayable s) {
        final Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        display.setCurrent(s);
    }

    /**
     * Dispatches on the screen that fired and then on the command, returning after each one that
     * is handled; other commands do nothing.
     */
    public final void commandAction(Command command, Displayable displayable) {


    if (displayable == colorsList) {
    if (command == List.SELECT_COMMAND) {
    getColorsList().getString(getColorsList().getSelectedIndex());
    return;
    }

    if (command == colorsBackCommand) {
    showScreen(null, getDonationsList());
    return;
    }
    } else if (displayable == donationsList) {
    if (command == List.SELECT_COMMAND) {
    donationsListAction();
    return;
    }
    if (command == backCommand) {
    // Back returns to the room admin menu's control panel, not to a screen of this class.
    showScreen(null, ScreenRegistry.getRoomAdminMenu().getControlPanelList());
    return;
    }
    }
    }

    public final List getDonationsList() {
        if (donationsList == null) {
            donationsList = new List("رصيد الإهداءات", Choice.IMPLICIT);
            donationsList.append("رصيد الأسماء المستعارة", null);
            donationsList.append("رصيد الألوان", null);
            donationsList.addCommand(getBackCommand());
            donationsList.setCommandListener(this);
            donationsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // Two flags, one for each row appended above.
            donationsList.setSelectedFlags(new boolean[] {false, false});
        }
        return donationsList;
    }

    /**
     * The selected text is compared with the two labels appended in getDonationsList, so a change
     * to either label must be made in both places.
     */
    private void donationsListAction() {
        String item;
        item = getDonationsList().getString(getDonationsList().getSelectedIndex());
        if (item == null) {
            return;
        }
        if (item.equals("رصيد الأسماء المستعارة")) {
            // Each entry passes its own kind string; a label not matched here launches nothing.
            RemainingGiftsLauncher.launch("nick");
            return;
        }
        if (item.equals("رصيد الألوان")) {
            RemainingGiftsLauncher.launch("color");
            return;
        }

    }

    public final List getColorsList() {
        if (colorsList == null) {
            colorsList = new List("الألوان المتبقية", Choice.IMPLICIT);
            colorsList.addCommand(getColorsBackCommand());
            colorsList.setCommandListener(this);
            colorsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // The list is created with no rows, so the flags array is empty.
            colorsList.setSelectedFlags(new boolean[0]);
        }
        return colorsList;
    }

    private Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("عودة", Command.BACK, 0);
        }
        return backCommand;
    }

    /**
     * Kept separate from backCommand so commandAction can tell the two back actions apart by
     * identity.
     */
    private Command getColorsBackCommand() {
        if (colorsBackCommand == null) {
            colorsBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return colorsBackCommand;
    }
}
