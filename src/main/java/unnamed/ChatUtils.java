package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

public final class ChatUtils {
	private static final String[] digitCodes = { "0030", "0031", "0032", "0033", "0034", "0035", "0036", "0037", "0038", "0039",
			"0660", "0661", "0662", "0663", "0664", "0665", "0666", "0667", "0668", "0669" };

	public static String facebookState = "N";
	public static String googleTalkState = "N";
	public static String msnState = "N";
	public static String yahooState = "N";

	private static Player onlinePlayer = null;
	private static InputStream onlineStream = null;

	private static Player offlinePlayer = null;
	private static InputStream offlineStream = null;

	private static Player messagePlayer = null;
	private static InputStream messageStream = null;

	private static Player buzzPlayer = null;
	private static InputStream buzzStream = null;

	public static boolean enabled = true;
	public static int defaultLimit = 600;

	public static Vector groupList;
	public static Vector adminMessages;
	public static String currentText = null;
	public static String modeFlag = "n";
	public static RoomEntry session;
	public static long lastUpdateTime = 0L;
	public static Vector friendList;
	public static Vector busyList;
	public static Vector roomList;
	public static Vector moderatorNames;
	public static Vector moderatorIds;
	public static Vector blockedList;
	public static Vector sentList = new Vector();
	public static Vector requestList;

	public static Vector archiveFiles = new Vector();
	public static Vector receivedFiles = new Vector();

	public static String separator = ".";

	public static Image[] migImages = new Image[11];
	public static Image[] smileImages = new Image[18];
	private static Image[] statusImages = new Image[3];

	public static String newMsgVibration = "1";
	public static String flashAlert = "1";
	public static String onlineVibration = "1";
	public static String statusFlag = "0";
	public static String myState = "0";
	public static String vibrationMode = "0";
	public static String selectionIndex = "0";

	public static Vector emoticonList = new Vector();
	public static String stateLabel = "";
	public static Vector reservedNicknames = new Vector();
	public static String departmentName = "";

	public static String startValue = "0";
	public static String offsetValue = "0";
	public static String sizeValue = "8";
	public static String typeCode = "m";
	public static String limitText = "10";
	public static String levelValue = "0";
	public static String layoutMode = "static";

	public static Vector contactGroups = new Vector();

	public static String firstOption = "1";
	public static String secondOption = "1";
	public static String thirdOption = "1";
	public static String fourthOption = "1";
	public static String fifthOption = "1";
	public static String sixthOption = "1";

	public static Vector mutedList = new Vector();

	public static String rollMax = "99";
	public static String rollStep = "10";
	public static String rollLimit = "90";
	public static String rollDelay = "99";
	public static String rollRepeat = "99";
	public static String rollFlag = "0";
	public static String rollLevel = "3";
	public static String rollCount = "12";

	public static boolean loaded = false;
	private static PersistentStore preferenceStore;

	public static String serverPrefix = "abx";
	public static String serverUrl;

	// The host to reach: the JAD attribute Chat-Server-Host when present, else serverUrl.
	public static String serverHost() {
		String host = project.advanced.design.Jarc.getDefault().getAppProperty("Chat-Server-Host");
		return host != null ? host : serverUrl;
	}

	// Values of the login reply (LoginScreen.applyLoginResponse) and the caches of their threads.
	public static String alertSoundMode = "0";
	public static String currentColor = "0";
	public static String currentNickname = "";
	public static String userNick = "false";
	public static String displayMode = "m";
	public static String pageSize = "10";
	public static String hideOffline = "0";
	public static String chatMode = "0";
	public static String readReceipt = "0";
	public static String fontSize = "0";
	public static String animationMode = "";
	public static String newMsgSound = "1";
	public static String flashSound = "1";
	public static String onlineSound = "1";
	public static String offlineSound = "1";
	public static String messageSound = "1";
	public static String buzzSound = "1";
	public static String loginState = "";
	public static Vector favoriteList = new Vector();
	public static String downloadLinkPrefix = "-";
	public static String lastMessage = null;
	public static String nameProtectionCost = "150";

	private static Image gtImage = null;
	private static Image smallGtImage = null;

	private static Image fbImage = null;
	private static Image smallFbImage = null;

	private static Image msnImage = null;
	private static Image smallMsnImage = null;

	private static Image yahooImage = null;
	private static Image smallYahooImage = null;

	private static String[] colorTable;
	private static CountingSemaphore soundLock;

	private static int soundDelay;

	static {
		gtImage = null;
		smallGtImage = null;

		fbImage = null;
		smallFbImage = null;

		msnImage = null;
		smallMsnImage = null;

		yahooImage = null;
		smallYahooImage = null;

		int i = 0;
		try {
			while (i < migImages.length) {
				migImages[i] = Image.createImage(new StringBuffer().append("/img/mig/").append((i + 1)).append(".png").toString());
				++i;
			}

			for (i = 0; i < ChatUtils.statusImages.length; i++) {
				ChatUtils.statusImages[i] = Image.createImage(new StringBuffer().append("/img/status/").append(i).append(".PNG")
						.toString());
			}

			for (i = 0; i < smileImages.length; i++) {
				smileImages[i] = Image.createImage(new StringBuffer().append("/img/smiles/").append(i).append(".PNG").toString());
			}

			gtImage = Image.createImage("/img/gt.png");
			smallGtImage = Image.createImage("/img/smallGt.png");

			fbImage = Image.createImage("/img/fb.png");
			smallFbImage = Image.createImage("/img/smallFb.png");

			msnImage = Image.createImage("/img/msn.png");
			smallMsnImage = Image.createImage("/img/smallMSN.png");

			yahooImage = Image.createImage("/img/y.png");
			smallYahooImage = Image.createImage("/img/smallYahoo.png");
		} catch (Exception e) {
		}

		colorTable = new String[] { "#000000", "#FFC125", "#00b2ee", "#0000FF", "#9400d3", "#00C78C", "#FF00FF", "#FF0000" };

		WaitingAnimationThread waitThread = new WaitingAnimationThread();
		waitThread.start();

		soundLock = new CountingSemaphore(1);
		soundDelay = 10;
	}

	public static void loadSettings() {
		try {
			ServerConnection.disconnect();

			preferenceStore = new PersistentStore("Jar-cPreferencemob2.9_s");

			String rollInfo = getSetting("rollInfo");
			if (!rollInfo.equals("")) {
				Tokenizer tokenizer = new Tokenizer(rollInfo);
				ChatUtils.rollMax = tokenizer.nextToken();
				ChatUtils.rollStep = tokenizer.nextToken();
				ChatUtils.rollLimit = tokenizer.nextToken();
				ChatUtils.rollDelay = tokenizer.nextToken();
				ChatUtils.rollRepeat = tokenizer.nextToken();
				ChatUtils.rollFlag = tokenizer.nextToken();
				ChatUtils.rollLevel = tokenizer.nextToken();
				ChatUtils.rollCount = tokenizer.nextToken();
			}

			ServerConnection.connected = false;

			ChatUtils.firstOption = "1";
			ChatUtils.secondOption = "1";
			ChatUtils.thirdOption = "1";
			ChatUtils.fourthOption = "1";
			ChatUtils.fifthOption = "1";

			ChatUtils.newMsgVibration = getSetting("newMsgVibrationAlter");
			ChatUtils.flashAlert = getSetting("flashAlter");
			ChatUtils.onlineVibration = getSetting("onlineContactVibrationAlter");

			if (ChatUtils.newMsgVibration.equals("")) {
				ChatUtils.newMsgVibration = "1";
			}
			if (ChatUtils.flashAlert.equals("")) {
				ChatUtils.flashAlert = "1";
			}
			if (ChatUtils.onlineVibration.equals("")) {
				ChatUtils.onlineVibration = "1";
			}

			ChatUtils.vibrationMode = "1";
			ChatUtils.loaded = false;
			ChatUtils.serverUrl = null;
		} catch (Exception e) {
		}
	}

	public static void loadServerPrefix() {
		ChatUtils.serverPrefix = getSetting("serverPrefix");
		if (ChatUtils.serverPrefix.equals("")) {
			ChatUtils.serverPrefix = "abx";
			ChatUtils.serverUrl = decryptText("`~_78<{U!]+");
		} else {
			ChatUtils.serverUrl = new StringBuffer().append(ChatUtils.serverPrefix).append(decryptText("<{U!]+")).toString();
		}

		try {
			ScreenRegistry.getLoginScreen().getServerField().setString(ChatUtils.serverPrefix);
		} catch (Exception e) {
		}
	}

	public static void restoreAccountFields() {
		try {
			ScreenRegistry.getLoginScreen().getUsernameField().setString(getSetting("jarcUsername"));
			ScreenRegistry.getLoginScreen().getPasswordField().setString(getSetting("jarcPassword"));
			ScreenRegistry.getLoginScreen().getServerField().setString(ChatUtils.serverPrefix);
		} catch (Exception e) {
		}

		try {
			String status = getSetting("mystate");
			ChatUtils.myState = "0";

			if (status.equals("1")) {
				ScreenRegistry.getLoginScreen().getStatusChoice().setSelectedIndex(1, true);
				ChatUtils.myState = "1";
			} else if (status.equals("2")) {
				ScreenRegistry.getLoginScreen().getStatusChoice().setSelectedIndex(2, true);
				ChatUtils.myState = "2";
			} else {
				ScreenRegistry.getLoginScreen().getStatusChoice().setSelectedIndex(0, true);
				ChatUtils.myState = "0";
			}
		} catch (Exception e) {
		}
	}

	public static String decryptText(String encoded) {
		if (encoded == null || encoded.trim().equals("")) {
			return "";
		}

		StringBuffer result = new StringBuffer();
		String hex = ArabicCodec.encodeText(encoded);

		int i = 0;
		while (i <= hex.length() - 4) {
			String token = hex.substring(i, i + 4);
			result.append((char) Integer.parseInt(token, 16));
			i += 4;
		}

		return result.toString();
	}

	public static String hexToText(String hex) {
		if (hex == null || hex.trim().equals("")) {
			return "";
		}

		StringBuffer result = new StringBuffer();
		int i = 0;
		while (i <= hex.length() - 4) {
			String token = hex.substring(i, i + 4);
			result.append((char) Integer.parseInt(token, 16));
			i += 4;
		}

		return result.toString();
	}

	public static String encryptText(String plain) {
		if (plain == null || plain.trim().equals("")) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();
		int i = 0;
		while (i < plain.length()) {
			try {
				StringBuffer segment = new StringBuffer(Integer.toHexString(plain.charAt(i)));
				int max = 4;
				int j = segment.length();
				while (j < max) {
					segment.insert(0, "0");
					++j;
				}
				buffer.append(segment.toString());
			} catch (Exception e) {
			}
			++i;
		}

		return ArabicCodec.decodeText(buffer.toString());
	}

	public static String textToHex(String text) {
		if (text == null || text.trim().equals("")) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();
		int i = 0;
		while (i < text.length()) {
			try {
				StringBuffer segment = new StringBuffer(Integer.toHexString(text.charAt(i)));
				int max = 4;
				int j = segment.length();
				while (j < max) {
					segment.insert(0, "0");
					++j;
				}
				buffer.append(segment.toString());
			} catch (Exception e) {
			}
			++i;
		}

		return buffer.toString();
	}

	public static String decodeMessage(String raw) {
		if (raw == null) {
			return "تحقق من اعدادات اتصالك بالإنترنت أو أعد المحاولة مجددا";
		}

		if (raw.startsWith("-9999Uni")) {
			return decryptText(raw.substring(8, raw.length()));
		}

		return Messages.translate(raw);
	}

	public static void saveSetting(String key, String value) {
		if (value == null) {
			value = "";
		}
		value = value.trim();

		try {
			preferenceStore.put(key, textToHex(value));
			preferenceStore.save();
		} catch (Exception e) {
		}
	}

	public static String getSetting(String key) {
		try {
			String raw = preferenceStore.get(key);
			if (raw == null) {
				return "";
			}

			raw = raw.trim();
			String decoded = hexToText(raw);
			return decoded.trim();
		} catch (Exception e) {
			return "";
		}
	}

	public static String stripNonAscii(String input) {
		if (input == null || input.equals("")) {
			return "";
		}

		String result = "";
		String trimmed = input.trim();

		int i = 0;
		while (i < trimmed.length()) {
			try {
				if (trimmed.charAt(i) <= 130 && trimmed.charAt(i) >= '\u0000') {
					result = new StringBuffer().append(result).append(trimmed.charAt(i)).toString();
				}
			} catch (Exception e) {
			}
			++i;
		}

		return result;
	}

	public static boolean hasNonAscii(String input) {
		if (input == null) {
			return true;
		}

		int i = 0;
		while (i < input.length()) {
			try {
				if (input.charAt(i) > 127) {
					return true;
				}
			} catch (Exception e) {
			}
			++i;
		}

		return false;
	}

	public synchronized static void showErrorAlert(String message) {
		try {
			WaitIndicator.hideWait();
			Thread.sleep(100L);
			org.kalmeo.kuix.core.e.a(message, 72, null, null, Image.createImage("/img/error.png"));
		} catch (Exception e) {
		}
	}

	public synchronized static void showInfoAlert(String message) {
		try {
			WaitIndicator.hideWait();
			Thread.sleep(100L);
			org.kalmeo.kuix.core.e.a(message, 66, null, null, null);
		} catch (Exception e) {
		}
	}

	public static String getColor(String key) {
		int index = Integer.parseInt(key);
		return colorTable[index];
	}

	public static Image getNamedImage(String name) {
		if (name.startsWith("gt")) {
			return gtImage;
		}
		if (name.startsWith("smallGt")) {
			return smallGtImage;
		}

		if (name.startsWith("fb")) {
			return fbImage;
		}
		if (name.startsWith("smallFb")) {
			return smallFbImage;
		}

		if (name.startsWith("msn")) {
			return msnImage;
		}
		if (name.startsWith("smallMSN")) {
			return smallMsnImage;
		}

		if (name.startsWith("y")) {
			return yahooImage;
		}
		if (name.startsWith("smallYahoo")) {
			return smallYahooImage;
		}

		Image image = null;
		try {
			image = Image.createImage(new StringBuffer().append("/img/").append(name).toString());
		} catch (IOException e) {
		}

		return image;
	}

	public static Image loadIconImage(String iconName) {
		// True when the name holds only Latin or Arabic-Indic digits, ignoring right-to-left marks.
		boolean reserved = false;

		if (iconName != null) {
			String trimmedName = iconName.trim();
			if (trimmedName.length() != 0) {
				String hexName = textToHex(trimmedName).toLowerCase();
				reserved = true;

				int i = 0;
				while (i < hexName.length()) {
					if (!hexName.substring(i, i + 4).equals("200f")) {
						boolean isReserved = false;
						String hexPart = hexName.substring(i, i + 4);
						if (hexPart != null && hexPart.trim().length() != 0) {
							int j = 0;
							while (j < digitCodes.length) {
								if (hexPart.trim().equals(digitCodes[j])) {
									isReserved = true;
									break;
								}
								++j;
							}
						}
						if (!isReserved) {
							reserved = false;
							break;
						}
					}
					i += 4;
				}
			}
		}

		if (!reserved && iconName != null) {
			if (iconName.startsWith("gt")) {
				return gtImage;
			}
			if (iconName.startsWith("smallGt")) {
				return smallGtImage;
			}

			if (iconName.startsWith("fb")) {
				return fbImage;
			}
			if (iconName.startsWith("smallFb")) {
				return smallFbImage;
			}

			if (iconName.startsWith("msn")) {
				return msnImage;
			}
			if (iconName.startsWith("smallMSN")) {
				return smallMsnImage;
			}

			if (iconName.startsWith("y")) {
				return yahooImage;
			}
			if (iconName.startsWith("smallYahoo")) {
				return smallYahooImage;
			}

			try {
				return Image.createImage(new StringBuffer().append("/img/").append(iconName).append(".png").toString());
			} catch (IOException e) {
				throw sneakyThrow(e);
			}
		}

		try {
			int iconIndex = Integer.parseInt(iconName);
			return migImages[iconIndex];
		} catch (Exception e) {
			return migImages[0];
		}
	}

	public static Image getSmileImage(String key) {
		int index = Integer.parseInt(key);
		return smileImages[index];
	}

	public static Image getStatusImage(String key) {
		int index = Integer.parseInt(key);
		return statusImages[index];
	}

	private static String extractDigits(String input) {
		String result = "";

		int i = 0;
		while (i < input.length()) {
			try {
				if (input.charAt(i) >= 48 && input.charAt(i) <= '9') {
					result = new StringBuffer().append(result).append(input.charAt(i)).toString();
				}
			} catch (Exception e) {
			}
			++i;
		}

		return result;
	}

	private static String replaceAll(String input, String target, String replacement) {
		if (target.equals(replacement)) {
			return input;
		}

		while (input.indexOf(target) >= 0) {
			int startIndex = input.indexOf(target);
			int endIndex = startIndex + target.length();
			String prefix = input.substring(0, startIndex);
			String suffix = input.substring(endIndex, input.length());
			input = new StringBuffer().append(prefix).append(replacement).append(suffix).toString();
		}

		return input;
	}

	public static String normalizeDigits(String input) {
		if (input == null || input.trim().equals("")) {
			return "";
		}

		input = input.trim();
		String hexInput = textToHex(input);
		hexInput = replaceAll(hexInput, "200f0660", "0030");
		hexInput = replaceAll(hexInput, "200f0661", "0031");
		hexInput = replaceAll(hexInput, "200f0662", "0032");
		hexInput = replaceAll(hexInput, "200f0663", "0033");
		hexInput = replaceAll(hexInput, "200f0664", "0034");
		hexInput = replaceAll(hexInput, "200f0665", "0035");
		hexInput = replaceAll(hexInput, "200f0666", "0036");
		hexInput = replaceAll(hexInput, "200f0667", "0037");
		hexInput = replaceAll(hexInput, "200f0668", "0038");
		hexInput = replaceAll(hexInput, "200f0669", "0039");
		hexInput = replaceAll(hexInput, "200f0030", "0030");
		hexInput = replaceAll(hexInput, "200f0031", "0031");
		hexInput = replaceAll(hexInput, "200f0032", "0032");
		hexInput = replaceAll(hexInput, "200f0033", "0033");
		hexInput = replaceAll(hexInput, "200f0034", "0034");
		hexInput = replaceAll(hexInput, "200f0035", "0035");
		hexInput = replaceAll(hexInput, "200f0036", "0036");
		hexInput = replaceAll(hexInput, "200f0037", "0037");
		hexInput = replaceAll(hexInput, "200f0038", "0038");
		hexInput = replaceAll(hexInput, "200f0039", "0039");

		StringBuffer buffer = new StringBuffer("");
		int i = 0;
		while (i < hexInput.length()) {
			String token = hexInput.substring(i, i + 4);
			if (token.equals("0660")) {
				buffer.append("0030");
			} else if (token.equals("0661")) {
				buffer.append("0031");
			} else if (token.equals("0662")) {
				buffer.append("0032");
			} else if (token.equals("0663")) {
				buffer.append("0033");
			} else if (token.equals("0664")) {
				buffer.append("0034");
			} else if (token.equals("0665")) {
				buffer.append("0035");
			} else if (token.equals("0666")) {
				buffer.append("0036");
			} else if (token.equals("0667")) {
				buffer.append("0037");
			} else if (token.equals("0668")) {
				buffer.append("0038");
			} else if (token.equals("0669")) {
				buffer.append("0039");
			} else {
				buffer.append(token);
			}
			i += 4;
		}

		hexInput = buffer.toString();
		String decoded = hexToText(hexInput);
		return extractDigits(decoded);
	}

	public static String getZodiacSign(int day, int month) {
		if (day >= 21 && month == 3 || day <= 19 && month == 4) {
			return "1";
		}
		if (day >= 20 && month == 4 || day <= 20 && month == 5) {
			return "2";
		}
		if (day >= 21 && month == 5 || day <= 20 && month == 6) {
			return "3";
		}
		if (day >= 21 && month == 6 || day <= 21 && month == 7) {
			return "4";
		}
		if (day >= 22 && month == 7 || day <= 22 && month == 8) {
			return "5";
		}
		if (day >= 23 && month == 8 || day <= 22 && month == 9) {
			return "6";
		}
		if (day >= 23 && month == 9 || day <= 22 && month == 10) {
			return "7";
		}
		if (day >= 23 && month == 10 || day <= 21 && month == 11) {
			return "8";
		}
		if (day >= 22 && month == 11 || day <= 21 && month == 12) {
			return "9";
		}
		if (day >= 22 && month == 12 || day <= 20 && month == 1) {
			return "10";
		}
		if (day >= 21 && month == 1 || day <= 19 && month == 2) {
			return "11";
		}
		if (day >= 20 && month == 2 || day <= 20 && month == 3) {
			return "12";
		}

		return "13";
	}

	public static String getZodiacDescription(String sign) {
		if (sign.equals("1")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062d\u0645\u0644\n\u0628\u0631\u062c \u0646\u0627\u0631\u064a\n\n\u0642\u064a\u0627\u062f\u064a \u064a\u062d\u0628 \u0627\u0644\u0645\u063a\u0627\u0645\u0631\u0629\u060c \u0635\u0627\u062d\u0628 \u0646\u0641\u0633 \u0637\u0648\u064a\u0644 \u0648\u0644\u0643\u0646\u0647 \u063a\u064a\u0631 \u0645\u062a\u0633\u0627\u0645\u062d \u0648 \u063a\u064a\u0648\u0631 \u0648 \u0647\u0648 \u0634\u062e\u0635 \u0628\u0634\u0648\u0634 \u0644\u0644\u063a\u0627\u064a\u0629 \u0648 \u062d\u0627\u0632\u0645 \u0645\u0635\u0644\u062d\u062a\u0647 \u0627\u0644\u0630\u0627\u062a\u064a\u0629 \u0647\u064a \u0641\u0648\u0642 \u0643\u0644 \u0634\u064a\u0621. \u062a\u062a\u0635\u0641 \u0634\u062e\u0635\u064a\u062a\u0647 \u0639\u0627\u062f\u0629 \u0628\u0627\u0644\u062c\u0631\u0627\u0621\u0629 \u0648\u0627\u0644\u062c\u0633\u0627\u0631\u0629 \u0648\u062d\u0628 \u0627\u0644\u062c\u062f\u0627\u0644. \u0627\u0644\u062d\u0645\u0644 \u0635\u0631\u064a\u062d \u0648 \u0644\u064a\u0633 \u0644\u062f\u064a\u0647 \u0634\u064a\u0621 \u064a\u062e\u0641\u064a\u0647 \u0634\u062f\u064a\u062f \u0627\u0644\u062a\u0623\u062b\u0631 \u0643\u0637\u0641\u0644 \u0648\u0644\u062f\u064a\u0647 \u062a\u0635\u0645\u064a\u0645 \u0648 \u0639\u0632\u0645 \u0641\u064a \u062a\u062d\u062f\u064a\u062f \u0647\u062f\u0641\u0647. \u0623\u0633\u064a\u0631 \u0644\u0644\u0646\u0638\u0627\u0641\u0629 \u0648 \u0627\u0644\u0625\u062e\u0644\u0627\u0635 \u0648 \u0627\u0644\u062b\u0642\u0629 \u0628\u0627\u0644\u0630\u0627\u062a \u0648 \u0647\u0648 \u0634\u062f\u064a\u062f \u0627\u0644\u0643\u0628\u0631\u064a\u0627\u0621 \u0648 \u0627\u0644\u0627\u0639\u062a\u0632\u0627\u0632 \u0628\u0646\u0641\u0633\u0647.\u0627\u0644\u062d\u0645\u0644 \u0631\u0627\u0626\u062f \u0641\u064a \u0627\u0644\u0641\u0643\u0631 \u0648\u0627\u0644\u0641\u0639\u0644, \u0645\u062a\u0641\u062a\u062d \u0644\u0644\u0623\u0641\u0643\u0627\u0631 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0648\u0639\u0627\u0634\u0642 \u0644\u0644\u062d\u0631\u064a\u0651\u0629. \u0648\u0647\u0648 \u0630\u0643\u064a\u060c \u0644\u0643\u0646\u0647\u0651 \u0645\u062a\u0647\u0648\u0651\u0631 \u0623\u062d\u064a\u0627\u0646\u064b\u0627 \u0648\u064a\u064f\u0641\u0631\u0637 \u0641\u064a \u0627\u0644\u062a\u0641\u0627\u0624\u0644\n";
		}
		if (sign.equals("2")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062b\u0648\u0631\n\u0628\u0631\u062c \u062a\u0631\u0627\u0628\u064a\n\n\u0645\u062d\u0627\u0641\u0638 \u0648 \u0631\u0632\u064a\u0646 \u0648 \u0635\u0628\u0648\u0631 \u0644\u0643\u0646\u0647 \u0639\u0646\u064a\u062f \u0648 \u0645\u0627\u062f\u064a. \u0627\u0630\u0627 \u062a\u0639\u0631\u0636 \u0644\u0644\u0625\u0633\u0627\u0621\u0629 \u0641\u0627\u0646\u0647 \u064a\u062b\u0648\u0631 \u0648 \u064a\u063a\u0636\u0628.\n \u064a\u0643\u0631\u0647 \u0627\u0644\u0641\u0631\u0627\u063a \u0648 \u0627\u0644\u0628\u0637\u0627\u0644\u0629 \u0648 \u0647\u062f\u0631 \u0627\u0644\u0648\u0642\u062a \u0648 \u062a\u0628\u062f\u064a\u062f \u0627\u0644\u062d\u064a\u0627\u0629. \u064a\u0645\u064a\u0644 \u0627\u0644\u0649 \u0627\u0644\u0635\u0631\u0627\u062d\u0647 \u0648 \u0627\u0644\u063a\u064a\u0631\u0629 \u0627\u0644\u0634\u062f\u064a\u062f\u0629. \u0630\u0643\u064a, \u062d\u0643\u064a\u0645, \u0639\u0627\u062f\u0644 \u0648 \u062d\u0627\u0632\u0645 \u0641\u064a \u0645\u0648\u0627\u062c\u0647\u0629 \u0627\u0644\u0635\u0639\u0627\u0628. \u0648 \u0647\u0648 \u0635\u062f\u064a\u0642 \u0645\u062e\u0644\u0635 \u0648\u0643\u0631\u064a\u0645 \u0648 \u0645\u062a\u0648\u0627\u0636\u0639 \u064a\u0643\u0631\u0647 \u0627\u0644\u0634\u062c\u0627\u0631\u060c \u0648\u064a\u0628\u062a\u0639\u062f \u0639\u0646 \u0627\u0644\u0623\u062d\u0642\u0627\u062f";
		}
		if (sign.equals("3")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062c\u0648\u0632\u0627\u0621 \n\u0628\u0631\u062c \u0647\u0648\u0627\u0626\u064a\n\n\u0645\u0636\u064a\u0627\u0641 \u0648 \u0633\u0627\u062d\u0631 \u0648 \u0645\u0641\u0639\u0645 \u0628\u0627\u0644\u0634\u0628\u0627\u0628 \u0648\u0644\u0643\u0646\u0647 \u0636\u062c\u0631 \u0648 \u0639\u0635\u0628\u064a \u0648 \u0644\u0647 \u0634\u062e\u0635\u064a\u0629 \u0645\u0632\u062f\u0648\u062c\u0629. \u0648 \u0647\u0648 \u0623\u0643\u062b\u0631 \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u0645\u0631\u0627\u0648\u063a\u0629 \u0648 \u062a\u0642\u0644\u0628\u0627 \u0648 \u062a\u0646\u0627\u0642\u0636\u0627 \u0648\u0645\u0648\u0627\u0644\u064a\u062f \u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u062c \u0633\u0631\u064a\u0639\u064a \u0627\u0644\u062a\u0641\u0643\u064a\u0631 \u0645\u062d\u0628\u0648\u0628\u064a\u0646 \u0641\u064a \u0643\u0644 \u0645\u0643\u0627\u0646 \u064a\u0630\u0647\u0628\u0648\u0646 \u0625\u0644\u064a\u0647 \u0648\u0647\u0645 \u0630\u0648 \u0637\u0645\u0648\u062d \u0639\u0627\u0644\u064a. \u0645\u0648\u0644\u0648\u062f \u0627\u0644\u062c\u0648\u0632\u0627\u0621 \u064a\u0643\u0631\u0647 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u0631\u0648\u062a\u064a\u0646\u064a \u0648 \u064a\u0631\u063a\u0628 \u0641\u064a \u0627\u0644\u062a\u062d\u0631\u0631 \u0645\u0646 \u0643\u0644 \u0634\u064a\u0621 . \u0641\u064a \u0633\u0628\u064a\u0644 \u0627\u0644\u0648\u0635\u0648\u0644 \u0644\u0647\u062f\u0641\u0647 \u064a\u0639\u0645\u0644 \u0639\u0644\u0649 \u0627\u062e\u0641\u0627\u0621 \u0645\u0634\u0627\u0639\u0631\u0647 \u0627\u0644\u062d\u0642\u064a\u0642\u064a\u0629 \u0641\u0647\u0648 \u064a\u062a\u0642\u0646 \u0637\u0628\u064a\u0639\u0629 \u0627\u0644\u0645\u0631\u0627\u0648\u063a\u0629 \u0648 \u0627\u0644\u063a\u0627\u064a\u0629 \u0639\u0646\u062f\u0647 \u062a\u0628\u0631\u0631 \u0627\u0644\u0648\u0633\u064a\u0644\u0629. \u0644\u062f\u064a\u0647 \u0627\u0633\u0644\u0648\u0628 \u062c\u0630\u0627\u0628 \u0641\u064a \u0627\u0644\u062d\u062f\u064a\u062b \u0648 \u0627\u0644\u0645\u0646\u0627\u0642\u0634\u0629 \u0648\u0644\u0645\u0648\u0627\u0644\u064a\u062f \u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u062c \u0645\u0632\u0627\u064a\u0627 \u0648\u0639\u064a\u0648\u0628 \u0627\u0644\u0623\u0637\u0641\u0627\u0644 \u0648\u0627\u0644\u0634\u0628\u0627\u0628 \u0645\u0639\u064b\u0627. \u0648 \u064a\u0645\u0644\u0643 \u0627\u0644\u062c\u0648\u0632\u0627\u0621 \u0630\u0643\u0627\u0621\u064b \u062d\u0627\u062f\u064b\u0627 \u0648\u062d\u062f\u0633\u064b\u0627 \u0642\u0648\u064a\u064b\u0627";
		}
		if (sign.equals("4")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0633\u0631\u0637\u0627\u0646\n\u0628\u0631\u062c \u0645\u0627\u0626\u064a\n\n\u0645\u062d\u0627\u0641\u0638 \u0648\u0645\u062d\u0628 \u0644\u0628\u064a\u062a\u0647 \u0648\u0623\u0633\u0631\u062a\u0647. \u064a\u062a\u0645\u062a\u0639 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0648\u0628\u062d\u0627\u0633\u0629 \u0633\u0627\u062f\u0633\u0629 \u0642\u0648\u064a\u0629\u060c \u0645\u0639 \u0639\u0645\u0642 \u0641\u0644\u0633\u0641\u064a \u0641\u064a \u0627\u0644\u062a\u0641\u0643\u064a\u0631 \u0645\u0628\u0646\u064a \u0639\u0644\u0649 \u0627\u0644\u0625\u0644\u0647\u0627\u0645 \u0623\u062d\u064a\u0627\u0646\u064b\u0627.\n \u064a\u0631\u0627\u0647 \u0627\u0644\u0645\u0642\u0631\u0628\u0648\u0646 \u0634\u062e\u0635\u064a\u0629 \u0645\u062e\u062a\u0644\u0641\u0629, \u0645\u062a\u0639\u0627\u0637\u0641 \u0648\u062d\u0633\u0627\u0633 \u0648\u0644\u0637\u064a\u0641 \u0645\u0639 \u0627\u0644\u0622\u062e\u0631\u064a\u0646 \u062e\u0627\u0635\u0629 \u0645\u0639 \u0623\u062d\u0628\u0627\u0626\u0647 \u0642\u0627\u062f\u0631 \u0639\u0644\u0649 \u0627\u0644\u0627\u0646\u062f\u0645\u0627\u062c \u0645\u0639 \u0627\u0644\u0645\u0648\u0627\u0642\u0641 \u0644\u062d\u062f\u0629 \u062e\u064a\u0627\u0644\u0647 \u0648\u0645\u064a\u0644\u0647 \u0644\u0623\u062d\u0644\u0627\u0645 \u0627\u0644\u064a\u0642\u0638\u0629\u060c \u0643\u0645\u0627 \u0623\u0646\u0647 \u0623\u062d\u064a\u0627\u0646\u064b\u0627 \u064a\u062d\u0627\u0648\u0644 \u0623\u0646 \u064a\u0635\u0648\u063a \u062d\u064a\u0627\u062a\u0647 \u0644\u062a\u062a\u0644\u0627\u0621\u0645 \u0645\u0639 \u0639\u0627\u0644\u0645 \u0627\u0644\u062e\u064a\u0627\u0644 \u0627\u0644\u0630\u064a \u064a\u062d\u064a\u0627\u0647.";
		}
		if (sign.equals("5")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0623\u0633\u062f\n\u0628\u0631\u062c \u0646\u0627\u0631\u064a\n\n\u0627\u062c\u062a\u0645\u0627\u0639\u064a \u0645\u0646 \u0627\u0644\u062f\u0631\u062c\u0629 \u0627\u0644\u0623\u0648\u0644\u0649 \u060c \u0648\u062a\u0638\u0647\u0631 \u0647\u0630\u0647 \u0627\u0644\u0635\u0641\u0627\u062a \u0641\u064a \u0627\u0644\u0623\u0633\u062f \u0627\u0643\u062b\u0631 \u0645\u0646 \u063a\u064a\u0631\u0647 \u0645\u0646 \u0628\u0642\u064a\u0629 \u0627\u0644\u0623\u0628\u0631\u0627\u062c. \u0648\u0645\u0648\u0627\u0644\u064a\u062f \u0627\u0644\u0623\u0633\u062f \u0647\u0645 \u0645\u0644\u0648\u0643 \u0628\u064a\u0646 \u0627\u0644\u0646\u0627\u0633. \u064a\u0645\u062a\u0627\u0632\u0648\u0646 \u0628\u0641\u062e\u0627\u0645\u0629 \u0627\u0644\u0623\u0633\u0644\u0648\u0628 \u0648\u0627\u0644\u0639\u0638\u0645\u0629 \u0648\u0627\u0644\u0634\u0647\u0627\u0645\u0629";
		}
		if (sign.equals("6")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0639\u0630\u0631\u0627\u0621\n\u0628\u0631\u062c \u062a\u0631\u0627\u0628\u064a\n\n\u0634\u062f\u064a\u062f \u0627\u0644\u0630\u0643\u0627\u0621 \u064a\u0645\u062a\u0627\u0632 \u0628\u0627\u0644\u062f\u0642\u0629 \u0648\u0627\u0644\u062d\u0643\u0645\u0629 \u0648\u0627\u0644\u0635\u0628\u0631. \u064a\u063a\u0644\u0628 \u0639\u0644\u064a\u0647 \u0627\u0644\u0637\u0627\u0628\u0639 \u0627\u0644\u0645\u062d\u0627\u0641\u0638 \u0641\u064a \u0634\u062a\u0649 \u0645\u062c\u0627\u0644\u0627\u062a \u0627\u0644\u062d\u064a\u0627\u0629.\n\u0648\u0631\u063a\u0645 \u0645\u0638\u0647\u0631\u0647 \u0627\u0644\u062e\u0627\u0631\u062c\u064a \u0627\u0644\u0630\u064a \u064a\u063a\u0644\u0628 \u0639\u0644\u064a\u0647 \u0627\u0644\u0628\u0631\u0648\u062f \u0641\u0625\u0646\u0647 \u0641\u064a \u062d\u0642\u064a\u0642\u0629 \u0627\u0644\u0623\u0645\u0631 \u064a\u0645\u062a\u0627\u0632 \u0628\u0627\u0644\u0644\u0637\u0641 \u0648\u0627\u0644\u0631\u0642\u0629. \u0644\u0643\u0646 \u0627\u0644\u062a\u0639\u0648\u062f \u0639\u0644\u0649 \u0643\u0628\u062a \u0627\u0644\u0645\u0634\u0627\u0639\u0631 \u0648\u0625\u062e\u0641\u0627\u0626\u0647\u0627 \u064a\u0624\u062f\u064a \u0628\u0647 \u0625\u0644\u0649 \u062e\u0644\u0642 \u0639\u0644\u0627\u0642\u0627\u062a \u0633\u0637\u062d\u064a\u0629 \u0645\u0639 \u0627\u0644\u0622\u062e\u0631\u064a\u0646 \u0648\u0625\u0644\u0649 \u0642\u0644\u0629 \u0639\u062f\u062f \u0627\u0644\u0623\u0635\u062f\u0642\u0627\u0621 \u0627\u0644\u0645\u062d\u064a\u0637\u064a\u0646 \u0628\u0647";
		}
		if (sign.equals("7")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0645\u064a\u0632\u0627\u0646\n\u0628\u0631\u062c \u0647\u0648\u0627\u0626\u064a\n\n\u062f\u0628\u0644\u0648\u0645\u0627\u0633\u064a \u0648\u0645\u0647\u0630\u0628 \u0631\u0648\u0645\u0627\u0646\u0633\u064a \u0648\u0627\u062c\u062a\u0645\u0627\u0639\u064a \u060c\u0623\u0646\u064a\u0642 \u0648\u0644\u0637\u064a\u0641 \u0648\u0631\u0642\u064a\u0642 \u0648\u064a\u0639\u0634\u0642 \u0627\u0644\u062c\u0645\u0627\u0644 \u060c \u064a\u062c\u064a\u062f \u0627\u0644\u0646\u0642\u062f \u0648\u0644\u062f\u064a\u0647\u0645 \u0627\u0644\u0642\u062f\u0631\u0629 \u0639\u0644\u0649 \u0627\u0644\u062d\u0643\u0645 \u0639\u0644\u0649 \u0627\u0644\u0623\u0634\u064a\u0627\u0621 \u0628\u0645\u0648\u0636\u0648\u0639\u064a\u0629 \u0639\u0646\u062f\u0645\u0627 \u064a\u062a\u0637\u0644\u0628 \u0627\u0644\u0623\u0645\u0631 \u0630\u0644\u0643 \u0644\u0643\u0646\u0647\u0645 \u0644\u0627 \u064a\u062f\u0639\u0648\u0646 \u0645\u062c\u0627\u0644\u0627\u064b \u0644\u0644\u0646\u0642\u0627\u0634 \u0641\u064a \u0627\u0644\u0642\u0636\u0627\u064a\u0627 \u0627\u0644\u062a\u064a \u062a\u062a\u0639\u0627\u0631\u0636 \u0645\u0639 \u0622\u0631\u0627\u0626\u0647\u0645 \u062d\u064a\u062b \u064a\u0631\u0648\u0646 \u0645\u0627 \u064a\u0624\u0645\u0646\u0648\u0646 \u0628\u0647 \u0645\u0633\u0644\u0645\u0627\u062a\u060c \u0648\u063a\u0627\u0644\u0628\u0627 \u0645\u0627 \u064a\u0645\u064a\u0644 \u0645\u0648\u0627\u0644\u064a\u062f\u0647 \u0627\u0644\u0649 \u0627\u0644\u0627\u0639\u062a\u062f\u0627\u0644 . ";
		}
		if (sign.equals("8")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0639\u0642\u0631\u0628\n\u0628\u0631\u062c \u0645\u0627\u0626\u064a\n\n\u0645\u0646 \u0623\u0643\u062b\u0631 \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u0642\u0648\u0629\u064b \u0648\u0635\u0644\u0627\u0628\u0629\u064b \u064a\u0628\u062f\u0648 \u0639\u0644\u064a\u0647\u0645 \u0627\u0644\u0647\u062f\u0648\u0621 \u0648\u0627\u0644\u062a\u0645\u0627\u0633\u0643 \u0645\u0646 \u0627\u0644\u062e\u0627\u0631\u062c \u0648\u0644\u0643\u0646\u0647\u0645 \u0645\u062a\u0623\u062c\u062c\u064a \u0627\u0644\u0639\u0648\u0627\u0637\u0641 \u0648\u0627\u0644\u0645\u0634\u0627\u0639\u0631 \u0645\u0646 \u0627\u0644\u062f\u0627\u062e\u0644 \u0641\u0647\u0645 \u0643\u0627\u0644\u0628\u0631\u0643\u0627\u0646 \u0627\u0644\u062b\u0627\u0626\u0631 \u062a\u062d\u062a \u0633\u0637\u062d \u0627\u0644\u0628\u062d\u0631 \u060c \u0645\u0648\u0627\u0644\u064a\u062f \u0628\u0631\u062c \u0627\u0644\u0639\u0642\u0631\u0628 \u064a\u062a\u0645\u064a\u0632\u0648\u0646 \u0628\u0627\u0644\u0648\u0642\u0627\u0631 \u0648\u0627\u0644\u0644\u0628\u0627\u0642\u0629 \u0648\u064a\u0628\u0639\u062b\u0648\u0646 \u0627\u0644\u0633\u0631\u0648\u0631 \u0641\u0649 \u0627\u0644\u0645\u062d\u064a\u0637\u064a\u0646 \u0628\u0647\u0645 \u060c \u0648\u064a\u0646\u0632\u0639 \u0627\u0644\u0639\u0642\u0631\u0628 \u0641\u064a \u062d\u064a\u0627\u062a\u0647 \u0627\u0644\u064a\u0648\u0645\u064a\u0629 \u0625\u0644\u0649 \u0645\u0631\u0627\u0642\u0628\u0629 \u0627\u0644\u0623\u062d\u062f\u0627\u062b \u0639\u0646 \u0628\u0639\u062f \u0648\u064a\u062a\u0645\u064a\u0632 \u0627\u0644\u0639\u0642\u0631\u0628 \u0628\u0627\u0635\u0631\u0627\u0631\u0647 \u0648\u0642\u0648\u0629 \u0625\u0631\u0627\u062f\u062a\u0647 \u0648\u0639\u0645\u0642 \u0627\u0644\u062a\u0641\u0643\u064a\u0631 \u060c \u0648\u0645\u0648\u0627\u0644\u064a\u062f \u0627\u0644\u0639\u0642\u0631\u0628 \u062d\u0633\u0627\u0633\u0648\u0646 \u062c\u062f\u064b\u0627 \u0648\u064a\u0646\u0642\u0627\u062f\u0648\u0646 \u0644\u0645\u0634\u0627\u0639\u0631\u0647\u0645 \u0628\u0633\u0647\u0648\u0644\u0629 \u0645\u0645\u0627 \u064a\u062c\u0639\u0644\u0647\u0645 \u0639\u0631\u0636\u0629 \u0644\u062c\u0631\u062d \u0627\u0644\u0645\u0634\u0627\u0639\u0631 \u0628\u0633\u0647\u0648\u0644\u0629 \u0648\u0645\u0648\u0627\u0644\u064a\u062f \u0628\u0631\u062c \u0627\u0644\u0639\u0642\u0631\u0628 \u0639\u0627\u0637\u0641\u062a\u0647\u0645 \u0645\u062a\u0623\u062c\u062c\u0629 \u0645\u0645\u0644\u0648\u0621\u064a\u0646 \u0628\u0627\u0644\u062d\u064a\u0648\u064a\u0629 \u0648\u0627\u0644\u0646\u0634\u0627\u0637";
		}
		if (sign.equals("9")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0642\u0648\u0633\n\u0628\u0631\u062c \u0646\u0627\u0631\u064a\n\n\u0648\u062f\u0648\u062f \u0648\u062e\u0641\u064a\u0641 \u0627\u0644\u0638\u0644 \u0623\u0645\u064a\u0646 \u0639\u0642\u0644\u0627\u0646\u064a \u0648\u0641\u0644\u0633\u0641\u064a \u064a\u062a\u0645\u062a\u0639 \u0628\u0646\u0638\u0631\u0629 \u0645\u062a\u0641\u0627\u0626\u0644\u0629 \u0641\u064a \u0627\u0644\u062d\u064a\u0627\u0629 \u0641\u0647\u0648 \u0645\u0641\u0639\u0645 \u0628\u0627\u0644\u062d\u064a\u0648\u064a\u0629 \u0645\u062a\u0639\u062f\u062f \u0627\u0644\u0645\u0648\u0627\u0647\u0628\u060c \u0643\u0645\u0627 \u064a\u062a\u0645\u064a\u0632 \u0628\u0627\u0644\u062c\u0633\u0627\u0631\u0629 \u0648\u062d\u0628 \u0627\u0644\u0645\u063a\u0627\u0645\u0631\u0629 \u0648\u0627\u0643\u062a\u0634\u0627\u0641 \u0643\u0644 \u0645\u0627 \u0647\u0648 \u062c\u062f\u064a\u062f \u0648\u063a\u064a\u0631 \u0645\u0623\u0644\u0648\u0641, \u0648\u062a\u0634\u062f\u0647 \u0627\u0644\u0623\u0633\u0641\u0627\u0631 \u0648\u0627\u0644\u0627\u0633\u062a\u0643\u0634\u0627\u0641\u0627\u062a. \u0648\u0647\u0648 \u0637\u0645\u0648\u062d \u0648\u0645\u062a\u0641\u0627\u0626\u0644 \u0648\u064a\u062d\u0627\u0641\u0638 \u0639\u0644\u0649 \u0646\u0638\u0631\u062a\u0647 \u0627\u0644\u0645\u062a\u0641\u0627\u0626\u0644\u0629 \u062d\u062a\u0649 \u0639\u0646\u062f \u062a\u062d\u0637\u0645 \u0622\u0645\u0627\u0644\u0647. \u0627\u0644\u0642\u0648\u0633 \u0645\u062d\u062a\u0631\u0645 \u0648\u062c\u062f\u064a\u0631 \u0628\u0627\u0644\u062b\u0642\u0629 \u0635\u0627\u062f\u0642 \u0643\u0631\u064a\u0645 \u0648\u0645\u062e\u0644\u0635\u060c \u0648\u064a\u0633\u0639\u0649 \u062f\u0648\u0645\u064b\u0627 \u0644\u062a\u062d\u0642\u064a\u0642 \u0627\u0644\u0639\u062f\u0644 \u060c \u0627\u0644\u0642\u0648\u0633 \u0635\u0627\u062f\u0642 \u0648\u0648\u0627\u0636\u062d \u0641\u064a \u0627\u0644\u062d\u0628\u0651 \u0648\u0647\u0648 \u0627\u0645\u0627 \u064a\u062d\u0628 \u0627\u0648 \u064a\u0643\u0631\u0647 \u0641\u062d\u064a\u0627\u062a\u0647 \u0645\u0644\u064a\u0626\u0629 \u0628\u0627\u0644\u0645\u062a\u0646\u0627\u0642\u0636\u0627\u062a ";
		}
		if (sign.equals("10")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062c\u062f\u064a\n\u0628\u0631\u062c \u062a\u0631\u0627\u0628\u064a\n\n\u0639\u0645\u0644\u064a \u0648\u062d\u0631\u064a\u0635 \u0648\u0637\u0645\u0648\u062d \u0648\u0645\u0644\u062a\u0632\u0645 \u0648\u0635\u0628\u0648\u0631 \u0648\u062d\u0630\u0631 \u0648\u0638\u0631\u064a\u0641 \u0648\u0645\u062a\u062d\u0641\u0651\u0638 \u0641\u0627\u0644\u062c\u062f\u064a \u0645\u0646 \u0623\u0643\u062b\u0631 \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u062b\u0628\u0627\u062a\u064b\u0627 \u0648\u062c\u062f\u064a\u0629 \u062a\u0645\u062a\u0627\u0632 \u0634\u062e\u0635\u064a\u062a\u0647 \u0628\u0627\u0644\u0627\u0633\u062a\u0642\u0644\u0627\u0644\u064a\u0629 \u0648\u0627\u0644\u0635\u0644\u0627\u0628\u0629 \u0648\u0627\u0644\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0635\u0641\u0627\u062a \u0627\u0644\u0623\u0635\u064a\u0644\u0629. \u0641\u0647\u0648 \u0639\u0627\u062f\u0629\u064b \u0634\u062f\u064a\u062f \u0627\u0644\u062b\u0642\u0629 \u0628\u0627\u0644\u0646\u0641\u0633 \u0642\u0648\u064a \u0627\u0644\u0625\u0631\u0627\u062f\u0629 \u0648\u0647\u0627\u062f\u0626 \u0643\u0645\u0627 \u0625\u0646\u0647 \u0645\u062c\u062a\u0647\u062f \u0625\u0630\u0627 \u0648\u0636\u0639 \u0647\u062f\u0641\u064b\u0627 \u0646\u0635\u0628 \u0639\u064a\u0646\u064a\u0647 \u0644\u0627 \u064a\u0647\u062f\u0623 \u062d\u062a\u0649 \u064a\u062d\u0642\u0642\u0647 \u0645\u0647\u0645\u0627 \u0637\u0627\u0644 \u0627\u0644\u0632\u0645\u0646 \u060c \u0645\u0648\u0627\u0644\u064a\u062f \u0628\u0631\u062c \u0627\u0644\u062c\u062f\u0649 \u064a\u062a\u0645\u064a\u0632\u0648\u0646 \u0628\u0642\u062f\u0631\u062a\u0647\u0645 \u0627\u0644\u0642\u064a\u0627\u062f\u064a\u0629 \u0627\u0644\u0639\u0627\u0644\u064a\u0629 \u060c \u062a\u062a\u0633\u0645 \u0639\u0644\u0627\u0642\u0627\u062a \u0627\u0644\u062c\u062f\u064a \u0628\u0627\u0644\u062d\u0630\u0631 \u0627\u0644\u0634\u062f\u064a\u062f \u062e\u0627\u0635\u0629 \u0645\u0639 \u0627\u0644\u063a\u0631\u0628\u0627\u0621 \u060c \u0648\u0647\u0648 \u062f\u0628\u0644\u0648\u0645\u0627\u0633\u064a \u0648\u0644\u0628\u0642 \u0648\u0628\u0627\u0644\u0631\u063a\u0645 \u0645\u0646 \u0642\u0644\u0629 \u0623\u0635\u062f\u0642\u0627\u0626\u0647 \u0625\u0644\u0627 \u0623\u0646\u0647 \u0645\u062e\u0644\u0635 \u0644\u0647\u0645 \u0628\u0634\u062f\u0629 \u0623\u0645\u0627 \u0639\u0644\u0627\u0642\u0627\u062a\u0647 \u0627\u0644\u0632\u0648\u062c\u064a\u0629 \u0641\u0647\u0649 \u0646\u0627\u062c\u062d\u0629 \u0644\u0627\u0646\u0647 \u0645\u062e\u0644\u0635 \u0641\u064a\u0647\u0627 \u0648\u0645\u062d\u0628 . ";
		}
		if (sign.equals("11")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062f\u0644\u0648\n\u0628\u0631\u062c \u0647\u0648\u0627\u0626\u064a\n\n\u0645\u062a\u0648\u0627\u0635\u0644 \u0645\u0639 \u0627\u0644\u0646\u0627\u0633 \u0644\u0643\u0646\u0647 \u0645\u0631\u062a\u0627\u0628 \u0648\u0639\u062f\u064a\u0645 \u0627\u0644\u062b\u0642\u0629 \u0628\u0627\u0644\u0646\u0641\u0633 \u0648\u0641\u0636\u0648\u0644\u064a. \u0648\u0647\u0648 \u0623\u0645\u064a\u0646 \u0648\u0645\u062e\u0644\u0635\u060c \u0623\u0635\u064a\u0644 \u0648\u0645\u0628\u062a\u0643\u0631\u060c \u0645\u0633\u062a\u0642\u0644\u0651 \u0648\u0639\u0642\u0644\u0627\u0646\u064a \u0648 \u0635\u0631\u064a\u062d\u060c \u062c\u062f\u064a \u0648\u0645\u062b\u0627\u0644\u064a\u060c \u0648\u0631\u0648\u062d\u0627\u0646\u064a \u064a\u062d\u0628 \u0627\u0644\u0646\u0636\u0627\u0644 \u0645\u0646 \u0623\u062c\u0644 \u0623\u0647\u062f\u0627\u0641\u0647. \u0627\u0644\u062f\u0644\u0648 \u0630\u0648 \u0634\u062e\u0635\u064a\u0651\u0629 \u062c\u0630\u0651\u0627\u0628\u0629 \u0648\u0642\u0648\u064a\u0651\u0629. \u062f\u0627\u0626\u0645 \u0627\u0644\u0628\u062d\u062b \u0639\u0646 \u0627\u0644\u062d\u0642\u064a\u0642\u0629 \u0648 \u064a\u062d\u0631\u0635 \u0639\u0644\u0649 \u0627\u0644\u062d\u0631\u064a\u0629 \u0648\u0627\u062d\u062a\u0631\u0627\u0645 \u0627\u0644\u062d\u064a\u0627\u0629 \u0627\u0644\u062e\u0627\u0635\u0629 \u0644\u0644\u0641\u0631\u062f.\u064a\u062a\u0635\u0641 \u0628\u0627\u0644\u0630\u0643\u0627\u0621\u060c \u0627\u0644\u0648\u0636\u0648\u062d \u0648\u0627\u0644\u0645\u0646\u0637\u0642\u064a\u0629\u060c \u0627\u0644\u0645\u0631\u062d \u0648 \u0644\u0643\u0646\u0647 \u0645\u063a\u0631\u0648\u0631 \u0623\u062d\u064a\u0627\u0646\u0627\u064b . \u064a\u0646\u0642\u0633\u0645 \u0645\u0648\u0627\u0644\u064a\u062f \u0627\u0644\u062f\u0644\u0648 \u0625\u0644\u0649 \u0646\u0648\u0639\u064a\u0646: \u0627\u0644\u0646\u0648\u0639 \u0627\u0644\u0623\u0648\u0644 \u062e\u062c\u0648\u0644\u060c \u062d\u0633\u0627\u0633\u060c \u0631\u0642\u064a\u0642 \u0648\u0635\u0628\u0648\u0631. \u0648 \u0627\u0644\u0646\u0648\u0639 \u0627\u0644\u062b\u0627\u0646\u064a \u0645\u0631\u062d\u060c \u0646\u0634\u064a\u0637\u060c \u064a\u062d\u0628 \u0627\u0644\u0638\u0647\u0648\u0631 \u0648\u064a\u0639\u0645\u062f \u0625\u0644\u0649 \u0625\u062e\u0641\u0627\u0621 \u0645\u0639\u0627\u0644\u0645 \u0634\u062e\u0635\u064a\u062a\u0647 \u0627\u0644\u062d\u0642\u064a\u0642\u064a\u0629 \u0623\u062d\u064a\u0627\u0646\u064b\u0627";
		}
		if (sign.equals("12")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062d\u0648\u062a\n\u0628\u0631\u062c \u0645\u0627\u0626\u064a\n\n\u0643\u062b\u064a\u0631 \u0627\u0644\u0646\u0633\u064a\u0627\u0646\u060c \u064a\u062a\u0645\u064a\u0632 \u0628\u0633\u0631\u0639\u0629 \u0627\u0644\u0628\u062f\u064a\u0647\u0629 \u060c \u0633\u0631\u0639\u0629 \u0627\u0644\u0627\u062f\u0631\u0627\u0643\u060c \u0627\u0644\u062e\u064a\u0627\u0644\u060c \u0627\u0644\u0648\u0647\u0645\u060c \u064a\u062d\u0628 \u0627\u0644\u0634\u0639\u0631 \u0648 \u0627\u0644\u0642\u0635\u0627\u0626\u062f \u0627\u0644\u0639\u0627\u0637\u0641\u064a\u0629.\n\u064a\u0639\u062a\u0628\u0631 \u0627\u0644\u0627\u062e\u0644\u0627\u0635 \u0645\u0646 \u0627\u0647\u0645 \u0635\u0641\u0627\u062a\u0647";
		}
		return "";
	}

	public static String getZodiacSignAlt(int day, int month) {
		if (day >= 21 && month == 3 || day <= 19 && month == 4) {
			return "1";
		}
		if (day >= 20 && month == 4 || day <= 20 && month == 5) {
			return "2";
		}
		if (day >= 21 && month == 5 || day <= 20 && month == 6) {
			return "3";
		}
		if (day >= 21 && month == 6 || day <= 20 && month == 7) {
			return "4";
		}
		if (day >= 21 && month == 7 || day <= 21 && month == 8) {
			return "5";
		}
		if (day >= 22 && month == 8 || day <= 21 && month == 9) {
			return "6";
		}
		if (day >= 22 && month == 9 || day <= 22 && month == 10) {
			return "7";
		}
		if (day >= 23 && month == 10 || day <= 22 && month == 11) {
			return "8";
		}
		if (day >= 23 && month == 11 || day <= 21 && month == 12) {
			return "9";
		}
		if (day >= 22 && month == 12 || day <= 19 && month == 1) {
			return "10";
		}
		if (day >= 20 && month == 1 || day <= 18 && month == 2) {
			return "11";
		}
		if (day >= 19 && month == 2 || day <= 20 && month == 3) {
			return "12";
		}

		return "13";
	}

	public static String getZodiacTraits(String sign) {
		if (sign.equals("1")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0635\u0642\u0631\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0646\u0634\u064a\u0637\u060c \u0645\u062a\u0647\u0648\u0631\u060c \u0645\u062d\u0631\u0636\u060c \u0645\u0642\u062f\u0627\u0645\u060c \u0628\u0634\u0648\u0634\u060c \u0623\u0646\u0627\u0646\u064a\u060c \u0645\u062a\u0643\u0628\u0631";
		}
		if (sign.equals("2")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0642\u0646\u062f\u0633\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0625\u062f\u0627\u0631\u064a\u060c \u0648\u0627\u062b\u0642 \u0645\u0646 \u0639\u0645\u0644\u0647\u060c \u062d\u0633\u0627\u0633\u060c \u0630\u0648 \u0625\u0631\u0627\u062f\u0629 \u0642\u0648\u064a\u0629\u060c \u0645\u0644\u062a\u0632\u0645\u060c \u0634\u062f\u064a\u062f\u060c \u0623\u0646\u0627\u0646\u064a";
		}
		if (sign.equals("3")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0623\u064a\u0644\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0642\u0638\u060c \u0631\u0634\u064a\u0642\u060c \u0645\u0631\u062d\u060c \u0645\u062b\u0642\u0641\u060c \u0643\u0633\u0648\u0644\u060c \u0645\u062a\u0646\u0627\u0642\u0636\u060c \u0639\u0627\u0637\u0641\u064a";
		}
		if (sign.equals("4")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0634\u0646\u0633\u0629 \u0627\u0644\u062e\u0636\u0631\u0627\u0621 - \u062d\u064a\u0648\u0627\u0646 \u0637\u0627\u0626\u0631\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u062d\u0633\u0627\u0633\u060c \u062d\u0646\u0648\u0646\u060c \u0645\u062d\u0628\u0648\u0628\u060c \u0623\u0645\u064a\u0646\u060c \u0623\u0646\u0627\u0646\u064a";
		}
		if (sign.equals("5")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0633\u0644\u0645\u0648\u0646\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0645\u062a\u0643\u0628\u0631\u060c \u0643\u0631\u064a\u0645\u060c \u0645\u062a\u0639\u062c\u0631\u0641\u060c \u064a\u062a\u0645\u0633\u0643 \u0628\u0622\u0631\u0627\u0626\u0647";
		}
		if (sign.equals("6")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062f\u0628 \u0627\u0644\u0628\u0646\u064a\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0648\u0627\u0642\u0639\u064a\u060c \u062f\u0642\u064a\u0642\u060c \u0634\u0627\u0639\u0631\u064a\u060c \u0645\u062a\u0648\u0627\u0636\u0639\u060c \u062d\u0643\u064a\u0645\u060c \u0630\u0643\u064a\u060c \u0645\u062a\u0642\u0644\u0628";
		}
		if (sign.equals("7")) {
			return "\u0628\u0631\u062c \u0627\u0644\u063a\u0631\u0627\u0628\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0645\u062b\u0627\u0644\u064a\u060c \u062f\u0628\u0644\u0648\u0645\u0627\u0633\u064a\u060c \u0645\u062a\u0631\u062f\u062f\u060c \u062d\u0642\u0648\u062f\u060c \u064a\u0635\u062f\u0642 \u0627\u0644\u0646\u0627\u0633 \u0628\u0633\u0631\u0639\u0629";
		}
		if (sign.equals("8")) {
			return "\u0628\u0631\u062c \u062d\u064a\u0629 \u0627\u0644\u0645\u0627\u0621\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0637\u0645\u0648\u062d\u060c \u063a\u0627\u0645\u0636\u060c \u0639\u0646\u064a\u0641\u060c \u0646\u0634\u064a\u0637\u060c \u0645\u062e\u0637\u0637 \u062c\u064a\u062f\u060c \u0645\u0627\u0647\u0631\u060c \u0643\u062b\u064a\u0631 \u0627\u0644\u0634\u0643\u0648\u0643";
		}
		if (sign.equals("9")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0628\u0648\u0645\u0629\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0645\u063a\u0627\u0645\u0631\u060c \u0645\u0631\u062d\u060c \u0635\u0628\u0648\u0631\u060c \u0639\u0627\u0637\u0641\u064a\u060c \u062f\u0642\u064a\u0642\u060c \u0645\u062a\u0642\u0644\u0628";
		}
		if (sign.equals("10")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0627\u0648\u0632\u0629\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0648\u0627\u062b\u0642 \u0645\u0646 \u0646\u0641\u0633\u0647\u060c \u062d\u0630\u0631\u060c \u0623\u0646\u0627\u0646\u064a\u060c \u0645\u062b\u0627\u0628\u0631 \u062c\u064a\u062f\u060c \u0645\u0633\u0627\u0644\u0645";
		}
		if (sign.equals("11")) {
			return "\u0628\u0631\u062c \u062b\u0639\u0644\u0628 \u0627\u0644\u0645\u0627\u0621\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0635\u062f\u064a\u0642 \u062c\u064a\u062f\u060c \u0645\u062e\u0637\u0637\u060c\u060c \u062e\u0644\u0648\u0642\u060c \u0630\u0643\u064a";
		}
		if (sign.equals("12")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0630\u0626\u0628\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u062d\u0646\u0648\u0646\u060c \u0645\u062a\u0633\u0627\u0645\u062d\u060c \u062e\u064a\u0627\u0644\u064a\u060c \u062e\u062c\u0648\u0644\u060c \u062d\u0633\u0627\u0633\u060c\u063a\u064a\u0631 \u0648\u0627\u0642\u0639\u064a\u060c \u0645\u062a\u0631\u062f\u062f\u060c \u0645\u0636\u0637\u0631\u0628";
		}
		return "";
	}

	public static String getZodiacSignByIndex(int index) {
		if (index % 12 == 4) {
			return "1";
		} else if (index % 12 == 5) {
			return "2";
		} else if (index % 12 == 6) {
			return "3";
		} else if (index % 12 == 7) {
			return "4";
		} else if (index % 12 == 8) {
			return "5";
		} else if (index % 12 == 9) {
			return "6";
		} else if (index % 12 == 10) {
			return "7";
		} else if (index % 12 == 11) {
			return "8";
		} else if (index % 12 == 0) {
			return "9";
		} else if (index % 12 == 1) {
			return "10";
		} else if (index % 12 == 2) {
			return "11";
		} else if (index % 12 == 3) {
			return "12";
		} else {
			return null;
		}
	}

	public static String getChineseZodiacDescription(String sign) {
		if (sign.equals("1")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0641\u0623\u0631\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0627\u0644\u0641\u0623\u0631 \u062c\u0630\u0627\u0628 \u0648\u0637\u0645\u0648\u062d .\n\u062f\u0627\u0626\u0645\u064b\u0627 \u0645\u0634\u063a\u0648\u0644\u060c \u0648\u0646\u0627\u062f\u0631\u064b\u0627 \u0645\u0627 \u064a\u0633\u062a\u0631\u062e\u064a \u062a\u0645\u0627\u0645\u064b\u0627.\n\u064a\u0645\u0644 \u0628\u0633\u0631\u0639\u0629\u060c \u0648\u0639\u0646\u062f\u0647\u0627 \u064a\u0635\u0628\u062d \u0639\u0635\u0628\u064a \u0627\u0644\u0645\u0632\u0627\u062c.\n\u064a\u062d\u0628 \u0627\u0644\u0623\u0646\u0634\u0637\u0629 \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639\u064a\u0629 \u0648\u0627\u0644\u062b\u0631\u062b\u0631\u0629.\n\u064a\u062d\u0628 \u0628\u0644\u0648\u063a \u0623\u0647\u062f\u0627\u0641\u0647 \u0628\u0637\u0631\u064a\u0642\u0629 \u0639\u0627\u062f\u0644\u0629.\n\u062d\u0627\u0630\u0642 \u0648\u0645\u0646 \u0627\u0644\u0635\u0639\u0628 \u062e\u062f\u0627\u0639\u0647.";
		}
		if (sign.equals("2")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0628\u0642\u0631\u0629\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0644\u0627 \u062a\u062d\u0628 \u0627\u0644\u0628\u0642\u0631\u0629 \u0627\u0644\u062a\u063a\u064a\u064a\u0631\u060c \u0648\u062a\u0641\u0636\u0644 \u0627\u0644\u0627\u0644\u062a\u0632\u0627\u0645 \u0648\u0627\u062a\u0628\u0627\u0639 \u0627\u0644\u062a\u0642\u0644\u064a\u062f.\n\u0643\u0630\u0644\u0643 \u062a\u062d\u0628 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u062f\u0624\u0648\u0628\u0651 \u0648\u0627\u0644\u062d\u064a\u0627\u0629 \u0627\u0644\u0639\u0627\u0626\u0644\u064a\u0629 \u0627\u0644\u062b\u0627\u0628\u062a\u0629.\n\u062a\u0633\u062a\u0645\u062a\u0639 \u0627\u0644\u0628\u0642\u0631\u0629 \u0628\u0627\u0644\u0623\u0634\u064a\u0627\u0621 \u0627\u0644\u0645\u0627\u062f\u0651\u064a\u0651\u0629\u060c \u0648\u062a\u0639\u0645\u0644 \u0628\u062c\u062f \u0644\u0643\u064a \u062a\u0646\u0627\u0644 \u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u0639\u064a\u0634 \u0627\u0644\u0631\u063a\u064a\u062f.\n\u0628\u0634\u0643\u0644 \u0639\u0627\u0645 \u0647\u0627\u062f\u0626\u0629 \u0648\u0631\u0627\u0628\u0637\u0629 \u0627\u0644\u062c\u0623\u0634\u0651 \u0648\u0646\u0627\u062f\u0631\u064b\u0627 \u0645\u0627 \u062a\u062b\u0648\u0631.\n\u0645\u0646 \u0627\u0644\u062d\u0643\u0645\u0629 \u0628\u0627\u0644\u0646\u0633\u0628\u0629 \u0625\u0644\u064a\u0647\u0627 \u0627\u0644\u062d\u0641\u0627\u0638 \u0639\u0644\u0649 \u0647\u062f\u0648\u0621 \u0623\u0639\u0635\u0627\u0628\u0647\u0627  \u0644\u0623\u0646\u0647\u0627 \u062a\u062a\u062d\u0648\u0644 \u0625\u0644\u0649 \u0642\u0646\u0628\u0644\u0629 \u0645\u0648\u0642\u0648\u062a\u0629 \u0625\u0630\u0627 \u0641\u0642\u062f\u062a \u0623\u0639\u0635\u0627\u0628\u0647\u0627.";
		}
		if (sign.equals("3")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0646\u0645\u0631\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0624\u0645\u0646 \u0627\u0644\u0634\u0639\u0628 \u0627\u0644\u0635\u064a\u0646\u064a \u0623\u0646 \u0627\u0644\u0646\u0645\u0631 \u064a\u0645\u062a\u0644\u0643 \u0642\u0648\u0649 \u0633\u062d\u0631\u064a\u0629 \u062a\u0633\u0627\u0639\u062f\u0647 \u0641\u064a \u0637\u0631\u062f \u0627\u0644\u0644\u0635\u0648\u0635 \u0648\u0627\u0644\u0623\u0634\u0628\u0627\u062d.\n\u0645\u0648\u0644\u0648\u062f \u0644\u064a\u0623\u0645\u0631 \u0648\u0644\u064a\u0633 \u0644\u064a\u0624\u0645\u0631.\n\u0627\u0644\u0646\u0645\u0631 \u200f \u0642\u064a\u0627\u062f\u064a, \u062f\u064a\u0646\u0627\u0645\u064a\u0643\u064a, \u0634\u062c\u0627\u0639 \u0648\u0645\u062d\u062a\u0631\u0645 \u062d\u062a\u0651\u0649 \u0645\u0646 \u0642\u0628\u0644 \u0645\u0639\u0627\u0631\u0636\u064a\u0647.\n\u0645\u0642\u0627\u062a\u0644 \u064a\u062f\u0627\u0641\u0639 \u0639\u0646 \u0627\u0644\u0645\u0628\u0627\u062f\u0626 \u0627\u0644\u062a\u064a \u064a\u0624\u0645\u0646 \u0628\u0647\u0627.\n\u064a\u0635\u0639\u0628 \u0645\u0642\u0627\u0648\u0645\u0629 \u0634\u062e\u0635\u064a\u062a\u0647 \u0627\u0644\u062c\u0630\u0627\u0628\u0629.";
		}
		if (sign.equals("4")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0623\u0631\u0646\u0628\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0631\u0645\u0632 \u0627\u0644\u0623\u0631\u0646\u0628 \u0644\u0644\u062d\u064a\u0627\u0629 \u0627\u0644\u0645\u062f\u064a\u062f\u0629\u060c \u0648\u063a\u0627\u0644\u0628\u064b\u0627 \u0645\u0627 \u064a\u0639\u064a\u0634 \u062d\u062a\u0649 \u0633\u0646 \u0645\u062a\u0623\u062e\u0631\u0629.\n\u0627\u0644\u0623\u0631\u0646\u0628 \u0644\u064a\u0633 \u0636\u0639\u064a\u0641\u064b\u0627\u060c \u0625\u0646\u0645\u0627 \u064a\u062a\u062c\u0646\u0628 \u0627\u0644\u062e\u0644\u0627\u0641\u0627\u062a \u0641\u0642\u0637.\n\u062f\u0628\u0644\u0648\u0645\u0627\u0633\u064a \u062c\u064a\u062f \u0648\u0645\u0641\u0627\u0648\u0636 \u0645\u0627\u0647\u0631.\u200f\n\u0628\u064a\u062a \u0627\u0644\u0623\u0631\u0646\u0628 \u062c\u0645\u064a\u0644\u060c \u0648\u064a\u062d\u062a\u0648\u064a \u0639\u0644\u0649 \u0627\u0644\u0623\u062b\u0627\u062b \u0627\u0644\u0641\u0627\u062e\u0631\u060c \u0648\u0647\u0630\u0627 \u064a\u0633\u0639\u062f \u0627\u0644\u0623\u0631\u0646\u0628, \u062d\u064a\u062b \u0625\u0646\u0647 \u064a\u0641\u0636\u0644 \u062a\u0645\u0636\u064a\u0629 \u0648\u0642\u062a\u0647 \u0641\u064a \u0627\u0644\u0628\u064a\u062a \u0645\u0639 \u0627\u0644\u0639\u0627\u0626\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u062a\u0633\u0644\u064a\u0629 \u0641\u064a \u0627\u0644\u062e\u0627\u0631\u062c.";
		}
		if (sign.equals("5")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062a\u0646\u064a\u0646\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0631\u0645\u0632 \u0627\u0644\u062a\u0646\u064a\u0646 \u0644\u0644\u0646\u0628\u0644\u060c  \u0648\u064a\u0645\u062b\u0644 \u0623\u0628\u0627\u0637\u0631\u0629 \u0627\u0644\u0635\u064a\u0646\u060c \u064a\u0648\u0644\u062f \u0642\u0627\u0626\u062f\u064b\u0627\u060c  \u0648\u064a\u062a\u0631\u0623\u0633 \u0627\u0644\u0645\u0631\u0627\u0633\u064a\u0645 \u0648\u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0644\u0627\u062a\u060c  \u0644\u0630\u0644\u0643 \u064a\u062a\u0645\u0646\u0649 \u0627\u0644\u0622\u0628\u0627\u0621 \u0627\u0644\u0635\u0651\u064a\u0646\u064a\u0651\u0648\u0646 \u062f\u0648\u0645\u064b\u0627 \u0623\u0646 \u064a\u062d\u0635\u0644\u0648\u0627 \u0639\u0644\u0649 \u0637\u0641\u0644 \u0645\u0646 \u0628\u0631\u062c \u0627\u0644\u062a\u0646\u0651\u064a\u0646.\n\u0627\u0644\u062a\u0646\u064a\u0646 \u0630\u0648 \u0634\u062e\u0635\u064a\u0629 \u0645\u062b\u064a\u0631\u0629\u060c \u062c\u0630\u0627\u0628\u0629 \u0648\u0630\u0643\u064a\u0629.";
		}
		if (sign.equals("6")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062b\u0639\u0628\u0627\u0646\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0627\u0644\u062b\u0639\u0628\u0627\u0646 \u0644\u0637\u0627\u0644\u0645\u0627 \u0631\u0645\u0632 \u0625\u0644\u0649 \u063a\u0648\u0627\u064a\u0629 \u0627\u0644\u0625\u0646\u0633\u0627\u0646.\n\u0641\u064a \u0627\u0644\u062d\u0642\u064a\u0642\u0629 \u0647\u0648 \u0645\u0648\u0644\u0648\u062f\u0629 \u0628\u062c\u0627\u0630\u0628\u064a\u0629 \u0648\u0634\u0639\u0628\u064a\u0629 \u0641\u0637\u0631\u064a\u0629 \u0644\u0623\u0628\u0639\u062f \u0627\u0644\u062d\u062f\u0648\u062f.\n\u0648\u0628\u0627\u0644\u0631\u063a\u0645 \u0645\u0646 \u0630\u0644\u0643 \u0641\u0647\u0648 \u0634\u062e\u0635\u064a\u0629 \u0647\u0627\u062f\u0626\u0629 \u0648\u0642\u0644\u064a\u0644 \u0627\u0644\u0643\u0644\u0627\u0645.\n\u0648\u064a\u0645\u062a\u0627\u0632 \u0628\u0627\u0644\u0623\u062e\u0644\u0627\u0642 \u0644\u0639\u0627\u0644\u064a\u0629.\n\u0644\u0627 \u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u062b\u0646\u064a\u0647 \u0634\u064a\u0621 \u0639\u0646 \u0639\u0632\u0645\u0647\u0647 \u0625\u0630\u0627 \u0642\u0631\u0631 \u0627\u0644\u0645\u0636\u064a \u0628\u0623\u0645\u0631 \u0645\u0627\u060c \u0648\u064a\u0635\u0627\u0631\u0639 \u0645\u0646 \u0623\u062c\u0644\u0647 \u062d\u062a\u0649 \u0627\u0644\u0646\u0647\u0627\u064a\u0629.\n\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0623\u0634\u062e\u0627\u0635 \u064a\u0642\u0639\u0648\u0646 \u0641\u064a \u062d\u0628\u0647\u060c \u0648\u0642\u062f \u064a\u0643\u0648\u0646 \u0630\u0644\u0643 \u062f\u0648\u0646 \u0623\u0645\u0644 \u0623\u0648 \u0628\u0634\u0643\u0644 \u0633\u0631\u064a.\n\u064a\u0639\u062a\u0645\u062f \u0627\u0644\u062b\u0639\u0627\u0628\u064a\u0646 \u0641\u064a \u062d\u0643\u0645\u0647\u0645 \u0639\u0644\u0649 \u0627\u0644\u0627\u0646\u0637\u0628\u0627\u0639 \u0627\u0644\u0623\u0648\u0644, \u0644\u0623\u0646 \u0644\u062f\u064a\u0647\u0645 \u062d\u0627\u0633\u0629 \u0633\u0627\u062f\u0633\u0629 \u0642\u0648\u064a\u0629.";
		}
		if (sign.equals("7")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062d\u0635\u0627\u0646\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0631\u0645\u0632 \u0627\u0644\u062d\u0635\u0627\u0646\u060c \u0641\u064a \u0627\u0644\u0635\u0651\u064a\u0646 \u0627\u0644\u0642\u062f\u064a\u0645\u0629, \u0625\u0644\u0649 \u0627\u0644\u062d\u0631\u0651\u064a\u0651\u0629 \u0648\u0627\u0644\u0645\u0647\u0646\u0629 \u0627\u0644\u0645\u062a\u0645\u064a\u0651\u0632\u0629.\n\u0630\u0643\u064a \u0648\u064a\u0648\u0627\u0643\u0628 \u0645\u062c\u0631\u0649 \u062a\u0641\u0643\u064a\u0631\u0643\u060c  \u0628\u062d\u064a\u062b \u064a\u0641\u0647\u0645 \u0645\u0627 \u062a\u0631\u064a\u062f \u0642\u0648\u0644\u0647 \u0642\u0628\u0644 \u0623\u0646 \u062a\u0646\u0647\u064a \u062d\u062f\u064a\u062b\u0643.\n\u064a\u0633\u062a\u0642\u0644 \u0639\u0646 \u0627\u0644\u0623\u0633\u0631\u0629 \u0641\u064a \u0639\u0645\u0631 \u0645\u0628\u0643\u0631\u060c \u0641\u0647\u0648 \u0645\u0648\u0644\u0648\u062f \u0644\u0644\u0633\u0628\u0627\u0642 \u0648\u0627\u0644\u0633\u0641\u0631.\n\u064a\u0643\u0631\u0647 \u0627\u0644\u0636\u063a\u0637 \u0623\u0648 \u0627\u0644\u0634\u0639\u0648\u0631 \u0628\u0627\u0644\u0630\u0646\u0628.\n\u0645\u062a\u0645\u0631\u062f \u0628\u0627\u0644\u0631\u063a\u0645 \u0645\u0646 \u0633\u0645\u0627\u062a \u0627\u0644\u062a\u0645\u0627\u0633\u0643 \u0627\u0644\u0628\u0627\u062f\u064a\u0629 \u0639\u0644\u064a\u0647.\n\u0630\u0648 \u0634\u0639\u0628\u064a\u0629 \u0648\u0627\u0633\u0639\u0629 \u0648\u0645\u062d\u0631\u0643 \u0627\u0644\u062c\u0645\u0627\u0639\u0627\u062a .";
		}
		if (sign.equals("8")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0645\u0627\u0639\u0632\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0627\u0644\u0639\u0646\u0632\u0629 \u062a\u0631\u0645\u0632 \u0644\u0644\u0646\u0651\u062c\u0627\u062d \u0627\u0644\u0627\u062c\u062a\u0645\u0627\u0639\u064a\u0651 \u0648\u0627\u0644\u062a\u0637\u0648\u0631 \u0627\u0644\u0648\u0638\u064a\u0641\u064a \u0641\u064a \u0627\u0644\u0635\u0651\u064a\u0646 .\n\u0627\u0644\u0639\u0646\u0632\u0629 \u0623\u0646\u064a\u0642\u0629, \u0633\u0627\u062d\u0631\u0629 \u0648\u0645\u0628\u062f\u0639\u0629\u060c  \u0648\u0644\u0643\u0646\u0647\u0627 \u0641\u064a \u0646\u0641\u0633 \u0627\u0644\u0648\u0642\u062a \u0623\u0643\u062b\u0631 \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u0627\u0644\u0635\u064a\u0646\u064a\u0629 \u062a\u0642\u0644\u0628\u064b\u0627.\n\u0631\u0648\u0645\u0627\u0646\u0633\u064a\u0651\u0629 \u062c\u062f\u0651\u0627, \u0645\u0631\u0647\u0641\u0629\u060c  \u0648\u062f\u0648\u062f\u0629\u060c  \u0648\u0644\u0643\u0646\u0647\u0627 \u0645\u062a\u0633\u0644\u0651\u0637\u0629 \u0628\u0639\u0636 \u0627\u0644\u0634\u064a\u0621.\n\u0627\u0644\u0639\u0646\u0632\u0629 \u0645\u0648\u0647\u0648\u0628\u0629 \u0648\u0645\u063a\u0631\u0645\u0629 \u0628\u0627\u0644\u0637\u0651\u0628\u064a\u0639\u0629 .\n\u0633\u0644\u0648\u0643\u0647\u0627 \u0627\u0644\u062c\u064a\u062f \u0648\u0627\u0644\u062c\u0630\u0627\u0628 \u064a\u062c\u0644\u0628 \u0644\u0647\u0627 \u0627\u0644\u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0623\u0635\u062f\u0642\u0627\u0621 \u0648\u0627\u0644\u0645\u0639\u062c\u0628\u064a\u0646 .";
		}
		if (sign.equals("9")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0642\u0631\u062f\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0627\u0644\u0642\u0631\u062f \u0630\u0643\u064a, \u0633\u0631\u064a\u0639 \u0627\u0644\u0628\u062f\u064a\u0647\u0629\u060c  \u0648\u0627\u0633\u0639 \u0627\u0644\u062d\u064a\u0644\u0629\u060c  \u0647\u0632\u0644\u060c  \u0645\u062d\u0628\u0648\u0628\u060c \u0645\u062d\u0628\u060c \u062f\u0627\u0626\u0645\u064b\u0627 \u0633\u0639\u064a\u062f \u0648\u0646\u0634\u064a\u0637.\n\u064a\u0633\u062a\u0637\u064a\u0639 \u062a\u062d\u0648\u064a\u0644 \u0627\u0644\u0645\u0648\u0627\u0636\u064a\u0639 \u0627\u0644\u0645\u0645\u0644\u0629 \u0625\u0644\u0649 \u0642\u0635\u0635 \u0634\u064a\u0642\u0629 \u064a\u062d\u0643\u064a\u0647\u0627 \u0644\u0644\u062c\u0645\u064a\u0639.\n\u0646\u062c\u0645 \u0627\u0644\u062d\u0641\u0644\u0627\u062a \u0648\u0645\u0631\u0643\u0632 \u0627\u0647\u062a\u0645\u0627\u0645 \u0627\u0644\u062c\u0645\u064a\u0639.\n \u0647\u0643\u0630\u0627 \u0647\u0648 \u0627\u0644\u0642\u0631\u062f \u0645\u0648\u0647\u0648\u0628 \u062e\u0644\u0627\u0642 \u0648\u0643\u0631\u064a\u0645.";
		}
		if (sign.equals("10")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062f\u064a\u0643\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u062d\u0628\u0651 \u0627\u0644\u062f\u064a\u0643 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0645\u0631\u0643\u0632 \u0627\u0644\u0627\u0646\u062a\u0628\u0627\u0647\u060c \u0648\u064a\u062d\u0628 \u0633\u0645\u0627\u0639 \u0643\u0644\u0645\u0627\u062a \u0627\u0644\u0625\u0637\u0631\u0627\u0621.\n\u0644\u064a\u0633 \u0645\u0646 \u0627\u0644\u0633\u0647\u0644 \u0627\u0644\u0639\u0628\u062b \u0628\u0647.\n\u064a\u0633\u0647\u0644 \u0639\u0644\u064a\u0647 \u062d\u0644 \u0627\u0644\u0645\u0634\u0627\u0643\u0644 \u0627\u0644\u0645\u0639\u0642\u062f\u0629.\n\u064a\u062d\u0628 \u0627\u0644\u0627\u0647\u062a\u0645\u0627\u0645 \u0628\u0645\u0638\u0647\u0631\u0647 \u0648\u0645\u0644\u0627\u0628\u0633\u0647\u060c \u0648\u0644\u0643\u0646\u0647 \u0641\u064a \u0628\u0627\u0637\u0646\u0647 \u064a\u0638\u0644 \u0645\u062d\u0627\u0641\u0638\u064b\u0627.\n\u062f\u0642\u064a\u0642 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0629\u060c \u0648\u064a\u0645\u0643\u0646 \u0627\u0644\u0642\u0648\u0644 \u0625\u0646 \u0644\u062f\u064a\u0647 \u062d\u0627\u0633\u0651\u0629 \u0633\u0627\u062f\u0633\u0629 \u0642\u0648\u064a\u0629.\n\u0634\u062e\u0635\u064a\u062a\u0647 \u0648\u0627\u0636\u062d\u0629 \u0644\u0627 \u064a\u062e\u0641\u064a \u0645\u0634\u0627\u0639\u0631\u0647.\n\u062f\u0627\u0626\u0645\u064b\u0627 \u064a\u0638\u0647\u0631 \u0628\u0634\u0643\u0644 \u062c\u0630\u0651\u0627\u0628 \u0648\u0623\u0646\u064a\u0642.\n\u0627\u062c\u062a\u0645\u0627\u0639\u064a \u0648 \u064a\u0639\u0631\u0641 \u0643\u064a\u0641 \u064a\u062c\u0630\u0628 \u0627\u0644\u0627\u0647\u062a\u0645\u0627\u0645 \u0644\u0647.";
		}
		if (sign.equals("11")) {
			return "\u0628\u0631\u062c \u0627\u0644\u0643\u0644\u0628\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u0627\u0644\u0643\u0644\u0628 \u0647\u0648 \u0623\u062d\u062f \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0644\u062f\u0649 \u0627\u0644\u0635\u064a\u0646\u064a\u064a\u0646\u060c \u0641\u0647\u0648 \u0631\u0645\u0632 \u0627\u0644\u0625\u062e\u0644\u0627\u0635 \u0648 \u0627\u0644\u062d\u0643\u0645\u0629.\n\u064a\u062d\u0645\u0644 \u0642\u064a\u0645 \u0627\u0644\u0634\u0631\u0641\u200f\u060c \u0648\u064a\u062d\u0628 \u0645\u0633\u0627\u0639\u062f\u0629 \u0627\u0644\u0622\u062e\u0631\u064a\u0646 .\n\u063a\u064a\u0631 \u0627\u062c\u062a\u0645\u0627\u0639\u064a\u060c \u0648\u0646\u0627\u062f\u0631\u064b\u0627 \u0645\u0627 \u064a\u0644\u0645\u0639 \u0641\u064a \u0648\u062c\u0648\u062f \u0627\u0644\u0622\u062e\u0631\u064a\u0646.\n\u0644\u0643\u0646\u0647 \u0630\u0643\u064a\u060c \u0639\u0637\u0648\u0641 \u0648 \u0645\u0633\u062a\u0645\u0639 \u062c\u064a\u0651\u062f.";
		}
		if (sign.equals("12")) {
			return "\u0628\u0631\u062c \u0627\u0644\u062e\u0646\u0632\u064a\u0631\n\n\u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a:\n\u064a\u0631\u0645\u0632 \u0627\u0644\u062e\u0646\u0632\u064a\u0631 \u0625\u0644\u0649 \u0627\u0644\u062b\u0651\u0631\u0648\u0629 \u0648\u0627\u0644\u0639\u0627\u0626\u0644\u0629 \u0648\u0627\u0644\u0631\u062e\u0627\u0621 \u0648\u0627\u0644\u0633\u0639\u0627\u062f\u0629 \u0648\u0627\u0644\u062d\u0638\u0651.\n\u064a\u0639\u062f \u0627\u0644\u062e\u0646\u0632\u064a\u0631 \u062c\u0648\u0647\u0631\u0629 \u0627\u0644\u0623\u0628\u0631\u0627\u062c \u0627\u0644\u0635\u064a\u0646\u064a\u0629  \u0644\u0623\u0646\u0647 \u0623\u0645\u064a\u0646 \u0648\u0645\u0633\u062a\u0642\u064a\u0645.\n\u0625\u0630\u0627 \u0648\u0636\u0639\u062a \u062b\u0642\u062a\u0643 \u0628\u0647 \u0644\u0646 \u064a\u062e\u0630\u0644\u0643 \u0623\u0628\u062f\u064b\u0627.\n\u064a\u062d\u0628 \u0639\u0645\u0644 \u0643\u0644 \u0634\u064a\u0621 \u0628\u0634\u0643\u0644 \u0635\u062d\u064a\u062d.\n\u0627\u0644\u062e\u0646\u0632\u064a\u0631 \u0645\u0648\u0644\u0648\u062f \u0644\u064a\u0639\u0637\u064a\u060c  \u0644\u064a\u0647\u0628 \u0648\u0644\u064a\u062e\u062f\u0645 \u0627\u0644\u0622\u062e\u0631\u064a\u0646.\n\u0644\u0627 \u064a\u062a\u062d\u062f\u062b \u0643\u062b\u064a\u0631\u064b\u0627\u060c \u0648\u0644\u0643\u0646 \u0639\u0646\u062f\u0645\u0627 \u064a\u0642\u0631\u0631 \u0627\u0644\u062a\u062d\u062f\u062b \u0644\u0627 \u0634\u064a\u0621 \u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u0648\u0642\u0641\u0647 \u0642\u0628\u0644 \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621 \u0645\u0646 \u062d\u062f\u064a\u062b\u0647.";
		}
		return "";
	}

	public synchronized static void playOnlineSound() {
		try {
			soundLock.acquire();

			if (onlineStream != null) {
				try {
					onlineStream.close();
					onlineStream = null;
				} catch (Exception e) {
					onlineStream = null;
				}
			}

			if (onlinePlayer != null) {
				try {
					onlinePlayer.stop();
					onlinePlayer.close();
					onlinePlayer = null;
				} catch (Exception e) {
					onlinePlayer = null;
				}
			}

			Runtime.getRuntime().gc();

			try {
				onlineStream = ScreenRegistry.getLoginScreen().getClass().getResourceAsStream("/sound/online.wav");
				onlinePlayer = Manager.createPlayer(onlineStream, "audio/X-wav");
				onlinePlayer.start();
			} catch (Exception e) {
			} finally {
				Thread.sleep(soundDelay);
				soundLock.release();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public synchronized static void playOfflineSound() {
		try {
			soundLock.acquire();

			if (offlineStream != null) {
				try {
					offlineStream.close();
					offlineStream = null;
				} catch (Exception e) {
					offlineStream = null;
				}
			}

			if (offlinePlayer != null) {
				try {
					offlinePlayer.stop();
					offlinePlayer.close();
					offlinePlayer = null;
				} catch (Exception e) {
					offlinePlayer = null;
				}
			}

			Runtime.getRuntime().gc();

			try {
				offlineStream = ScreenRegistry.getLoginScreen().getClass().getResourceAsStream("/sound/offline.wav");
				offlinePlayer = Manager.createPlayer(offlineStream, "audio/X-wav");
				offlinePlayer.start();
			} catch (Exception e) {
			} finally {
				Thread.sleep(soundDelay);
				soundLock.release();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public synchronized static void playMessageSound() {
		try {
			soundLock.acquire();

			if (messageStream != null) {
				try {
					messageStream.close();
					messageStream = null;
				} catch (Exception e) {
					messageStream = null;
				}
			}

			if (messagePlayer != null) {
				try {
					messagePlayer.stop();
					messagePlayer.close();
					messagePlayer = null;
				} catch (Exception e) {
					messagePlayer = null;
				}
			}

			Runtime.getRuntime().gc();

			try {
				messageStream = ScreenRegistry.getLoginScreen().getClass().getResourceAsStream("/sound/message.wav");
				messagePlayer = Manager.createPlayer(messageStream, "audio/X-wav");
				messagePlayer.start();
			} catch (Exception e) {
			} finally {
				Thread.sleep(soundDelay);
				soundLock.release();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public synchronized static void playBuzzSound() {
		try {
			soundLock.acquire();

			if (buzzStream != null) {
				try {
					buzzStream.close();
					buzzStream = null;
				} catch (Exception e) {
					buzzStream = null;
				}
			}

			if (buzzPlayer != null) {
				try {
					buzzPlayer.stop();
					buzzPlayer.close();
					buzzPlayer = null;
				} catch (Exception e) {
					buzzPlayer = null;
				}
			}

			Runtime.getRuntime().gc();

			try {
				buzzStream = ScreenRegistry.getLoginScreen().getClass().getResourceAsStream("/sound/buzz.wav");
				buzzPlayer = Manager.createPlayer(buzzStream, "audio/X-wav");
				buzzPlayer.start();
			} catch (Exception e) {
			} finally {
				Thread.sleep(soundDelay);
				soundLock.release();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void dispatchMessage(String message) {
		ChatConversationsScreen.headerItem.setText(message);
		ChatConversationsScreen.unreadCounter.release();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
