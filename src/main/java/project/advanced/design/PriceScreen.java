/*
 * Holds a price text box that is built on first use, and returns to the main menu when its back
 * command is used. The box starts with no text, allows up to 1000 characters of any input, and
 * uses this object as its listener.
 */
package project.advanced.design;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class PriceScreen implements CommandListener {

	public final void commandAction(Command command, Displayable displayable) {

		// Only Back on the price box is handled. Any other command or displayable does nothing.
		if (displayable == priceBox) {

			if (command == backCommand) {
				// Switches the display directly rather than through MainScreen.showAlert. The
				// result is the same as showAlert with a null alert.
				Display display = Display.getDisplay(Jarc.getDefault()
						.getMIDlet());

				display.setCurrent(ScreenRegistry.getMainScreen()
						.getMainList());
				return;
			}
		}

	}

	private TextBox priceBox;

	public final TextBox getPriceBox() {
		if (priceBox == null) {

			priceBox =
					new TextBox("السعر",null , 1000, TextField.ANY);
			priceBox.addCommand(getBackCommand());
			priceBox.setCommandListener(this);

		}
		return priceBox;
	}

	private Command backCommand;

	private Command getBackCommand() {
		if (backCommand == null) {

			backCommand =
					new Command("عودة",
					Command.BACK, 0);

		}
		return backCommand;
	}
}
