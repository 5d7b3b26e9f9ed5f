/*
 * Builds the lists and forms for the chat section's profile and settings screens the first time
 * each is requested, and handles every command from them in one commandAction. That method tells
 * screens apart by object identity, then by command or by the text of the selected entry. Each
 * getter creates its widget once, stores it in a field and registers this object as its listener,
 * so later calls return the same instance that commandAction compares against. Selections become
 * string codes that are either written to ChatUtils static fields and saveSetting, or passed to
 * launcher and request classes such as StatusChangeLauncher, JoinRequestLauncher and
 * SearchRequest. Three Vectors hold the values behind dynamically filled choices, and the fill
 * methods must refill each Vector together with its choice. getSectionList seeds the join and
 * search forms from ChatUtils settings, so those settings must parse as in-range numbers when the
 * section list is first built.
 */
package project.advanced.design;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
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
import javax.microedition.lcdui.TextField;

import unnamed.StatusChangeLauncher;
import unnamed.ChatUtils;
import unnamed.SetImageLauncher;
import unnamed.UnjoinLauncher;
import unnamed.JoinRequestLauncher;
import unnamed.RegionCatalog;
import unnamed.RoomEntry;
import unnamed.RoomInfo;
import unnamed.ChatConversationsScreen;
import unnamed.SearchRequest;
import unnamed.SearchResultsScreen;
import unnamed.LazyResourceNode;
import unnamed.SymbolRequest;

/**
 * Every screen built below registers this object as its CommandListener, so all navigation between
 * these screens runs through commandAction.
 */
public final class ProfileScreens implements CommandListener {
    /**
     * Status codes ("0", "1" or "2"), one for each entry in statusList and in the same order.
     * fillStatusList fills both, and commandAction reads the code at the selected index.
     */
    private Vector statusValues = new Vector<>();

    /**
     * Stored (encrypted) nicknames, one for each entry in aliasChoice and in the same order. The
     * choice shows the decrypted text, and this Vector holds the raw value that gets sent.
     */
    private Vector nameValues = new Vector<>();

    /**
     * Photo level numbers as strings, one for each entry in rankLevelOptions and in the same
     * order. The level, not the cost shown in the entry, is what is sent on confirmation.
     */
    private Vector costLevels = new Vector<>();

    /**
     * Screen fields start null and are filled by their getters. commandAction compares the
     * incoming displayable against these fields, so a screen must be built through its getter to
     * be recognised.
     */
    private List statusList;

    private Form aliasForm;

    private ChoiceGroup aliasChoice;

    private StringItem aliasInfo;

    private Form protectForm;

    private TextField nameField;

    private StringItem protectInfo;

    private List symbolList;

    private List sectionList;

    private Form joinForm;

    private StringItem genderLabel;

    private ChoiceGroup ageOptions;

    private StringItem ageLabel;

    private StringItem countryLabel;

    private Spacer joinSpacerA;

    private ChoiceGroup genderOptions;

    private Spacer joinSpacerB;

    private StringItem joinIntroLabel;

    private ChoiceGroup joinCountryOptions;

    private StringItem maritalLabel;

    private ChoiceGroup maritalOptions;

    private Spacer joinSpacerC;

    private ChoiceGroup wantOptions;

    private StringItem purposeLabel;

    private StringItem occupationLabel;

    private ChoiceGroup occupationOptions;

    private Form searchForm;

    private StringItem searchGenderLabel;

    private ChoiceGroup searchGenderOptions;

    private StringItem searchIntroLabel;

    private Spacer searchSpacerA;

    private ChoiceGroup maxAgeOptions;

    private StringItem maxAgeLabel;

    private Spacer searchSpacerB;

    private ChoiceGroup minAgeOptions;

    private StringItem minAgeLabel;

    private Spacer searchSpacerC;

    private ChoiceGroup presenceOptions;

    private StringItem presenceLabel;

    private Spacer searchSpacerD;

    private ChoiceGroup searchCountryOptions;

    private StringItem searchCountryLabel;

    private Spacer searchSpacerE;

    private ChoiceGroup relationOptions;

    private ChoiceGroup maritalOptionsAny;

    private StringItem otherMaritalLabel;

    private ChoiceGroup occupationOptionsAny;

    private StringItem otherOccupationLabel;

    private StringItem otherGoalLabel;

    private Form rankConfirmForm;

    private StringItem rankInfoLabel;

    private Form rankPhotoForm;

    private ChoiceGroup rankLevelOptions;

    private StringItem rankPhotoText;

    private ImageItem profilePhotoField;

    private StringItem currentPhotoLabel;

    private Form alertsForm;

    private StringItem alertOnMessageLabel;

    private ChoiceGroup alertOnMessageOptions;

    private ChoiceGroup alertPresenceOptions;

    private StringItem alertOnPresenceLabel;

    private Spacer settingsSpacer;

    private Form nameConfirmForm;

    private StringItem nameConfirmText;

    private List chatMenuList;

    private List aliasMenu;

    private List flashList;

    private List permitIdList;

    private List permitMobileList;

    private List permitRoomList;

    /**
     * Commands are created on first use and then reused. commandAction matches them by reference,
     * so a screen must add the same instance that commandAction tests for.
     */
    private Command statusBackCommand;

    private Command aliasBackCommand;

    private Command aliasSaveCommand;

    private Command protectBackCommand;

    private Command protectConfirmCommand;

    private Command symbolBackCommand;

    private Command sectionBackCommand;

    private Command joinBackCommand;

    private Command searchCommand;

    private Command searchBackCommand;

    private Command joinSubmitCommand;

    private Command rankNoCommand;

    private Command rankYesCommand;

    private Command rankPhotoBackCommand;

    private Command rankPhotoCommand;

    private Command alertsSaveCommand;

    private Command nameNoCommand;

    private Command nameYesCommand;

    private Command chatMenuBackCommand;

    private Command aliasMenuBackCommand;

    private Command flashBackCommand;

    private Command permitMobileBackCommand;

    private Command permitMobileApplyCommand;

    private Command permitIdBackCommand;

    private Command permitIdApplyCommand;

    private Command permitRoomApplyCommand;

    private Command permitRoomBackCommand;

    /**
     * Small plain system font, created once and shared by the intro and photo labels.
     */
    private Font cachedFont;

    /**
     * Icon for the status entry in the chat menu. It stays null if loading fails, and the next
     * call tries again.
     */
    private Image statusIcon;

    /**
     * Default image for the profile photo item. It is cached only after a successful load.
     */
    private Image cachedPhoto;

    /**
     * The Display is looked up each time from the MIDlet that Jarc.getDefault() returns. With no
     * alert, dest is shown directly. With an alert, the two-argument setCurrent shows the alert
     * first and moves to dest when the alert is dismissed.
     */
    private void showScreen(Alert alert, Displayable dest) {
        Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        if (alert == null) {
            display.setCurrent(dest);
        } else {
            display.setCurrent(alert, dest);
        }
    }

    /**
     * Dispatches first on which screen sent the command (compared by reference against the cached
     * fields), then on the command or on the selected entry's text. A screen whose field is still
     * null can never match, because it has not been built or given this listener yet.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == this.alertsForm) {
            // The alerts form has a single command, created with type BACK, which both stores the
            // two settings and returns to the chat menu. Index 0 is the first entry appended (on)
            // and maps to "1", and any other index maps to "0".
            if (command == this.alertsSaveCommand) {
                if (getAlertOnMessageOptions().getSelectedIndex() == 0) {
                    // The in-memory ChatUtils field and the persisted setting are written together
                    // so that they stay in agreement for this session and the next.
                    ChatUtils.newMsgVibration = "1";
                    ChatUtils.saveSetting("newMsgVibrationAlter", "1");
                } else {
                    ChatUtils.newMsgVibration = "0";
                    ChatUtils.saveSetting("newMsgVibrationAlter", "0");
                }
                if (getAlertPresenceOptions().getSelectedIndex() == 0) {
                    ChatUtils.onlineVibration = "1";
                    ChatUtils.saveSetting("onlineContactVibrationAlter", "1");
                } else {
                    ChatUtils.onlineVibration = "0";
                    ChatUtils.saveSetting("onlineContactVibrationAlter", "0");
                }
                showScreen(null, getChatMenuList());
            }
        } else if (displayable == this.statusList) {
            if (command == List.SELECT_COMMAND) {
                getStatusList().getString(getStatusList().getSelectedIndex());
                // The index is checked before use because getSelectedIndex returns -1 when the
                // list has no selection.
                if (getStatusList().getSelectedIndex() >= 0) {
                    // statusValues is aligned with the list entries by fillStatusList. For
                    // example, with myState "1" the entries are the codes "0" and "2", so
                    // selecting index 1 starts the launcher with "2".
                    StatusChangeLauncher.start(this.statusValues.elementAt(getStatusList().getSelectedIndex()) + "");
                }
            } else if (command == this.statusBackCommand) {
                showScreen(null, getChatMenuList());
            }
        } else if (displayable == this.aliasForm) {
            if (command == this.aliasBackCommand) {
                showScreen(null, getAliasMenu());
            } else if (command == this.aliasSaveCommand) {
                // nameValues and aliasChoice are filled in the same loop. For example, with
                // reserved names [A, B, C] and current name B, the entries are A and C, so
                // selecting index 1 sends the raw stored value C.
                RoomEntry.launchJob(this.nameValues.elementAt(getAliasChoice().getSelectedIndex()) + "");
            }
        } else if (displayable == this.rankConfirmForm) {
            if (command == this.rankNoCommand) {
                // Declining the upgrade returns to the photo form with the level choice unchanged.
                showScreen(null, getRankPhotoForm());
            } else if (command == this.rankYesCommand) {
                // costLevels holds the level number for each rankLevelOptions entry. That number
                // is what is sent, not the cost text displayed in the entry.
                SetImageLauncher.start(this.costLevels.elementAt(getRankLevelOptions().getSelectedIndex()) + "");
            }
        } else if (displayable == this.nameConfirmForm) {
            if (command == this.nameNoCommand) {
                // Declining returns to the protect form with the typed name still in the field.
                showScreen(null, getProtectForm());
            } else if (command == this.nameYesCommand) {
                // The same trimmed text that the confirmation showed is encrypted with
                // ChatUtils.encryptText before being passed to RoomInfo.reload.
                RoomInfo.reload(ChatUtils.encryptText(getNameField().getString().trim()));
            }
        } else if (displayable == this.flashList) {
            if (command == List.SELECT_COMMAND) {
                String selected = getFlashList().getString(getFlashList().getSelectedIndex());
                if (selected != null && !selected.equals("تشغيل")) {
                    selected.equals("ايقاف");
                }
            } else if (command == this.flashBackCommand) {
                if (getFlashList().getSelectedIndex() == 0) {
                    ChatUtils.flashAlert = "1";
                    ChatUtils.saveSetting("flashAlter", "1");
                } else {
                    ChatUtils.flashAlert = "0";
                    ChatUtils.saveSetting("flashAlter", "0");
                }
                showScreen(null, getChatMenuList());
            }
        } else if (displayable == this.sectionList) {
            // Entries are told apart by their exact text. A label changed in getSectionList must
            // also be changed here and in resetSectionList, which deletes entries by the same
            // text.
            if (command == List.SELECT_COMMAND) {
                String selected = getSectionList().getString(getSectionList().getSelectedIndex());
                if (selected != null) {
                    if (selected.equals("بحث عن اصدقاء")) {
                        // The search results screen is created and registered with addFrame only
                        // once, and kept in Jarc.searchResultsScreen. Later visits call refresh on
                        // that instance instead.
                        if (Jarc.searchResultsScreen == null) {
                            Jarc.searchResultsScreen = new SearchResultsScreen();
                            org.kalmeo.kuix.core.e.a().addFrame(Jarc.searchResultsScreen);
                        } else {
                            Jarc.searchResultsScreen.refresh();
                        }
                        // The display is then switched to whatever e.a_3() returns, using the
                        // MIDlet obtained through that object.
                        Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet())
                                .setCurrent(org.kalmeo.kuix.core.e.a_3());
                    } else if (selected.equals("خيارات البحث")) {
                        showScreen(null, getSearchForm());
                    } else if (selected.equals("انضمام للتعارف")) {
                        // The form is shown first, and then the three join choices are preselected
                        // from saved settings. getJoinForm has already created the groups these
                        // getters return.
                        showScreen(null, getJoinForm());
                        // chatMode, readReceipt and fontSize must parse as indices inside their
                        // groups (0 to 2, 0 to 2 and 0 to 11). Otherwise parseInt or
                        // setSelectedIndex throws out of commandAction.
                        getWantOptions().setSelectedIndex(Integer.parseInt(ChatUtils.chatMode), true);
                        getMaritalOptions().setSelectedIndex(Integer.parseInt(ChatUtils.readReceipt), true);
                        getOccupationOptions().setSelectedIndex(Integer.parseInt(ChatUtils.fontSize), true);
                    } else if (selected.equals("سحب انضمامي")) {
                        try {
                            // userNick "false" marks a user who has not joined. Throwing here
                            // sends that case through the same error-alert path as a failure in
                            // UnjoinLauncher.start.
                            if (ChatUtils.userNick.equals("false")) {
                                throw new Exception("لم تقم بالانضمام للتعارف مسبقا");
                            }
                            UnjoinLauncher.start();
                        } catch (Exception e) {
                            // The message passes through ChatUtils.decodeMessage and is shown in
                            // the main screen's error alert. The section list is the screen shown
                            // after the alert is dismissed.
                            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getSectionList());
                        }
                    }
                }
            } else if (command == this.sectionBackCommand) {
                showScreen(null, getChatMenuList());
            }
        } else if (displayable == this.rankPhotoForm) {
            if (command == this.rankPhotoBackCommand) {
                showScreen(null, getChatMenuList());
            } else if (command == this.rankPhotoCommand) {
                // The confirmation text is the selected level's entry, which is its cost line,
                // followed by the question. getSelectedIndex is assumed to be valid here, because
                // fillRankLevels leaves the choice non-empty whenever the upgrade command is still
                // on the form.
                getRankInfoLabel().setText(getRankLevelOptions().getString(getRankLevelOptions().getSelectedIndex()) + "\n" + "هل انت متأكد من عملية الترقية؟");
                // The confirmation form is built only once. The two commands are created inline
                // because no getter exists for them, and they are reused on later visits.
                if (this.rankConfirmForm == null) {
                    this.rankConfirmForm = new Form("", new Item[]{getRankInfoLabel()});
                    this.rankConfirmForm.addCommand(this.rankNoCommand == null ? this.rankNoCommand = new Command("لا", Command.BACK, 0) : this.rankNoCommand);
                    this.rankConfirmForm.addCommand(this.rankYesCommand == null ? this.rankYesCommand = new Command("نعم", Command.OK, 0) : this.rankYesCommand);
                    this.rankConfirmForm.setCommandListener(this);
                }
                showScreen(null, this.rankConfirmForm);
            }
        } else if (displayable == this.joinForm) {
            if (command == this.joinBackCommand) {
                showScreen(null, getSectionList());
            } else if (command == this.joinSubmitCommand) {
                String gender;
                // Gender index 0 is the first entry and maps to "m". The only other index maps to
                // "f".
                if (getGenderOptions().getSelectedIndex() == 0) {
                    gender = "m";
                } else {
                    gender = "f";
                }
                // fillAges puts age 10 at index 0, so the age is the index plus 10. For example,
                // index 15 gives 25.
                int age = getAgeOptions().getSelectedIndex() + 10;
                // The join country list has no "any" entry, so its index is sent unchanged. This
                // differs from the search form, which maps its last entry to "99".
                int country = getJoinCountryOptions().getSelectedIndex();
                // The want, marital and occupation indices are sent as their raw positions, which
                // are the same values that later preselect these groups from chatMode, readReceipt
                // and fontSize.
                JoinRequestLauncher.start(gender, age + "", country + "",
                        getWantOptions().getSelectedIndex() + "",
                        getMaritalOptions().getSelectedIndex() + "",
                        getOccupationOptions().getSelectedIndex() + "");
            }
        } else if (displayable == this.chatMenuList) {
            if (command == List.SELECT_COMMAND) {
                // Chat menu entries are matched by exact text, so the labels appended in
                // getChatMenuList and these comparisons must change together.
                String selected = getChatMenuList().getString(getChatMenuList().getSelectedIndex());
                if (selected != null) {
                    if (selected.equals("جهات الاتصال")) {
                        // The contact controller's networks list is shown, and then
                        // ContactController.backTargetDesign, a static field, is set to
                        // "ChatDesign".
                        showScreen(null, ScreenRegistry.getContactController().getNetworksList());
                        ScreenRegistry.getContactController();
                        ContactController.backTargetDesign = "ChatDesign";
                    } else if (selected.equals("المحادثات الحالية")) {
                        // Jarc.chatConversationsScreen must already exist. Its visible flag decides
                        // between first registration and refresh.
                        if (!Jarc.chatConversationsScreen.visible) {
                            // The object returned by e.a() registers the conversations screen as a
                            // frame the first time, and show is used on later visits.
                            org.kalmeo.kuix.core.e.a().addFrame(Jarc.chatConversationsScreen);
                        } else {
                            Jarc.chatConversationsScreen.show();
                        }
                        Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet())
                                .setCurrent(org.kalmeo.kuix.core.e.a_3());
                    } else if (selected.equals("قسم التعارف")) {
                        // updateJoinIntro runs each time the section is opened, so the join intro
                        // reflects the current userNick.
                        showScreen(null, getSectionList());
                        updateJoinIntro();
                    } else if (selected.equals("رومات")) {
                        showScreen(null, ScreenRegistry.getRoomBookingScreens().getMainMenu());
                    } else if (selected.equals("سماحية إضافتي من الروم")) {
                        showScreen(null, getPermitRoomList());
                    } else if (selected.equals("سماحية إضافتي من رقم جوالي")) {
                        showScreen(null, getPermitMobileList());
                    } else if (selected.equals("سماحية إضافتي من رقم يوزري")) {
                        showScreen(null, getPermitIdList());
                    } else if (selected.equals("تغيير حالتي")) {
                        // The status list is rebuilt before it is shown, so the current status
                        // from ChatUtils.myState is always the entry left out.
                        fillStatusList();
                        showScreen(null, getStatusList());
                    } else if (selected.equals("اسمي المستعار")) {
                        showScreen(null, getAliasMenu());
                    } else if (selected.equals("صورة ملفي")) {
                        try {
                            // This parse only checks that vibrationMode is numeric. If it is not,
                            // the catch below swallows the exception and the chat menu stays on
                            // screen without any message.
                            Integer.parseInt(ChatUtils.vibrationMode);
                            // The photo item shows the icon for the current level, and
                            // fillRankLevels then offers the levels above it.
                            getProfilePhotoField().setImage(ChatUtils.loadIconImage(ChatUtils.vibrationMode));
                            fillRankLevels();
                            showScreen(null, getRankPhotoForm());
                        } catch (Exception e) {
                        }
                    } else if (selected.equals("لون اسمي")) {
                        showScreen(null, ScreenRegistry.getColorPurchaseScreen().getMainList());
                    } else if (selected.equals("تنبيهات")) {
                        // The two alert choices are set from ChatUtils every time the form is
                        // opened, so any unsaved change from a previous visit is discarded. Their
                        // getters work before the form exists.
                        if (ChatUtils.newMsgVibration.equals("1")) {
                            getAlertOnMessageOptions().setSelectedIndex(0, true);
                        } else {
                            getAlertOnMessageOptions().setSelectedIndex(1, true);
                        }
                        if (ChatUtils.onlineVibration.equals("1")) {
                            getAlertPresenceOptions().setSelectedIndex(0, true);
                        } else {
                            getAlertPresenceOptions().setSelectedIndex(1, true);
                        }
                        // The alerts form is built once, with five items in a fixed order: message
                        // label and choice, a spacer, then presence label and choice.
                        if (this.alertsForm == null) {
                            Item[] items = new Item[5];
                            items[0] = getAlertOnMessageLabel();
                            items[1] = getAlertOnMessageOptions();
                            if (this.settingsSpacer == null) {
                                this.settingsSpacer = new Spacer(16, 1);
                            }
                            items[2] = this.settingsSpacer;
                            items[3] = getAlertOnPresenceLabel();
                            items[4] = getAlertPresenceOptions();
                            this.alertsForm = new Form("ضبط التنبيهات", items);
                            this.alertsForm.addCommand(this.alertsSaveCommand == null ? this.alertsSaveCommand = new Command("عودة", Command.BACK, 0) : this.alertsSaveCommand);
                            this.alertsForm.setCommandListener(this);
                        }
                        showScreen(null, this.alertsForm);
                    } else if (selected.equals("تنبيه الوميض")) {
                        // The flash list is preselected from ChatUtils.flashAlert: "1" selects the
                        // first entry, and any other value selects the second.
                        if (ChatUtils.flashAlert.equals("1")) {
                            getFlashList().setSelectedIndex(0, true);
                        } else {
                            getFlashList().setSelectedIndex(1, true);
                        }
                        showScreen(null, getFlashList());
                    }
                }
            } else if (command == this.chatMenuBackCommand) {
                // Back from the chat menu goes to the main screen's main list.
                showScreen(null, ScreenRegistry.getMainScreen().getMainList());
            }
        } else if (displayable == this.permitMobileList) {
            if (command == List.SELECT_COMMAND) {
                String selected = getPermitMobileList().getString(getPermitMobileList().getSelectedIndex());
                if (selected != null && !selected.equals("عدم السماح للغير بإضافتي من رقم جوالي")) {
                    selected.equals("السماح بإضافتي من رقم جوالي");
                }
            } else if (command == this.permitMobileBackCommand) {
                showScreen(null, getChatMenuList());
            } else if (command == this.permitMobileApplyCommand) {
                // Apply sends a task string to LazyResourceNode.launchTask and stays on this list.
                // Index 0 is the first entry (not allowed) and sends "false". Index 1 sends
                // "true".
                if (getPermitMobileList().getSelectedIndex() == 0) {
                    LazyResourceNode.launchTask("addPermitionMob false");
                } else {
                    LazyResourceNode.launchTask("addPermitionMob true");
                }
            }
        } else if (displayable == this.aliasMenu) {
            if (command == List.SELECT_COMMAND) {
                String selected = getAliasMenu().getString(getAliasMenu().getSelectedIndex());
                if (selected != null) {
                    if (selected.equals("حماية اسم جديد")) {
                        // The text is rebuilt with the current ChatUtils.nameProtectionCost,
                        // replacing the fixed cost in the initial text that getProtectInfo sets.
                        getProtectInfo().setText("تكلفة حماية الاسم هو\n" + ChatUtils.nameProtectionCost
                                + "\nنقطة\n\nادخل الاسم المطلوب ثم اضغط على\n\"حماية\"\nمن قائمة الخيارات\n\n");
                        showScreen(null, getProtectForm());
                    } else if (selected.equals("تبديل اسمي المستعار")) {
                        // A list of size 1 is taken to hold only the current name, so there is
                        // nothing to switch to. The info alert shows the decrypted current name
                        // and returns to the alias menu.
                        if (ChatUtils.reservedNicknames.size() == 1) {
                            String message = "اسمك المستعار الحالي هو" + "\n";
                            message = message + ChatUtils.decryptText(ChatUtils.currentNickname);
                            message = message + "\n";
                            message = message + "لا يمكن التبديل بإسم آخر لانك لم تقم بحماية اي اسم مسبقا";
                            ScreenRegistry.getMainScreen().getInfoAlert().setString(message);
                            showScreen(ScreenRegistry.getMainScreen().getInfoAlert(), getAliasMenu());
                        } else {
                            // The choices are refilled from ChatUtils before showing, so they
                            // reflect the reserved names as they are now.
                            fillAliasChoices();
                            showScreen(null, getAliasForm());
                        }
                    }
                }
            } else if (command == this.aliasMenuBackCommand) {
                showScreen(null, getChatMenuList());
            }
        } else if (displayable == this.protectForm) {
            if (command == this.protectBackCommand) {
                showScreen(null, getAliasMenu());
            } else if (command == this.protectConfirmCommand) {
                try {
                    // trim makes a whitespace-only name count as empty. The thrown message is
                    // shown in the main screen's alert, and return keeps the confirm form from
                    // opening.
                    if (getNameField().getString().trim().equals("")) {
                        throw new Exception("يرجى ادخال الاسم");
                    }
                } catch (Exception e2) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e2.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getProtectForm());
                    return;
                }
                // The confirmation reads: cost line, the cost and a space, the points word, the
                // question, the trimmed name, then "?". The name is trimmed the same way here as
                // when it is sent after confirmation.
                String confirmMessage = "تكلفة حماية الاسم هو" + "\n";
                String confirmMessage2 = new StringBuffer().append(confirmMessage + ChatUtils.nameProtectionCost).append(" ").toString();
                String confirmMessage3 = confirmMessage2 + "نقطة" + "\n";
                getNameConfirmText().setText(confirmMessage3 + ("هل أنت متأكد من حماية الاسم" + "\n") + getNameField().getString().trim() + "\n" + "?");
                // The name confirmation form and its two commands are created only once and reused
                // on later confirmations.
                if (this.nameConfirmForm == null) {
                    this.nameConfirmForm = new Form("", new Item[]{getNameConfirmText()});
                    this.nameConfirmForm.addCommand(this.nameNoCommand == null ? this.nameNoCommand = new Command("لا", Command.BACK, 0) : this.nameNoCommand);
                    this.nameConfirmForm.addCommand(this.nameYesCommand == null ? this.nameYesCommand = new Command("نعم", Command.OK, 0) : this.nameYesCommand);
                    this.nameConfirmForm.setCommandListener(this);
                }
                showScreen(null, this.nameConfirmForm);
            }
        } else if (displayable == this.permitRoomList) {
            if (command == List.SELECT_COMMAND) {
                String selected = getPermitRoomList().getString(getPermitRoomList().getSelectedIndex());
                if (selected != null && !selected.equals("عدم السماح للغير بإضافتي من الروم")) {
                    selected.equals("السماح بإضافتي من الروم");
                }
            } else if (command == this.permitRoomBackCommand) {
                showScreen(null, getChatMenuList());
            } else if (command == this.permitRoomApplyCommand) {
                // Same mapping as the mobile list: index 0 sends "addPermitionRoom false" and
                // index 1 sends "true". The list stays on screen.
                if (getPermitRoomList().getSelectedIndex() == 0) {
                    LazyResourceNode.launchTask("addPermitionRoom false");
                } else {
                    LazyResourceNode.launchTask("addPermitionRoom true");
                }
            }
        } else if (displayable == this.searchForm) {
            if (command == this.searchBackCommand) {
                // Back from the search form saves the eight ChatUtils roll fields, in this order,
                // as one space-separated "rollInfo" value. The form's current selections are not
                // read here.
                showScreen(null, getSectionList());
                ChatUtils.saveSetting("rollInfo",
                        ChatUtils.rollMax + " " + ChatUtils.rollStep + " " + ChatUtils.rollLimit + " "
                        + ChatUtils.rollDelay + " " + ChatUtils.rollRepeat + " " + ChatUtils.rollFlag
                        + " " + ChatUtils.rollLevel + " " + ChatUtils.rollCount);
            } else if (command == this.searchCommand) {
                String gender;
                // The search gender group has a third entry meaning any. Its index 2 maps to "99",
                // the same code used for any country and any presence.
                if (getSearchGenderOptions().getSelectedIndex() == 0) {
                    gender = "m";
                } else if (getSearchGenderOptions().getSelectedIndex() == 1) {
                    gender = "f";
                } else {
                    gender = "99";
                }
                // Ages map back as the index plus 10, the same offset fillAges uses. For example,
                // index 8 sends "18".
                String minAge = (getMinAgeOptions().getSelectedIndex() + 10) + "";
                String maxAge = (getMaxAgeOptions().getSelectedIndex() + 10) + "";
                String country;
                // the last entry is the "any country" choice
                if (getSearchCountryOptions().getSelectedIndex() == getSearchCountryOptions().size() - 1) {
                    country = "99";
                } else {
                    country = getSearchCountryOptions().getSelectedIndex() + "";
                }
                String presence;
                // Presence index 0 sends "0", index 1 sends "2" and index 2 (any) sends "99".
                // getSectionList applies the reverse mapping when it preselects from rollRepeat.
                if (getPresenceOptions().getSelectedIndex() == 0) {
                    presence = "0";
                } else if (getPresenceOptions().getSelectedIndex() == 1) {
                    presence = "2";
                } else {
                    presence = "99";
                }
                // The last three values are raw indices. The last entries of the marital group
                // (index 3) and occupation group (index 12) are the any choices and are sent as
                // those indices.
                SearchRequest.send(gender, minAge, maxAge, country, presence,
                        getRelationOptions().getSelectedIndex() + "",
                        getMaritalOptionsAny().getSelectedIndex() + "",
                        getOccupationOptionsAny().getSelectedIndex() + "");
            }
        } else if (displayable == this.symbolList) {
            if (command == List.SELECT_COMMAND) {
                getSymbolList().getString(getSymbolList().getSelectedIndex());
                // fillSymbols gives entry i the smile image with key i, so the selected index is
                // exactly the image key. For example, the entry labelled "3 " sends "2".
                if (getSymbolList().getSelectedIndex() >= 0) {
                    // The conversation is looked up by the id of the tab currently selected in
                    // ChatConversationsScreen.tabContainer, so the symbol goes to whichever
                    // conversation tab is active.
                    SymbolRequest.send(ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId()),
                            getSymbolList().getSelectedIndex() + "");
                }
            } else if (command == this.symbolBackCommand) {
                // Back from the symbol list returns to the display that e.a_3() provides, not to
                // the chat menu.
                Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet())
                        .setCurrent(org.kalmeo.kuix.core.e.a_3());
            }
        } else if (displayable == this.permitIdList) {
            if (command == List.SELECT_COMMAND) {
                String selected = getPermitIdList().getString(getPermitIdList().getSelectedIndex());
                if (selected != null && !selected.equals("عدم السماح للغير بإضافتي من رقم يوزري")) {
                    selected.equals("السماح بإضافتي من رقم يوزري");
                }
            } else if (command == this.permitIdBackCommand) {
                showScreen(null, getChatMenuList());
            } else if (command == this.permitIdApplyCommand) {
                // Same mapping as the other permission lists: index 0 sends "addPermitionId false"
                // and index 1 sends "true".
                if (getPermitIdList().getSelectedIndex() == 0) {
                    LazyResourceNode.launchTask("addPermitionId false");
                } else {
                    LazyResourceNode.launchTask("addPermitionId true");
                }
            }
        }
    }

    /**
     * Only the shell and its back command are created here. fillStatusList supplies the entries
     * each time the list is opened.
     */
    public final List getStatusList() {
        if (this.statusList == null) {
            this.statusList = new List("تغيير حالتي", List.IMPLICIT);
            if (this.statusBackCommand == null) {
                this.statusBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.statusList.addCommand(this.statusBackCommand);
            this.statusList.setCommandListener(this);
            this.statusList.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.statusList;
    }

    /**
     * The alias form holds the info text and the name choice, and both are filled by
     * fillAliasChoices before it is shown.
     */
    public final Form getAliasForm() {
        if (this.aliasForm == null) {
            this.aliasForm = new Form("تغيير الاسم المستعار", new Item[]{getAliasInfo(), getAliasChoice()});
            if (this.aliasBackCommand == null) {
                this.aliasBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.aliasForm.addCommand(this.aliasBackCommand);
            if (this.aliasSaveCommand == null) {
                this.aliasSaveCommand = new Command("حفظ", Command.OK, 0);
            }
            this.aliasForm.addCommand(this.aliasSaveCommand);
            this.aliasForm.setCommandListener(this);
        }
        return this.aliasForm;
    }

    /**
     * EXCLUSIVE, so at most one stored name can be picked. The group is empty until
     * fillAliasChoices runs.
     */
    private ChoiceGroup getAliasChoice() {
        if (this.aliasChoice == null) {
            this.aliasChoice = new ChoiceGroup("", Choice.EXCLUSIVE);
            this.aliasChoice.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.aliasChoice;
    }

    private Font getSmallFont() {
        if (this.cachedFont == null) {
            this.cachedFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return this.cachedFont;
    }

    /**
     * The protect form pairs the name field with the cost text. Its confirm command triggers the
     * empty-name check and then the confirmation form.
     */
    public final Form getProtectForm() {
        if (this.protectForm == null) {
            this.protectForm = new Form("حماية اسم جديد", new Item[]{getNameField(), getProtectInfo()});
            if (this.protectBackCommand == null) {
                this.protectBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.protectForm.addCommand(this.protectBackCommand);
            if (this.protectConfirmCommand == null) {
                this.protectConfirmCommand = new Command("حماية", Command.OK, 0);
            }
            this.protectForm.addCommand(this.protectConfirmCommand);
            this.protectForm.setCommandListener(this);
        }
        return this.protectForm;
    }

    /**
     * The field accepts any characters, up to a maximum of 18.
     */
    private TextField getNameField() {
        if (this.nameField == null) {
            this.nameField = new TextField("الاسم", null, 18, TextField.ANY);
        }
        return this.nameField;
    }

    /**
     * The initial text carries a fixed cost of 150. The alias menu handler replaces it with
     * ChatUtils.nameProtectionCost before showing the form.
     */
    private StringItem getProtectInfo() {
        if (this.protectInfo == null) {
            this.protectInfo = new StringItem("",
                    "تكلفة حماية الاسم هو\n150\nنقطة\n\nادخل الاسم المطلوب ثم اضغط على\n\"حماية\"\nمن قائمة الخيارات\n\n");
            this.protectInfo.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.protectInfo;
    }

    /**
     * fillSymbols runs only once, when the list is first created. It can call getSymbolList itself
     * because symbolList is already assigned by then, so no second list is created.
     */
    public final List getSymbolList() {
        if (this.symbolList == null) {
            this.symbolList = new List("رموز", List.IMPLICIT);
            if (this.symbolBackCommand == null) {
                this.symbolBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.symbolList.addCommand(this.symbolBackCommand);
            this.symbolList.setCommandListener(this);
            fillSymbols();
        }
        return this.symbolList;
    }

    /**
     * Besides the list itself, the first call seeds the join and search widgets from ChatUtils
     * settings. resetSectionList sets the field to null to run this seeding again.
     */
    public final List getSectionList() {
        if (this.sectionList == null) {
            this.sectionList = new List("قسم التعارف", List.IMPLICIT);
            this.sectionList.append("بحث عن اصدقاء", null);
            this.sectionList.append("خيارات البحث", null);
            this.sectionList.append("انضمام للتعارف", null);
            this.sectionList.append("سحب انضمامي", null);
            if (this.sectionBackCommand == null) {
                this.sectionBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.sectionList.addCommand(this.sectionBackCommand);
            this.sectionList.setCommandListener(this);
            // MIDP keeps one element selected in implicit and exclusive choices, so an all-false
            // array leaves the first entry selected.
            this.sectionList.setSelectedFlags(new boolean[]{false, false, false, false});
            // Countries must be filled before the forms are used, because both country groups
            // start empty.
            fillCountries();
            // displayMode "m" selects the first gender entry, and any other value selects the
            // second.
            if (ChatUtils.displayMode.equals("m")) {
                getGenderOptions().setSelectedIndex(0, true);
            } else {
                getGenderOptions().setSelectedIndex(1, true);
            }
            // rollMax holds the saved search gender: "m" selects index 0, "f" selects index 1, and
            // anything else selects the any entry.
            if (ChatUtils.rollMax.equals("m")) {
                getSearchGenderOptions().setSelectedIndex(0, true);
            } else if (ChatUtils.rollMax.equals("f")) {
                getSearchGenderOptions().setSelectedIndex(1, true);
            } else {
                getSearchGenderOptions().setSelectedIndex(2, true);
            }
            fillAges();
            // rollRepeat "0" selects index 0 and "2" selects index 1. Anything else selects the
            // any entry, matching the codes the search command sends.
            if (ChatUtils.rollRepeat.equals("0")) {
                getPresenceOptions().setSelectedIndex(0, true);
            } else if (ChatUtils.rollRepeat.equals("2")) {
                getPresenceOptions().setSelectedIndex(1, true);
            } else {
                getPresenceOptions().setSelectedIndex(2, true);
            }
            // rollFlag, rollLevel and rollCount must parse as indices within their groups (0 to 2,
            // 0 to 3 and 0 to 12). A bad value throws out of getSectionList after sectionList has
            // already been assigned.
            getRelationOptions().setSelectedIndex(Integer.parseInt(ChatUtils.rollFlag), true);
            getMaritalOptionsAny().setSelectedIndex(Integer.parseInt(ChatUtils.rollLevel), true);
            getOccupationOptionsAny().setSelectedIndex(Integer.parseInt(ChatUtils.rollCount), true);
        }
        return this.sectionList;
    }

    /**
     * The join form is assembled once from 16 items in a fixed order: intro, then three label and
     * choice pairs, then gender, age and country blocks, each followed by a 16 by 1 spacer.
     */
    public final Form getJoinForm() {
        if (this.joinForm == null) {
            Item[] items = new Item[16];
            items[0] = getJoinIntroLabel();
            if (this.purposeLabel == null) {
                this.purposeLabel = new StringItem("", "الهدف من انضمامك");
            }
            items[1] = this.purposeLabel;
            items[2] = getWantOptions();
            if (this.maritalLabel == null) {
                this.maritalLabel = new StringItem("", "حالتك الإجتماعية");
            }
            items[3] = this.maritalLabel;
            items[4] = getMaritalOptions();
            if (this.occupationLabel == null) {
                this.occupationLabel = new StringItem("", "عملك");
            }
            items[5] = this.occupationLabel;
            items[6] = getOccupationOptions();
            items[7] = getGenderLabel();
            items[8] = getGenderOptions();
            if (this.joinSpacerB == null) {
                this.joinSpacerB = new Spacer(16, 1);
            }
            items[9] = this.joinSpacerB;
            items[10] = getAgeLabel();
            items[11] = getAgeOptions();
            if (this.joinSpacerA == null) {
                this.joinSpacerA = new Spacer(16, 1);
            }
            items[12] = this.joinSpacerA;
            items[13] = getCountryLabel();
            items[14] = getJoinCountryOptions();
            if (this.joinSpacerC == null) {
                this.joinSpacerC = new Spacer(16, 1);
            }
            items[15] = this.joinSpacerC;
            this.joinForm = new Form("انضمام للتعارف", items);
            if (this.joinBackCommand == null) {
                this.joinBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.joinForm.addCommand(this.joinBackCommand);
            if (this.joinSubmitCommand == null) {
                this.joinSubmitCommand = new Command("انضمام", Command.OK, 0);
            }
            this.joinForm.addCommand(this.joinSubmitCommand);
            this.joinForm.setCommandListener(this);
        }
        return this.joinForm;
    }

    private StringItem getGenderLabel() {
        if (this.genderLabel == null) {
            this.genderLabel = new StringItem("", "جنسك");
            this.genderLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.genderLabel;
    }

    /**
     * POPUP with two entries. The all-false flags leave the first selected until getSectionList
     * applies displayMode.
     */
    private ChoiceGroup getGenderOptions() {
        if (this.genderOptions == null) {
            this.genderOptions = new ChoiceGroup("", Choice.POPUP);
            this.genderOptions.append("ذكر", null);
            this.genderOptions.append("انثى", null);
            this.genderOptions.setSelectedFlags(new boolean[]{false, false});
        }
        return this.genderOptions;
    }

    private StringItem getAgeLabel() {
        if (this.ageLabel == null) {
            this.ageLabel = new StringItem("", "عمرك", Item.PLAIN);
            this.ageLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.ageLabel;
    }

    /**
     * Empty until fillAges adds the ages 10 to 90 in order.
     */
    private ChoiceGroup getAgeOptions() {
        if (this.ageOptions == null) {
            this.ageOptions = new ChoiceGroup("", Choice.POPUP);
            this.ageOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.ageOptions;
    }

    private StringItem getCountryLabel() {
        if (this.countryLabel == null) {
            this.countryLabel = new StringItem("", "الدولة");
            this.countryLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.countryLabel;
    }

    /**
     * Filled by fillCountries with one entry for each catalog country and no any entry.
     */
    private ChoiceGroup getJoinCountryOptions() {
        if (this.joinCountryOptions == null) {
            this.joinCountryOptions = new ChoiceGroup("", Choice.POPUP);
            this.joinCountryOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.joinCountryOptions;
    }

    private StringItem getJoinIntroLabel() {
        if (this.joinIntroLabel == null) {
            this.joinIntroLabel = new StringItem("",
                    "حدد مواصفاتك ثم اضغط على انضمام من قائمة الخيارات ليتمكن بقية المستخدمين من التواصل معك\n");
            this.joinIntroLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.joinIntroLabel.setFont(getSmallFont());
        }
        return this.joinIntroLabel;
    }

    /**
     * The search form is assembled once from 22 items: intro and spacer, three label and choice
     * pairs for the other person, then gender, minimum age, maximum age, country and presence
     * blocks separated by spacers.
     */
    public final Form getSearchForm() {
        if (this.searchForm == null) {
            Item[] items = new Item[22];
            items[0] = getSearchIntroLabel();
            if (this.searchSpacerA == null) {
                this.searchSpacerA = new Spacer(16, 1);
            }
            items[1] = this.searchSpacerA;
            if (this.otherGoalLabel == null) {
                this.otherGoalLabel = new StringItem("", "الهدف من انضمام الطرف الآخر للتعارف");
            }
            items[2] = this.otherGoalLabel;
            items[3] = getRelationOptions();
            if (this.otherMaritalLabel == null) {
                this.otherMaritalLabel = new StringItem("", "الحالة الإجتماعية للطرف الآخر");
            }
            items[4] = this.otherMaritalLabel;
            items[5] = getMaritalOptionsAny();
            if (this.otherOccupationLabel == null) {
                this.otherOccupationLabel = new StringItem("", "عمل الطرف الآخر");
            }
            items[6] = this.otherOccupationLabel;
            items[7] = getOccupationOptionsAny();
            items[8] = getSearchGenderLabel();
            items[9] = getSearchGenderOptions();
            if (this.searchSpacerC == null) {
                this.searchSpacerC = new Spacer(16, 1);
            }
            items[10] = this.searchSpacerC;
            items[11] = getMinAgeLabel();
            items[12] = getMinAgeOptions();
            if (this.searchSpacerB == null) {
                this.searchSpacerB = new Spacer(16, 1);
            }
            items[13] = this.searchSpacerB;
            items[14] = getMaxAgeLabel();
            items[15] = getMaxAgeOptions();
            if (this.searchSpacerE == null) {
                this.searchSpacerE = new Spacer(16, 1);
            }
            items[16] = this.searchSpacerE;
            items[17] = getSearchCountryLabel();
            items[18] = getSearchCountryOptions();
            if (this.searchSpacerD == null) {
                this.searchSpacerD = new Spacer(16, 1);
            }
            items[19] = this.searchSpacerD;
            items[20] = getPresenceLabel();
            items[21] = getPresenceOptions();
            this.searchForm = new Form("خيارات البحث", items);
            if (this.searchBackCommand == null) {
                this.searchBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.searchForm.addCommand(this.searchBackCommand);
            if (this.searchCommand == null) {
                this.searchCommand = new Command("بحث", Command.OK, 0);
            }
            this.searchForm.addCommand(this.searchCommand);
            this.searchForm.setCommandListener(this);
        }
        return this.searchForm;
    }

    private StringItem getSearchIntroLabel() {
        if (this.searchIntroLabel == null) {
            this.searchIntroLabel = new StringItem("",
                    "حدد المواصفات التي ترغبها  في الطرف الآخر ثم اضغط على\n\"بحث\"\nمن قائمة الخيارات\n");
            this.searchIntroLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.searchIntroLabel.setFont(getSmallFont());
        }
        return this.searchIntroLabel;
    }

    private StringItem getSearchGenderLabel() {
        if (this.searchGenderLabel == null) {
            this.searchGenderLabel = new StringItem("", "الجنس");
            this.searchGenderLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.searchGenderLabel;
    }

    /**
     * Three entries, with the last (any) selected by default. commandAction maps its indices to
     * "m", "f" and "99".
     */
    private ChoiceGroup getSearchGenderOptions() {
        if (this.searchGenderOptions == null) {
            this.searchGenderOptions = new ChoiceGroup("", Choice.POPUP);
            this.searchGenderOptions.append("ذكر", null);
            this.searchGenderOptions.append("انثى", null);
            this.searchGenderOptions.append("لا يهم", null);
            this.searchGenderOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.searchGenderOptions.setSelectedFlags(new boolean[]{false, false, true});
        }
        return this.searchGenderOptions;
    }

    private StringItem getMinAgeLabel() {
        if (this.minAgeLabel == null) {
            this.minAgeLabel = new StringItem("", "الحد الادنى للعمر");
            this.minAgeLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.minAgeLabel;
    }

    /**
     * The minimum and maximum age groups are filled by fillAges with the same 81 entries.
     */
    private ChoiceGroup getMinAgeOptions() {
        if (this.minAgeOptions == null) {
            this.minAgeOptions = new ChoiceGroup("", Choice.POPUP);
            this.minAgeOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.minAgeOptions;
    }

    private StringItem getMaxAgeLabel() {
        if (this.maxAgeLabel == null) {
            this.maxAgeLabel = new StringItem("", "الحد الاعظمي للعمر");
            this.maxAgeLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.maxAgeLabel;
    }

    private ChoiceGroup getMaxAgeOptions() {
        if (this.maxAgeOptions == null) {
            this.maxAgeOptions = new ChoiceGroup("", Choice.POPUP);
            this.maxAgeOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.maxAgeOptions;
    }

    private StringItem getSearchCountryLabel() {
        if (this.searchCountryLabel == null) {
            this.searchCountryLabel = new StringItem("", "الدولة");
            this.searchCountryLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.searchCountryLabel;
    }

    /**
     * Filled by fillCountries with every catalog country plus a final any entry.
     */
    private ChoiceGroup getSearchCountryOptions() {
        if (this.searchCountryOptions == null) {
            this.searchCountryOptions = new ChoiceGroup("", Choice.POPUP);
            this.searchCountryOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.searchCountryOptions;
    }

    private StringItem getPresenceLabel() {
        if (this.presenceLabel == null) {
            this.presenceLabel = new StringItem("", "حالة التواجد بجارسي");
            this.presenceLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.presenceLabel;
    }

    /**
     * Three entries, with the last (any) selected by default. Index 1 corresponds to the code "2",
     * not "1".
     */
    private ChoiceGroup getPresenceOptions() {
        if (this.presenceOptions == null) {
            this.presenceOptions = new ChoiceGroup("", Choice.POPUP);
            this.presenceOptions.append("متصل", null);
            this.presenceOptions.append("غير متصل", null);
            this.presenceOptions.append("لا يهم", null);
            this.presenceOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.presenceOptions.setSelectedFlags(new boolean[]{false, false, true});
        }
        return this.presenceOptions;
    }

    /**
     * The upgrade command is added through getRankPhotoCommand so that fillRankLevels can later
     * remove this exact instance. removeCommand only matches the same Command object.
     */
    public final Form getRankPhotoForm() {
        if (this.rankPhotoForm == null) {
            this.rankPhotoForm = new Form("ترقية صورة ملفي",
                    new Item[]{getCurrentPhotoLabel(), getProfilePhotoField(), getRankPhotoText(), getRankLevelOptions()});
            if (this.rankPhotoBackCommand == null) {
                this.rankPhotoBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.rankPhotoForm.addCommand(this.rankPhotoBackCommand);
            this.rankPhotoForm.addCommand(getRankPhotoCommand());
            this.rankPhotoForm.setCommandListener(this);
        }
        return this.rankPhotoForm;
    }

    private StringItem getRankPhotoText() {
        if (this.rankPhotoText == null) {
            this.rankPhotoText = new StringItem("",
                    "لترقية صورة ملفك اختر الصورة المرادة  أدناه ثم اضغط على ترقية من قائمة الخيارات\n\n\n",
                    Item.PLAIN);
            this.rankPhotoText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.rankPhotoText.setFont(getSmallFont());
        }
        return this.rankPhotoText;
    }

    /**
     * EXCLUSIVE and empty until fillRankLevels adds one entry for each higher level.
     */
    private ChoiceGroup getRankLevelOptions() {
        if (this.rankLevelOptions == null) {
            this.rankLevelOptions = new ChoiceGroup("", Choice.EXCLUSIVE);
            this.rankLevelOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return this.rankLevelOptions;
    }

    /**
     * The initial text is overwritten with the chosen cost line before the confirmation form is
     * shown.
     */
    private StringItem getRankInfoLabel() {
        if (this.rankInfoLabel == null) {
            this.rankInfoLabel = new StringItem("", "sssss\nهل انت متأكد من عملية الترقية؟\n");
            this.rankInfoLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.rankInfoLabel;
    }

    /**
     * Single shared instance, so the form can add it here and fillRankLevels can remove it.
     */
    private Command getRankPhotoCommand() {
        if (this.rankPhotoCommand == null) {
            this.rankPhotoCommand = new Command("ترقية", Command.OK, 0);
        }
        return this.rankPhotoCommand;
    }

    /**
     * getChatMenuList doubles the preferred height measured from whatever text this item holds at
     * that moment. If the chat menu is built first, that height comes from this long initial text.
     */
    private StringItem getNameConfirmText() {
        if (this.nameConfirmText == null) {
            this.nameConfirmText = new StringItem("",
                    "هل انت متأكد من حماية الاسم؟\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز\nز");
            this.nameConfirmText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.nameConfirmText;
    }

    private StringItem getAlertOnMessageLabel() {
        if (this.alertOnMessageLabel == null) {
            this.alertOnMessageLabel = new StringItem("", "تنبيه عند استلام رسالة\n");
            this.alertOnMessageLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.alertOnMessageLabel;
    }

    /**
     * Two entries, with the first (on) selected by default. commandAction maps index 0 to "1".
     */
    private ChoiceGroup getAlertOnMessageOptions() {
        if (this.alertOnMessageOptions == null) {
            this.alertOnMessageOptions = new ChoiceGroup("", Choice.EXCLUSIVE);
            this.alertOnMessageOptions.append("تشغيل", null);
            this.alertOnMessageOptions.append("ايقاف", null);
            this.alertOnMessageOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.alertOnMessageOptions.setSelectedFlags(new boolean[]{true, false});
        }
        return this.alertOnMessageOptions;
    }

    private StringItem getAlertOnPresenceLabel() {
        if (this.alertOnPresenceLabel == null) {
            this.alertOnPresenceLabel = new StringItem("", "تنبيه عند دخول\\خروج جهة اتصال");
            this.alertOnPresenceLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return this.alertOnPresenceLabel;
    }

    private ChoiceGroup getAlertPresenceOptions() {
        if (this.alertPresenceOptions == null) {
            this.alertPresenceOptions = new ChoiceGroup("", Choice.EXCLUSIVE);
            this.alertPresenceOptions.append("تشغيل", null);
            this.alertPresenceOptions.append("ايقاف", null);
            this.alertPresenceOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.alertPresenceOptions.setSelectedFlags(new boolean[]{true, false});
        }
        return this.alertPresenceOptions;
    }

    /**
     * Thirteen entries in a fixed order, matched by text in commandAction. The flags array below
     * must have one element for each entry, or setSelectedFlags throws.
     */
    public final List getChatMenuList() {
        if (this.chatMenuList == null) {
            this.chatMenuList = new List("قسم الدردشة", List.IMPLICIT);
            this.chatMenuList.append("جهات الاتصال", null);
            this.chatMenuList.append("المحادثات الحالية", null);
            this.chatMenuList.append("قسم التعارف", null);
            this.chatMenuList.append("رومات", null);
            this.chatMenuList.append("سماحية إضافتي من الروم", null);
            this.chatMenuList.append("سماحية إضافتي من رقم جوالي", null);
            this.chatMenuList.append("سماحية إضافتي من رقم يوزري", null);
            this.chatMenuList.append("تغيير حالتي", getStatusIcon());
            this.chatMenuList.append("اسمي المستعار", null);
            this.chatMenuList.append("صورة ملفي", null);
            this.chatMenuList.append("لون اسمي", null);
            this.chatMenuList.append("تنبيهات", null);
            this.chatMenuList.append("تنبيه الوميض", null);
            if (this.chatMenuBackCommand == null) {
                this.chatMenuBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.chatMenuList.addCommand(this.chatMenuBackCommand);
            this.chatMenuList.setCommandListener(this);
            this.chatMenuList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // All false, so the first entry is selected by default, as in the other implicit
            // lists.
            this.chatMenuList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false, false,
                    false, false, false, false});
            // fit the text items to the screen width
            getCurrentPhotoLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getCurrentPhotoLabel().getPreferredHeight() + 30);
            // Every label gets a width 45 less than the login menu list. For example, a 240-pixel
            // list gives 195. Heights are the current preferred height plus padding: +30, +100, or
            // doubled with a left shift by 1.
            getProtectInfo().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getProtectInfo().getPreferredHeight() + 100);
            getGenderLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getGenderLabel().getPreferredHeight());
            getAgeLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAgeLabel().getPreferredHeight());
            getCountryLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getCountryLabel().getPreferredHeight());
            getJoinIntroLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getJoinIntroLabel().getPreferredHeight() + 30);
            getSearchIntroLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getSearchIntroLabel().getPreferredHeight());
            getSearchGenderLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getSearchGenderLabel().getPreferredHeight());
            getMinAgeLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getMinAgeLabel().getPreferredHeight());
            getMaxAgeLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getMaxAgeLabel().getPreferredHeight());
            getSearchCountryLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getSearchCountryLabel().getPreferredHeight());
            getPresenceLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getPresenceLabel().getPreferredHeight());
            getRankPhotoText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getRankPhotoText().getPreferredHeight());
            // The shift by 1 doubles the preferred height. For example, 40 becomes 80.
            getRankInfoLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getRankInfoLabel().getPreferredHeight() << 1);
            getNameConfirmText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getNameConfirmText().getPreferredHeight() << 1);
            getAlertOnMessageLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAlertOnMessageLabel().getPreferredHeight() + 30);
            getAlertOnPresenceLabel().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAlertOnPresenceLabel().getPreferredHeight());
            getAliasInfo().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAliasInfo().getPreferredHeight() + 30);
            // backTargetDesign is static, so it is set through the class name. The same value is
            // set again when the contacts entry is opened.
            ScreenRegistry.getContactController();
            ContactController.backTargetDesign = "ChatDesign";
        }
        return this.chatMenuList;
    }

    /**
     * Shows the default photo until the chat menu handler sets the icon for the current level. The
     * alt text is used if the image cannot be rendered.
     */
    private ImageItem getProfilePhotoField() {
        if (this.profilePhotoField == null) {
            this.profilePhotoField = new ImageItem("", getDefaultPhoto(), Item.LAYOUT_DEFAULT, "<Missing Image>");
        }
        return this.profilePhotoField;
    }

    /**
     * If createImage throws IOException, the field stays null and ImageItem receives null. The
     * load is tried again on the next call.
     */
    private Image getDefaultPhoto() {
        if (this.cachedPhoto == null) {
            try {
                this.cachedPhoto = Image.createImage("/img/mig/4.png");
            } catch (IOException e) {
            }
        }
        return this.cachedPhoto;
    }

    private StringItem getAliasInfo() {
        if (this.aliasInfo == null) {
            this.aliasInfo = new StringItem("",
                    "اسمك المستعار الحالي هو\nsasdasd\nاختر الاسم المطلوب ثم اضغط على حفظ من قائمة الخيارات\n");
            this.aliasInfo.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.aliasInfo.setFont(getSmallFont());
        }
        return this.aliasInfo;
    }

    /**
     * Loaded like the default photo: a failed load leaves null, so the menu entry has no icon, and
     * the next call retries.
     */
    private Image getStatusIcon() {
        if (this.statusIcon == null) {
            try {
                this.statusIcon = Image.createImage("/img/status/2.PNG");
            } catch (IOException e) {
            }
        }
        return this.statusIcon;
    }

    /**
     * EXCLUSIVE, with the first entry (on) selected by default. The chosen state is stored only
     * when the back command is used.
     */
    private List getFlashList() {
        if (this.flashList == null) {
            this.flashList = new List("تنبيه بالوميض", List.EXCLUSIVE);
            this.flashList.append("تشغيل", null);
            this.flashList.append("ايقاف", null);
            if (this.flashBackCommand == null) {
                this.flashBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.flashList.addCommand(this.flashBackCommand);
            this.flashList.setCommandListener(this);
            this.flashList.setSelectedFlags(new boolean[]{true, false});
        }
        return this.flashList;
    }

    /**
     * Two entries whose text commandAction matches: protect a new name, and switch to another
     * protected name.
     */
    private List getAliasMenu() {
        if (this.aliasMenu == null) {
            this.aliasMenu = new List("اسمي المستعار", List.IMPLICIT);
            this.aliasMenu.append("حماية اسم جديد", null);
            this.aliasMenu.append("تبديل اسمي المستعار", null);
            if (this.aliasMenuBackCommand == null) {
                this.aliasMenuBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.aliasMenu.addCommand(this.aliasMenuBackCommand);
            this.aliasMenu.setCommandListener(this);
            this.aliasMenu.setSelectedFlags(new boolean[]{false, false});
        }
        return this.aliasMenu;
    }

    private StringItem getCurrentPhotoLabel() {
        if (this.currentPhotoLabel == null) {
            this.currentPhotoLabel = new StringItem("", "صورة ملفي الحالية هي\n");
            this.currentPhotoLabel.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.currentPhotoLabel.setFont(getSmallFont());
        }
        return this.currentPhotoLabel;
    }

    /**
     * Three entries whose index is sent as the join goal and restored from ChatUtils.chatMode.
     */
    private ChoiceGroup getWantOptions() {
        if (this.wantOptions == null) {
            this.wantOptions = new ChoiceGroup("", Choice.POPUP);
            this.wantOptions.append("أرغب بصداقة فقط", null);
            this.wantOptions.append("أرغب بزواج فقط", null);
            this.wantOptions.append("أرغب بصداقة أو زواج", null);
            this.wantOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.wantOptions.setSelectedFlags(new boolean[]{false, false, false});
        }
        return this.wantOptions;
    }

    /**
     * Three entries whose index is sent on join and restored from ChatUtils.readReceipt.
     */
    private ChoiceGroup getMaritalOptions() {
        if (this.maritalOptions == null) {
            this.maritalOptions = new ChoiceGroup("", Choice.POPUP);
            this.maritalOptions.append("أعزب \\ عزباء", null);
            this.maritalOptions.append("متزوج \\ متزوجة", null);
            this.maritalOptions.append("منفصل \\ منفصلة", null);
            this.maritalOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.maritalOptions.setSelectedFlags(new boolean[]{false, false, false});
        }
        return this.maritalOptions;
    }

    /**
     * Twelve entries (indices 0 to 11), sent on join and restored from ChatUtils.fontSize. The
     * search group uses the same order with an extra any entry at the end.
     */
    private ChoiceGroup getOccupationOptions() {
        if (this.occupationOptions == null) {
            this.occupationOptions = new ChoiceGroup("", Choice.POPUP);
            this.occupationOptions.append("موظف", null);
            this.occupationOptions.append("أستاذ", null);
            this.occupationOptions.append("طبيب", null);
            this.occupationOptions.append("مهندس", null);
            this.occupationOptions.append("إدارة أعمال", null);
            this.occupationOptions.append("سكرتاريا", null);
            this.occupationOptions.append("تجارة", null);
            this.occupationOptions.append("محل أو مهنة", null);
            this.occupationOptions.append("أعمال حرة", null);
            this.occupationOptions.append("آخر", null);
            this.occupationOptions.append("طالب", null);
            this.occupationOptions.append("بدون عمل", null);
            this.occupationOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.occupationOptions.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false, false, false,
                    false, false});
        }
        return this.occupationOptions;
    }

    /**
     * Three entries, restored from rollFlag and sent as the search relation index.
     */
    private ChoiceGroup getRelationOptions() {
        if (this.relationOptions == null) {
            this.relationOptions = new ChoiceGroup("", Choice.POPUP);
            this.relationOptions.append("صداقة فقط", null);
            this.relationOptions.append("زواج فقط", null);
            this.relationOptions.append("صداقة أو زواج", null);
            this.relationOptions.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.relationOptions.setSelectedFlags(new boolean[]{false, false, false});
        }
        return this.relationOptions;
    }

    /**
     * Same three statuses as the join group plus a final any entry, which is selected by default.
     */
    private ChoiceGroup getMaritalOptionsAny() {
        if (this.maritalOptionsAny == null) {
            this.maritalOptionsAny = new ChoiceGroup("", Choice.POPUP);
            this.maritalOptionsAny.append("أعزب \\ عزباء", null);
            this.maritalOptionsAny.append("متزوج \\ متزوجة", null);
            this.maritalOptionsAny.append("منفصل \\ منفصلة", null);
            this.maritalOptionsAny.append("لا يهم", null);
            this.maritalOptionsAny.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.maritalOptionsAny.setSelectedFlags(new boolean[]{false, false, false, true});
        }
        return this.maritalOptionsAny;
    }

    /**
     * Same twelve entries as the join group plus any at index 12, which is selected by default.
     */
    private ChoiceGroup getOccupationOptionsAny() {
        if (this.occupationOptionsAny == null) {
            this.occupationOptionsAny = new ChoiceGroup("", Choice.POPUP);
            this.occupationOptionsAny.append("موظف", null);
            this.occupationOptionsAny.append("أستاذ", null);
            this.occupationOptionsAny.append("طبيب", null);
            this.occupationOptionsAny.append("مهندس", null);
            this.occupationOptionsAny.append("إدارة أعمال", null);
            this.occupationOptionsAny.append("سكرتاريا", null);
            this.occupationOptionsAny.append("تجارة", null);
            this.occupationOptionsAny.append("محل أو مهنة", null);
            this.occupationOptionsAny.append("أعمال حرة", null);
            this.occupationOptionsAny.append("آخر", null);
            this.occupationOptionsAny.append("طالب", null);
            this.occupationOptionsAny.append("بدون عمل", null);
            this.occupationOptionsAny.append("لا يهم", null);
            this.occupationOptionsAny.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.occupationOptionsAny.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false, false, false,
                    false, false, true});
        }
        return this.occupationOptionsAny;
    }

    /**
     * EXCLUSIVE list whose first entry means not allowed. No stored setting is read here, so the
     * all-false flags always start on the first entry.
     */
    public final List getPermitMobileList() {
        if (this.permitMobileList == null) {
            this.permitMobileList = new List("", List.EXCLUSIVE);
            this.permitMobileList.append("عدم السماح للغير بإضافتي من رقم جوالي", null);
            this.permitMobileList.append("السماح بإضافتي من رقم جوالي", null);
            if (this.permitMobileBackCommand == null) {
                this.permitMobileBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.permitMobileList.addCommand(this.permitMobileBackCommand);
            if (this.permitMobileApplyCommand == null) {
                this.permitMobileApplyCommand = new Command("تطبيق التعديلات", Command.OK, 0);
            }
            this.permitMobileList.addCommand(this.permitMobileApplyCommand);
            this.permitMobileList.setCommandListener(this);
            this.permitMobileList.setSelectedFlags(new boolean[]{false, false});
        }
        return this.permitMobileList;
    }

    /**
     * Same layout as the mobile list: entry 0 disallows and entry 1 allows. Apply sends the
     * matching "addPermitionId" task.
     */
    public final List getPermitIdList() {
        if (this.permitIdList == null) {
            this.permitIdList = new List("", List.EXCLUSIVE);
            this.permitIdList.append("عدم السماح للغير بإضافتي من رقم يوزري", null);
            this.permitIdList.append("السماح بإضافتي من رقم يوزري", null);
            if (this.permitIdBackCommand == null) {
                this.permitIdBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.permitIdList.addCommand(this.permitIdBackCommand);
            if (this.permitIdApplyCommand == null) {
                this.permitIdApplyCommand = new Command("تطبيق التعديلات", Command.OK, 0);
            }
            this.permitIdList.addCommand(this.permitIdApplyCommand);
            this.permitIdList.setCommandListener(this);
            this.permitIdList.setSelectedFlags(new boolean[]{false, false});
        }
        return this.permitIdList;
    }

    /**
     * Same layout as the other permission lists, using "addPermitionRoom" tasks.
     */
    public final List getPermitRoomList() {
        if (this.permitRoomList == null) {
            this.permitRoomList = new List("", List.EXCLUSIVE);
            this.permitRoomList.append("عدم السماح للغير بإضافتي من الروم", null);
            this.permitRoomList.append("السماح بإضافتي من الروم", null);
            if (this.permitRoomBackCommand == null) {
                this.permitRoomBackCommand = new Command("عودة", Command.BACK, 0);
            }
            this.permitRoomList.addCommand(this.permitRoomBackCommand);
            if (this.permitRoomApplyCommand == null) {
                this.permitRoomApplyCommand = new Command("تطبيق التعديلات", Command.OK, 0);
            }
            this.permitRoomList.addCommand(this.permitRoomApplyCommand);
            this.permitRoomList.setCommandListener(this);
            this.permitRoomList.setSelectedFlags(new boolean[]{false, false});
        }
        return this.permitRoomList;
    }

    // offers every status except the current one
    private void fillStatusList() {
        // Clearing is wrapped in try, so any exception from deleteAll is ignored and the rebuild
        // continues.
        try {
            getStatusList().deleteAll();
        } catch (Exception e) {
        }
        // The codes are cleared together with the entries, so index i in both stays the same
        // status.
        this.statusValues.removeAllElements();
        // At most one of the three codes equals myState, so two or three entries remain. For
        // example, myState "2" leaves "0" and "1". A value outside 0 to 2 keeps all three.
        if (!ChatUtils.myState.equals("0")) {
            getStatusList().append("متاح", ChatUtils.getStatusImage("0"));
            this.statusValues.addElement("0");
        }
        if (!ChatUtils.myState.equals("1")) {
            getStatusList().append("مشغول", ChatUtils.getStatusImage("1"));
            this.statusValues.addElement("1");
        }
        if (!ChatUtils.myState.equals("2")) {
            getStatusList().append("ظهور دون اتصال", ChatUtils.getStatusImage("2"));
            this.statusValues.addElement("2");
        }
        // Selecting index 0 is possible because the list always has at least two entries at this
        // point.
        getStatusList().setSelectedIndex(0, true);
    }

    // lists the protected names other than the current alias
    private void fillAliasChoices() {
        // The info text shows the decrypted current nickname.
        String message = "اسمك المستعار الحالي هو" + "\n";
        message = message + ChatUtils.decryptText(ChatUtils.currentNickname);
        message = message + "\n";
        message = message + "اختر الاسم المطلوب ثم اضغط على حفظ من قائمة الخيارات";
        getAliasInfo().setText(message);
        try {
            getAliasChoice().deleteAll();
        } catch (Exception e) {
        }
        // The Vector is cleared alongside the choice so that later appends keep both aligned.
        this.nameValues.removeAllElements();
        for (int i = 0; i < ChatUtils.reservedNicknames.size(); i++) {
            // Comparison uses the raw stored strings, so the current name is skipped only when it
            // equals a reserved entry exactly. Duplicate reserved entries would each be listed.
            if (!ChatUtils.currentNickname.equals((String) ChatUtils.reservedNicknames.elementAt(i))) {
                getAliasChoice().append(ChatUtils.decryptText((String) ChatUtils.reservedNicknames.elementAt(i)), null);
                this.nameValues.addElement(ChatUtils.reservedNicknames.elementAt(i));
            }
        }
    }

    private void fillSymbols() {
        // One entry for each element of ChatUtils.smileImages, labelled from 1 and using image key
        // i.
        for (int i = 0; i < ChatUtils.smileImages.length; i++) {
            getSymbolList().append((i + 1) + " ", ChatUtils.getSmileImage(i + ""));
        }
        getSymbolList().setSelectedIndex(0, true);
    }

    public final void updateJoinIntro() {
        // Only userNick "false" shows the not-yet-joined text. Any other value shows the
        // already-joined text.
        if (ChatUtils.userNick.equals("false")) {
            getJoinIntroLabel().setText("حدد مواصفاتك ثم اضغط على انضمام من قائمة الخيارات ليتمكن بقية المستخدمين من التواصل معك");
        } else {
            getJoinIntroLabel().setText("تم انضمامك مسبقا, يمكن تحديث بياناتك ادناه ثم الضغط على انضمام من قائمة الخيارات");
        }
    }

    private void fillCountries() {
        // rollDelay holds the saved search country index, and ChatUtils.hideOffline holds the join
        // country index as a string.
        String country = ChatUtils.rollDelay;
        // resetSectionList builds the list again: the groups are emptied before they are filled
        getJoinCountryOptions().deleteAll();
        getSearchCountryOptions().deleteAll();
        // an empty or "99" country means any country, the entry after the list
        if (country.equals("") || country.equals("99")) {
            // For example, with 20 catalog countries, "" or "99" becomes "20", which is the index
            // of the any entry appended after the loop. Any other value must be numeric, or
            // parseInt throws.
            country = RegionCatalog.catalog.size() + "";
        }
        int selectedCountry = Integer.parseInt(country);
        for (int i = 0; i < RegionCatalog.catalog.size(); i++) {
            getJoinCountryOptions().append(RegionCatalog.countryName(i), null);
            getSearchCountryOptions().append(RegionCatalog.countryName(i), null);
            // The join country is matched by string, so a saved "05" would match no index and the
            // first entry would stay selected.
            if ((i + "").equals(ChatUtils.hideOffline)) {
                getJoinCountryOptions().setSelectedIndex(i, true);
            }
            if (i == selectedCountry) {
                getSearchCountryOptions().setSelectedIndex(i, true);
            }
        }
        getSearchCountryOptions().append("لا يهم", null);
        // The any entry is selected only when selectedCountry equals the catalog size. A larger
        // number selects nothing in the loop and is not caught here.
        if (RegionCatalog.catalog.size() == selectedCountry) {
            getSearchCountryOptions().setSelectedIndex(RegionCatalog.catalog.size(), true);
        }
    }

    // ages 10 to 90
    private void fillAges() {
        try {
            getAgeOptions().deleteAll();
            getMinAgeOptions().deleteAll();
            getMaxAgeOptions().deleteAll();
            // 81 entries give ages 10 to 90. Index i holds age i plus 10, and every caller that
            // converts between age and index relies on this offset.
            for (int i = 0; i < 81; i++) {
                getAgeOptions().append((i + 10) + "", null);
                getMinAgeOptions().append((i + 10) + "", null);
                getMaxAgeOptions().append((i + 10) + "", null);
            }
            // Saved ages map back as the value minus 10. For example, "18" gives index 8. A value
            // out of range or not numeric throws and is printed, and the later preselections in
            // this try are skipped.
            getMinAgeOptions().setSelectedIndex(Integer.parseInt(ChatUtils.rollStep) - 10, true);
            getMaxAgeOptions().setSelectedIndex(Integer.parseInt(ChatUtils.rollLimit) - 10, true);
            getAgeOptions().setSelectedIndex(Integer.parseInt(ChatUtils.pageSize) - 10, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // lists the photo levels above the current one; the top level has a fixed cost
    private void fillRankLevels() {
        try {
            // Clearing errors are ignored, as in the other fill methods.
            getRankLevelOptions().deleteAll();
        } catch (Exception e) {
        }
        this.costLevels.removeAllElements();
        // vibrationMode is the current level. A non-numeric value throws here, which the chat menu
        // handler catches.
        int level = Integer.parseInt(ChatUtils.vibrationMode);
        // At the top level (the last index of migImages) there is nothing to buy, so the upgrade
        // command and its text are removed and no entries are added.
        if (ChatUtils.vibrationMode.equals((ChatUtils.migImages.length - 1) + "")) {
            getRankPhotoForm().removeCommand(getRankPhotoCommand());
            getRankPhotoText().setText("");
            return;
        }
        // For example, with 6 images and current level 2: level 3 costs 50, level 4 costs 100, and
        // the loop stops at level 5, which is added after the loop at 50000.
        while (true) {
            level++;
            if (level >= ChatUtils.migImages.length - 1) {
                break;
            }
            this.costLevels.addElement(level + "");
            // The cost is 50 points for each level above the current one: (level - current) * 50.
            int cost = level * 50 - Integer.parseInt(ChatUtils.vibrationMode) * 50;
            getRankLevelOptions().append("التكلفة  " + cost + " " + "نقطة",
                    ChatUtils.loadIconImage(level + ""));
        }
        // After the loop, level equals the top index, which is always offered at the fixed cost of
        // 50000.
        this.costLevels.addElement(level + "");
        getRankLevelOptions().append("التكلفة  " + 50000 + " " + "نقطة",
                ChatUtils.loadIconImage(level + ""));
    }

    // rebuilds the section list without the join or withdraw entry that does not apply
    public final void resetSectionList() {
        // Setting the field to null forces getSectionList to build a new list and run its settings
        // seeding again.
        this.sectionList = null;
        getSectionList();
        for (int i = 0; i < getSectionList().size(); i++) {
            // A joined user (userNick "true") loses the join entry. Any other value removes the
            // withdraw entry. Only one entry is removed, and the loop returns straight after
            // deleting it.
            if (ChatUtils.userNick.equals("true")) {
                if (getSectionList().getString(i).equals("انضمام للتعارف")) {
                    getSectionList().delete(i);
                    return;
                }
            } else if (getSectionList().getString(i).equals("سحب انضمامي")) {
                getSectionList().delete(i);
                return;
            }
        }
    }
}
