/*
 * Holds one shared instance for each of a set of screen and controller classes in static fields,
 * and hands it out through static getters. Each getter tests its own field for null, builds the
 * object with its no-argument constructor on the first call, and returns that same object on every
 * later call. All callers therefore share one instance and whatever state it holds. No getter ever
 * clears a field, so nothing here rebuilds an instance, and the order of first calls decides the
 * order in which the objects are constructed.
 */
package project.advanced.design;

/**
 * Stores references to screen objects, each created lazily on first request.
 */
public final class ScreenRegistry {

	/**
	 * Most field names do not match the types they hold: accountScreen holds the SmsComposer and
	 * settingsScreen the AccountMenu. Each getter reads and writes the field it tests, so a new
	 * getter must be paired with the field of the matching type, not with a field chosen by name.
	 */
	private static MainScreen				mainScreen;
	private static SmsComposer			accountScreen;
	private static AccountMenu			settingsScreen;
	private static ProfileScreens profileScreen;
	private static MessagesScreen						logScreen;
	private static HoroscopeController		searchScreen;
	private static NameSearchForm					mailScreen;
	private static PasswordRecoveryScreen		menuScreen;
	private static RoomBookingScreens							aboutScreen;
	private static ColorPurchaseScreen						listScreen;
	private static ContactController				contactFolder;
	private static UserActionsScreen						statusScreen;
	private static DonationScreens						inviteScreen;
	private static RoomAdminMenu						helpScreen;
	private static RechargeFlowController			photoScreen;
	private static LoginScreen						loginScreen;
	private static FacebookScreen			groupScreen;
	private static GoogleTalkForm						chatScreen;
	private static MsnLogin							msnLogin;
	private static MsnContactsController							msnContactsController;
	private static YahooAccountScreen							yahooAccountScreen;
	private static YahooContactsScreen							routeScreen;
	private static DictionaryScreens							galleryScreen;
	private static LocationPicker							noticeScreen;
	private static CurrencyRatesController							pollScreen;
	private static PriceScreen								optionsScreen;
	private static ModerationScreen								summaryScreen;
	private static MessageBrowser									messageBrowser;
	private static ArchiveMenuController archiveMenuController;
	/**
	 * fileBrowser and archiveFilePicker are public and have no lazy getter here, so they stay null
	 * until some code assigns them directly, and readers must allow for null.
	 */
	public static FileBrowser fileBrowser;
	public static ArchiveFilePicker archiveFilePicker;
	private static BroadcastMessageScreen homeScreen;

	/**
	 * The first call stores the new broadcast screen in homeScreen and later calls return that
	 * stored object, so any state set on it carries over between uses.
	 */
	public static BroadcastMessageScreen getBroadcastMessageScreen() {
		if (homeScreen == null) {
			homeScreen = new BroadcastMessageScreen();
		}

		return (homeScreen);
	}

	/**
	 * Backed by summaryScreen. The null test, the assignment and the return must all use that same
	 * field, or a fresh instance would be built on every call.
	 */
	public static ModerationScreen getModerationScreen() {
		if (summaryScreen == null) {
			summaryScreen = new ModerationScreen();
		}

		return (summaryScreen);
	}

	public static PriceScreen getPriceScreen() {
		if (optionsScreen == null) {
			optionsScreen = new PriceScreen();
		}

		return (optionsScreen);
	}

	public static CurrencyRatesController getCurrencyRatesController() {
		if (pollScreen == null) {
			pollScreen = new CurrencyRatesController();
		}

		return (pollScreen);
	}

	public static LocationPicker getLocationPicker() {
		if (noticeScreen == null) {
			noticeScreen = new LocationPicker();
		}

		return (noticeScreen);
	}

	public static MessageBrowser getMessageBrowser() {
		if (messageBrowser == null) {
			messageBrowser = new MessageBrowser();
		}

		return (messageBrowser);
	}

	public static SmsComposer getSmsComposer() {
		if (accountScreen == null) {
			accountScreen = new SmsComposer();
		}

		return (accountScreen);
	}

	public static AccountMenu getAccountMenu() {
		if (settingsScreen == null) {
			settingsScreen = new AccountMenu();
		}

		return (settingsScreen);
	}

	public static ProfileScreens getProfileScreen() {
		if (profileScreen == null) {
			profileScreen = new ProfileScreens();
		}

		return (profileScreen);
	}

	public static MessagesScreen getMessagesScreen() {
		if (logScreen == null) {
			logScreen = new MessagesScreen();
		}

		return (logScreen);
	}

	public static HoroscopeController getHoroscopeController() {
		if (searchScreen == null) {
			searchScreen = new HoroscopeController();
		}

		return (searchScreen);
	}

	public static NameSearchForm getNameSearchForm() {
		if (mailScreen == null) {
			mailScreen = new NameSearchForm();
		}

		return (mailScreen);
	}

	public static PasswordRecoveryScreen getPasswordRecoveryScreen() {
		if (menuScreen == null) {
			menuScreen = new PasswordRecoveryScreen();
		}

		return (menuScreen);
	}

	/**
	 * Other screens call this to reach the shared error alert and showAlert, so they all act on
	 * this single main screen instance.
	 */
	public static MainScreen getMainScreen() {
		if (mainScreen == null) {
			mainScreen = new MainScreen();
		}

		return (mainScreen);
	}

	public static RoomBookingScreens getRoomBookingScreens() {
		if (aboutScreen == null) {
			aboutScreen = new RoomBookingScreens();
		}

		return (aboutScreen);
	}

	public static ColorPurchaseScreen getColorPurchaseScreen() {
		if (listScreen == null) {
			listScreen = new ColorPurchaseScreen();
		}

		return (listScreen);
	}

	/**
	 * Callers use this both to get the controller and just to make sure it exists before reading
	 * its static state, as the Yahoo contacts menu does before reading its back target.
	 */
	public static ContactController getContactController() {
		if (contactFolder == null) {
			contactFolder = new ContactController();
		}

		return (contactFolder);
	}

	public static UserActionsScreen getUserActionsScreen() {
		if (statusScreen == null) {
			statusScreen = new UserActionsScreen();
		}

		return (statusScreen);
	}

	public static DonationScreens getDonationScreens() {
		if (inviteScreen == null) {
			inviteScreen = new DonationScreens();
		}

		return (inviteScreen);
	}

	public static RoomAdminMenu getRoomAdminMenu() {
		if (helpScreen == null) {
			helpScreen = new RoomAdminMenu();
		}

		return (helpScreen);
	}

	public static RechargeFlowController getRechargeFlowController() {
		if (photoScreen == null) {
			photoScreen = new RechargeFlowController();
		}

		return (photoScreen);
	}

	public static LoginScreen getLoginScreen() {
		if (loginScreen == null) {
			loginScreen = new LoginScreen();
		}

		return (loginScreen);
	}

	public static FacebookScreen getFacebookScreen() {
		if (groupScreen == null) {
			groupScreen = new FacebookScreen();
		}

		return (groupScreen);
	}

	public static GoogleTalkForm getGoogleTalkForm() {
		if (chatScreen == null) {
			chatScreen = new GoogleTalkForm();
		}

		return (chatScreen);
	}

	public static MsnLogin getMsnLogin() {
		if (msnLogin == null) {
			msnLogin = new MsnLogin();
		}

		return (msnLogin);
	}

	public static MsnContactsController getMsnContactsController() {
		if (msnContactsController == null) {
			msnContactsController = new MsnContactsController();
		}

		return (msnContactsController);
	}

	public static YahooAccountScreen getYahooAccountScreen() {
		if (yahooAccountScreen == null) {
			yahooAccountScreen = new YahooAccountScreen();
		}

		return (yahooAccountScreen);
	}

	public static YahooContactsScreen getYahooContactsScreen() {
		if (routeScreen == null) {
			routeScreen = new YahooContactsScreen();
		}

		return (routeScreen);
	}

	public static DictionaryScreens getDictionaryScreens() {
		if (galleryScreen == null) {
			galleryScreen = new DictionaryScreens();
		}

		return (galleryScreen);
	}

	/**
	 * Same pattern as every getter above: one null check on the field, one construction, then the
	 * stored reference is returned.
	 */
	public static ArchiveMenuController getArchiveMenuController() {
		if (archiveMenuController == null) {
			archiveMenuController = new ArchiveMenuController();
		}

		return (archiveMenuController);
	}

}
