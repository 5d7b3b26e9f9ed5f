/*
 * Drives a three-level chooser of countries, governorates and regions, plus a text box for the
 * final result, all served by one command handler. Each load method takes a server reply, skips
 * its first token, and fills a list with decrypted names while storing the raw tokens as ids in a
 * parallel static Vector at the same index. Selecting an entry sends those ids through
 * LocationLauncher: one id for a country, a pair for a governorate, a triple for a region. Back
 * commands step up one level, and showResult puts the decrypted answer in the result box.
 */
package project.advanced.design;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.LocationLauncher;
import unnamed.Tokenizer;

public final class LocationPicker implements CommandListener {
	
	/**
	 * Holds the governorate id from the last governorate selection, reused when a region is
	 * chosen.
	 */
	private String governorateId = "", regionId = "";

	private List governorateList;

	private List regionList;

	private List countryList;

	private TextBox resultBox;

	/**
	 * Each Vector holds the raw token for the list entry at the same index; being static, they are
	 * shared by every instance.
	 */
	private static Vector countryIds = new Vector();

	private static Vector governorateIds = new Vector();

	private static Vector regionIds = new Vector();

	/**
	 * "1" makes Back from the governorate list return to the country list; any other value returns
	 * to the main list.
	 */
	public static String mode = "";

	private Command governorateBackCommand;

	private Command countryBackCommand;

	private Command resultBackCommand;

	private Command regionBackCommand;
	
	/**
	 * Only sets the given screen as current on the MIDlet's display.
	 */
	private void show(Alert alert, Displayable displayable) {
		Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
		display.setCurrent(displayable);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if(displayable == governorateList) {
			if(command == List.SELECT_COMMAND) {
				// The country id comes from the country list's current selection, so that list
				// must still hold the chosen country when this runs.
				governorateId = (String)governorateIds.elementAt(getGovernorateList().getSelectedIndex());
				LocationLauncher.requestByPair((String)countryIds.elementAt(getCountryList().getSelectedIndex()), governorateId);
			} else if(command == governorateBackCommand)
				if(mode.equals("1"))
					show(null, getCountryList());
				else show(null, ScreenRegistry.getMainScreen().getMainList());
		} else if(displayable == countryList) {
			if(command == List.SELECT_COMMAND) {
				LocationLauncher.requestById((String)countryIds.elementAt(getCountryList().getSelectedIndex()));
			} else if(command == countryBackCommand)
				show(null, ScreenRegistry.getMainScreen().getMainList());
		} else if(displayable == resultBox) {
			if(command == resultBackCommand)
				show(null, getRegionList());
		} else if(displayable == regionList) {
			if(command == List.SELECT_COMMAND) {
				regionId = (String)regionIds.elementAt(getRegionList().getSelectedIndex());
				// A region choice sends all three ids together.
				LocationLauncher.requestByTriple((String)countryIds.elementAt(getCountryList().getSelectedIndex()), governorateId, regionId);
			} else if(command == regionBackCommand)
				show(null, getGovernorateList());
		}
	}

	public final TextBox getResultBox() {
		if(resultBox == null) {
			// Text longer than 5000 characters makes setString in showResult throw.
			resultBox = new TextBox("", "", 5000, TextField.ANY);
			if(resultBackCommand == null)
				resultBackCommand = new Command("عودة", Command.BACK, 0);
			resultBox.addCommand(resultBackCommand);
			resultBox.setCommandListener(this);
		}
		return resultBox;
	}

	public final List getGovernorateList() {
		if(governorateList == null) {
			governorateList = new List("", List.IMPLICIT);
			// A placeholder entry fills the new list until loadGovernorates replaces it. The
			// one-element flag array matches that single entry, as setSelectedFlags needs an array
			// at least as long as the list.
			governorateList.append("محافظة", null);
			if(governorateBackCommand == null)
				governorateBackCommand = new Command("عودة", Command.BACK, 0);
			governorateList.addCommand(governorateBackCommand);
			governorateList.setCommandListener(this);
			// Long governorate names wrap instead of being cut.
			governorateList.setFitPolicy(Choice.TEXT_WRAP_ON);
			boolean selectedFlags[] = {false};
			governorateList.setSelectedFlags(selectedFlags);
		}
		return governorateList;
	}

	public final List getRegionList() {
		if(regionList == null) {
			regionList = new List("", List.IMPLICIT);
			regionList.append("منطقة", null);
			if(regionBackCommand == null)
				regionBackCommand = new Command("عودة", Command.BACK, 0);
			regionList.addCommand(regionBackCommand);
			regionList.setCommandListener(this);
			boolean selectedFlags[] = {false};
			regionList.setSelectedFlags(selectedFlags);
		}
		return regionList;
	}

	public final List getCountryList() {
		if(countryList == null) {
			countryList = new List("", List.IMPLICIT);
			countryList.append("دولة", null);
			if(countryBackCommand == null)
				countryBackCommand = new Command("عودة", Command.BACK, 0);
			countryList.addCommand(countryBackCommand);
			countryList.setCommandListener(this);
			boolean selectedFlags[] = {false};
			countryList.setSelectedFlags(selectedFlags);
		}
		return countryList;
	}

	public final void loadCountries(String text) {
		try {
			// Errors from clearing the list are ignored so the load goes on.
			getCountryList().deleteAll();
		} catch(Exception exception) { }
		// Ids are cleared together with the entries so their indices stay aligned.
		LocationPicker.countryIds.removeAllElements();
		Tokenizer tokenizer = new Tokenizer(text);
		// The first token is not a country and is discarded.
		tokenizer.nextToken();
		do {
			if(!tokenizer.hasMoreTokens())
				break;
			// The token stays encrypted as the id; only the displayed name is decrypted. For
			// example, a reply of a header plus tokens A and B gives entries 0 and 1 with ids A
			// and B.
			String encrypted = tokenizer.nextToken();
			LocationPicker.countryIds.addElement(encrypted);
			getCountryList().append(ChatUtils.decryptText(encrypted), null);
		} while(true);
	}

	public final void loadGovernorates(String text) {
		// Creates the list first if it doesn't exist yet.
		getGovernorateList();
		try {
			getGovernorateList().deleteAll();
		} catch(Exception exception) { }
		LocationPicker.governorateIds.removeAllElements();
		Tokenizer tokenizer = new Tokenizer(text);
		tokenizer.nextToken();
		do {
			if(!tokenizer.hasMoreTokens())
				break;
			String encrypted = tokenizer.nextToken();
			LocationPicker.governorateIds.addElement(encrypted);
			getGovernorateList().append(ChatUtils.decryptText(encrypted), null);
		} while(true);
	}

	public final void loadRegions(String text) {
		getRegionList();
		try {
			getRegionList().deleteAll();
		} catch(Exception exception) { }
		LocationPicker.regionIds.removeAllElements();
		Tokenizer tokenizer = new Tokenizer(text);
		// The same header skip and id-to-entry pairing as loadCountries applies here.
		tokenizer.nextToken();
		do {
			if(!tokenizer.hasMoreTokens())
				break;
			String encrypted = tokenizer.nextToken();
			LocationPicker.regionIds.addElement(encrypted);
			getRegionList().append(ChatUtils.decryptText(encrypted), null);
		} while(true);
	}

	public final void showResult(String text) {
		getResultBox();
		Tokenizer tokenizer = new Tokenizer(text);
		// Only the second token is used; anything after it is ignored.
		tokenizer.nextToken();
		getResultBox().setString(ChatUtils.decryptText(tokenizer.nextToken()));
	}

}
