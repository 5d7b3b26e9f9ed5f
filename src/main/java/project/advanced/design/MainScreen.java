/*
 * Builds and caches the main menu list and the shared screens used across the app: the processing,
 * reconnect, exit, spacer and dots forms, plus the info and error alerts. Each is created on its
 * first getter call and kept in a field. commandAction picks a branch by comparing the displayable
 * with these cached objects. Main list selections are matched by the item text, so each string
 * appended in getMainList must equal the one compared in commandAction. Screen changes go through
 * showAlert, which LoginThread also calls. Several entries first put a welcome text from
 * LoginScreen static fields into the shared spacer item and leave the timed switch to a helper
 * thread.
 */
package project.advanced.design;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;

import unnamed.ChatClient;
import unnamed.ChatUtils;
import unnamed.GoldPriceLauncher;
import unnamed.LocationLauncher;
import unnamed.StatusHolder;

public final class MainScreen implements CommandListener {

	public int timeout = 5000;

	/**
	 * With a null alert the display switches straight to nextDisplayable. Otherwise the alert is
	 * shown and nextDisplayable follows when it is dismissed.
	 */
	public final void showAlert(final Alert alert,
			final Displayable nextDisplayable) {

		final Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());

		if (alert == null) {

			display.setCurrent(nextDisplayable);

		} else {

			// Queued behind a screen set before it, which would otherwise cover the alert.
			display.callSerially(new Runnable() {
				public void run() {
					display.setCurrent(alert, nextDisplayable);
				}
			});
		}
	}

	public final void commandAction(Command command,
			Displayable displayable) {

		// exitForm is only built when Exit is pressed on the main list, so this branch is
		// reachable only after that.
		if (displayable == exitForm) {

			if (command == noCommand) {

				showAlert(null, getMainList());

				return;

			} else if (command == yesCommand) {

				// Yes runs the same call chain as Cancel on the reconnect form.
				org.kalmeo.kuix.core.e.a_3().a().destroyImpl();

				return;
			}

		} else if (displayable == mainList) {

			if (command == List.SELECT_COMMAND) {

				String messageString;

				// The entry is identified by its text, not its index, so reordering the list does
				// not change the routing.
				if ((messageString = getMainList().getString(
						getMainList().getSelectedIndex())) != null) {

					if (messageString.equals("قسم الدردشة - شات")) {

						// Each time chat opens, the loop updates the icon of every "تغيير حالتي"
						// entry to match the current myState.
						for (int i = 0; i < ScreenRegistry.getProfileScreen().getChatMenuList()
										.size(); i++) {
							if (ScreenRegistry.getProfileScreen().getChatMenuList()
									.getString(i).equals("تغيير حالتي"))

								ScreenRegistry.getProfileScreen()
										.getChatMenuList()
										.set(i,
												"تغيير حالتي",
												ChatUtils.getStatusImage(ChatUtils.myState));
						}

						// the getter runs before the static flag is read
						ScreenRegistry.getLoginScreen();
						if (LoginScreen.chatWelcomeEnabled) {

							// The welcome text goes into the shared spacer item before the delay
							// thread starts. Without a welcome message, the chat menu opens at
							// once.
							StringItem statusText = ScreenRegistry.getMainScreen().getSpacerText();
							ScreenRegistry.getLoginScreen();
							statusText.setText(LoginScreen.chatWelcomeMessage);
							(new DelayedScreenThread(this)).start();
						}

						else {

							showAlert(
									null,
									ScreenRegistry.getProfileScreen()
											.getChatMenuList());
						}

					} else if (messageString.equals("ارسال اس ام اس")) {

						// Prefills the number field with the decrypted stored "toSMSMobile"
						// setting before either path below shows the SMS screens.
						ScreenRegistry
								.getSmsComposer()
								.getNumberField()
								.setString(
										ChatUtils
												.decryptText(ChatUtils
														.getSetting("toSMSMobile")));

						ScreenRegistry.getLoginScreen();
						// Same welcome-then-delay pattern as chat, using SplashDelayThread and the
						// SMS welcome text.
						if (LoginScreen.smsWelcomeEnabled) {

							StringItem statusText = ScreenRegistry.getMainScreen().getSpacerText();
							ScreenRegistry.getLoginScreen();
							statusText.setText(LoginScreen.smsWelcomeMessage);

							(new SplashDelayThread(this)).start();

						}

						else {
							showAlert(
									null,
									ScreenRegistry.getSmsComposer()
											.getNumberForm());

						}

					} else if (messageString.equals("قسم الملفات والصور")) {

						showAlert(null, ScreenRegistry.getArchiveMenuController()
								.getMainMenu());

					} else if (messageString.equals("قسم الأبراج والتوقعات")) {

						ScreenRegistry.getLoginScreen();
						// Same pattern again, using SplashDelayAltThread and the horoscope welcome
						// text.
						if (LoginScreen.horoWelcomeEnabled) {

							StringItem statusText = ScreenRegistry.getMainScreen().getSpacerText();
							ScreenRegistry.getLoginScreen();
							statusText.setText(LoginScreen.horoWelcomeMessage);

							(new SplashDelayAltThread(this)).start();

						} else {

							showAlert(null, ScreenRegistry.getHoroscopeController()
									.mainMenu());

						}

					} else if (messageString.equals("قاموس غوغل للترجمة")) {

						showAlert(null, ScreenRegistry.getDictionaryScreens()
								.getMenuList());

					} else if (messageString.equals("الأسماء ومعانيها")) {

						showAlert(null, ScreenRegistry.getNameSearchForm()
								.getForm());

					} else if (messageString.equals("أسعار العملات")) {

						showAlert(null, ScreenRegistry.getCurrencyRatesController()
								.getCurrencyList());

					} else if (messageString.equals("سعر الذهب")) {

						// The gold price launcher switches screens on its own, so showAlert is not
						// called here.
						GoldPriceLauncher.launch();

					} else if (messageString.equals("ادوات")) {

						showAlert(null, ScreenRegistry.getAccountMenu()
								.getMenuList());

					} else if (messageString.equals("مراكز بيع النقاط")) {

						LocationLauncher.refresh();

					} else if (messageString.equals("الأسئلة المتكررة")) {

						// The encrypted entry title serves as the key. loadCountries receives it
						// with an "ok " prefix, and the picker mode is cleared before requestById
						// runs.
						String faqKey = ChatUtils.encryptText("الأسئلة المتكررة");
						ScreenRegistry.getLocationPicker().loadCountries("ok " + faqKey);
						LocationPicker.mode = "";
						LocationLauncher.requestById(faqKey);

					} else if (messageString.equals("تواصل معنا")) {
						
						  showAlert(null, ScreenRegistry.getMessagesScreen().getInquiryForm());

					}else if (messageString.equals("رسائل من الإدارة")) {

	                      StatusHolder.resetStatus();
					}

				}

			} else if (command == exitCommand) {

				// Built here on first use rather than in a getter. Setting this as the listener
				// routes Yes and No back to the exitForm branch.
				if (exitForm == null) {
					exitForm = new Form("",
							new Item[] {
								getExitText() });

					exitForm.addCommand(getNoCommand());
					exitForm.addCommand(getYesCommand());
					exitForm.setCommandListener(this);

				}

				showAlert(null, exitForm);

			}
		} else if (displayable == reconnectForm) {

			if (command == cancelCommand) {

				org.kalmeo.kuix.core.e.a_3().a().destroyImpl();

				return;

			}
			else if (command == retryCommand) {

				// Status returns to "trying" before the processing form appears and the two
				// threads start, so they begin from the same waiting state as a first login.
				ChatClient.status = "trying";

				ScreenRegistry.getMainScreen().showAlert(
						null,
						ScreenRegistry.getMainScreen()
								.getProcessingForm());
								(new NetworkThread(this)).start();
				(new ConnectionWaitThread(this)).start();

			}
		}
	}
		

	private Form exitForm;

	private List mainList;

	/**
	 * Builds the thirteen-entry menu once. The setSelectedFlags array and the setFont indexes 0 to
	 * 12 must match the entry count: a shorter flags array or an out-of-range index throws, so
	 * adding an entry means extending both.
	 */
	public final List getMainList() {

		if (mainList == null) {

			mainList = new List("الصفحة الرئيسية",
					List.IMPLICIT);

			mainList.append("قسم الدردشة - شات", getChatIcon());

			mainList.append("ارسال اس ام اس", getSmsIcon());

			mainList.append("قسم الملفات والصور", getUploadIcon());

			mainList.append("قسم الأبراج والتوقعات", getHoroscopeIcon());

			mainList.append("قاموس غوغل للترجمة", getTranslateIcon());

			mainList.append("الأسماء ومعانيها", getFilesIcon());

			mainList.append("أسعار العملات", getCurrencyIcon());

			mainList.append("سعر الذهب", getGoldIcon());
			mainList.append("ادوات", getToolsIcon());
			mainList.append("مراكز بيع النقاط", null);
			mainList.append("الأسئلة المتكررة", null);
			mainList.append("تواصل معنا", null);
			mainList.append("رسائل من الإدارة", null);
			mainList.addCommand(getExitCommand());
			mainList.setCommandListener(this);
			mainList.setFitPolicy(List.TEXT_WRAP_ON);
			mainList
					.setSelectedFlags(new boolean[] { true, false, false, false,
						false, false, false, false, false, false, false,
						false, false });
			mainList.setFont(0, getMenuFont());
			mainList.setFont(1, getMenuFont());
			mainList.setFont(2, getMenuFont());
			mainList.setFont(3, getMenuFont());
			mainList.setFont(4, getMenuFont());
			mainList.setFont(5, getMenuFont());
			mainList.setFont(6, getMenuFont());
			mainList.setFont(7, getMenuFont());
			mainList.setFont(8, getMenuFont());
			mainList.setFont(9, getMenuFont());
			mainList.setFont(10, getMenuFont());
			mainList.setFont(11, getMenuFont());
			mainList.setFont(12, getMenuFont());

			// Four shared text items are sized from the login screen's menu list, once, when the
			// main list is first built. For example, a width of 240 gives 195.
			getExitText().setPreferredSize(
					ScreenRegistry.getLoginScreen().getMenuList().getWidth()
							- 45, getExitText().getPreferredHeight());
			getWaitText().setPreferredSize(
					ScreenRegistry.getLoginScreen().getMenuList().getWidth()
							- 45, getWaitText().getPreferredHeight() * 2);
			getReconnectText().setPreferredSize(
					ScreenRegistry.getLoginScreen().getMenuList().getWidth()
							- 45, getReconnectText().getPreferredHeight());
			// The spacer text is given twice the login menu height, which keeps its welcome
			// message in the middle of a tall form.
			getSpacerText().setPreferredSize(
					ScreenRegistry.getLoginScreen().getMenuList().getWidth()
							- 45, ScreenRegistry.getLoginScreen().getMenuList()
							.getHeight() * 2);

		}
		return mainList;
	}

	private Image chatIcon;

	/**
	 * If loading fails, the IOException is ignored and null is returned. append accepts a null
	 * image, so the entry shows without an icon, and the next call tries to load again.
	 */
	private Image getChatIcon() {

		if (chatIcon == null) {

			try {

				chatIcon = Image
						.createImage("/img/chat.png");

			} catch (IOException exception) {

			}

		}

		return chatIcon;
	}

	private Image smsIcon;

	private Image getSmsIcon() {

		if (smsIcon == null) {

			try {

				smsIcon = Image
						.createImage("/img/sms.png");

			} catch (IOException exception) {
			}

		}

		return smsIcon;
	}

	private Image toolsIcon;

	private Image getToolsIcon() {

		if (toolsIcon == null) {

			try {

				toolsIcon = Image
						.createImage("/img/tools.png");

			} catch (IOException exception) {
			}

		}

		return toolsIcon;
	}

	private Font menuFont;

	private Font getMenuFont() {

		if (menuFont == null) {

			// One small plain system font is shared by all thirteen menu entries.
			menuFont = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN, Font.SIZE_SMALL);

		}

		return menuFont;
	}

	private StringItem exitText;

	private StringItem getExitText() {

		if (exitText == null) {

			exitText = new StringItem("", "هل أنت متأكد من الخروج؟");
			exitText.setLayout(StringItem.LAYOUT_CENTER | StringItem.LAYOUT_VCENTER);

		}
		return exitText;
	}

	private Alert errorAlert;

	public final Alert getErrorAlert() {

		if (errorAlert == null) {

			// Never times out, so it stays until dismissed. Callers such as LoginThread set its
			// text before showing it.
			errorAlert = new Alert("خطأ", null, null, AlertType.ERROR);
			errorAlert.setTimeout(Alert.FOREVER);

		}
		return errorAlert;
	}

	private Form processingForm;

	public final Form getProcessingForm() {

		if (processingForm == null) {

			// Shows the wait text, a spacer and the banner image while a network step runs.
			processingForm = new Form("جاري المعالجة",
					new Item[] {
						getWaitText(), getSpacer(), getImageItem() });

		}
		return processingForm;
	}

	private StringItem waitText;

	public final StringItem getWaitText() {

		if (waitText == null) {

			waitText = new StringItem("",
					"الرجاء الانتظار.                                        ");
			waitText.setLayout(StringItem.LAYOUT_CENTER | StringItem.LAYOUT_VCENTER);

		}
		return waitText;
	}

	private Spacer spacer;

	private Spacer getSpacer() {

		if (spacer == null) {

			// A blank item with a minimum width of 16 and a height of 10, placed between the wait
			// text and the banner.
			spacer = new Spacer(16, 10);

		}
		return spacer;
	}

	private ImageItem imageItem;

	private ImageItem getImageItem() {

		if (imageItem == null) {

			imageItem = new ImageItem(
					"                                                                                            ",
					getBannerIcon(), ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER,
					"<Missing Image>");

		}
		return imageItem;
	}

	private Alert infoAlert;

	public final Alert getInfoAlert() {

		if (infoAlert == null) {

			infoAlert = new Alert("", null, null, AlertType.INFO);
			// Never times out. The text is set by each caller before it is shown.
			infoAlert.setTimeout(Alert.FOREVER);

		}
		return infoAlert;
	}

	private Form reconnectForm;

	/**
	 * Cancel and Retry on this form are handled in the reconnectForm branch of commandAction.
	 */
	public final Form getReconnectForm() {

		if (reconnectForm == null) {

			reconnectForm = new Form("",
					new Item[] {
						getReconnectText() });
			reconnectForm.addCommand(getCancelCommand());
			reconnectForm.addCommand(getRetryCommand());
			reconnectForm.setCommandListener(this);

		}
		return reconnectForm;
	}

	private StringItem reconnectText;

	private StringItem getReconnectText() {

		if (reconnectText == null) {

			reconnectText = new StringItem(
					"",
					"خطأ في الاتصال \n\nهل ترغب في اعادة المحاولة؟");
			reconnectText.setLayout(StringItem.LAYOUT_CENTER | StringItem.LAYOUT_VCENTER);

		}
		return reconnectText;
	}

	private Form spacerForm;

	public final Form getSpacerForm() {

		if (spacerForm == null) {

			// Serves as the backdrop while a welcome message is shown during a delay.
			spacerForm = new Form("", new Item[] { getSpacerText() });

		}
		return spacerForm;
	}

	private StringItem spacerText;

	public final StringItem getSpacerText() {

		if (spacerText == null) {

			// The default text of newlines ending in a dot is replaced by welcome messages before
			// the form is shown.
			spacerText = new StringItem("",
					"\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n.");
			spacerText.setLayout(StringItem.LAYOUT_CENTER | StringItem.LAYOUT_VCENTER);

		}
		return spacerText;
	}

	private Form dotsForm;

	public final Form getDotsForm() {

		if (dotsForm == null) {

			dotsForm = new Form("", new Item[] { getDotsText() });

		}
		return dotsForm;
	}

	private StringItem dotsText;

	public final StringItem getDotsText() {

		if (dotsText == null) {

			dotsText = new StringItem("",
					".\n.\n.                                       \n.                              \n.                                      ");

		}
		return dotsText;
	}

	private Command exitCommand;

	private Command getExitCommand() {

		if (exitCommand == null) {

			exitCommand = new Command("خروج",
					Command.EXIT, 0);

		}
		return exitCommand;
	}

	private Command noCommand;

	private Command getNoCommand() {

		if (noCommand == null) {

			noCommand = new Command("لا",
					Command.BACK, 0);

		}
		return noCommand;
	}

	private Command yesCommand;

	private Command getYesCommand() {

		if (yesCommand == null) {

			yesCommand = new Command("نعم",
					Command.OK, 0);

		}
		return yesCommand;
	}

	private Command retryCommand;

	private Command getRetryCommand() {

		if (retryCommand == null) {

			// Same label as Yes, but a separate object, so the identity checks in commandAction
			// keep the two forms apart.
			retryCommand = new Command("نعم",
					Command.OK, 0);

		}
		return retryCommand;
	}

	private Command cancelCommand;

	private Command getCancelCommand() {

		if (cancelCommand == null) {

			// Uses the CANCEL type rather than BACK, unlike No on the exit form, though both are
			// labelled "لا".
			cancelCommand = new Command("لا",
					Command.CANCEL, 0);

		}
		return cancelCommand;
	}

	private Image filesIcon;

	private Image getFilesIcon() {

		if (filesIcon == null) {

			try {

				filesIcon = Image
						.createImage("/img/1.PNG");

			} catch (IOException exception) {
			}

		}

		return filesIcon;
	}

	private Image horoscopeIcon;

	private Image getHoroscopeIcon() {

		if (horoscopeIcon == null) {

			try {

				horoscopeIcon = Image
						.createImage("/img/horoscop.png");

			} catch (IOException exception) {
			}

		}

		return horoscopeIcon;
	}

	private Image bannerIcon;

	private Image getBannerIcon() {

		if (bannerIcon == null) {

			try {

				bannerIcon = Image
						.createImage("/img/555.png");

			} catch (IOException exception) {
			}

		}

		return bannerIcon;
	}

	private Image translateIcon;

	private Image getTranslateIcon() {

		if (translateIcon == null) {

			try {

				translateIcon = Image
						.createImage("/img/translate.png");

			} catch (IOException exception) {
			}

		}

		return translateIcon;
	}

	private Image uploadIcon;

	private Image getUploadIcon() {

		if (uploadIcon == null) {

			try {

				uploadIcon = Image
						.createImage("/img/up.png");

			} catch (IOException exception) {
			}

		}

		return uploadIcon;
	}

	private Image currencyIcon;

	private Image getCurrencyIcon() {

		if (currencyIcon == null) {

			try {

				currencyIcon = Image
						.createImage("/img/currency.png");
			}

			catch (IOException exception) {
				// Unlike the earlier icon getters, this one prints the stack trace on failure, but
				// it still returns null.
				exception.printStackTrace();
			}

		}

		return currencyIcon;
	}

	private Image goldIcon;

	private Image getGoldIcon() {

		if (goldIcon == null) {

			try {

				goldIcon = Image
						.createImage("/img/gold.png");
			}

			catch (IOException exception) {
				exception.printStackTrace();
			}

		}

		return goldIcon;
	}
}
