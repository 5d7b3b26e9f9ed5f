package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

/**
 * Frame that lists the people found by the last friends search. lastReply holds the search
 * reply after its "ok": one record of seven tokens per person, "<userId> <encName> <photo>
 * <colour> <m|f> <age> <countryIndex>". Selecting a person opens a private conversation with them.
 */
public final class SearchResultsScreen implements Filter {
    public static String lastReply = "";

    private MainScreen screenLayout = new MainScreen();
    private ScrollPane resultsPane = new ScrollPane();
    private Vector results = new Vector();

    public SearchResultsScreen() {
        try {
            this.screenLayout.setAttribute("style", "layout:borderlayout;");
            this.screenLayout.setTitle("نتائج البحث");
            this.resultsPane.setAttribute("style", "layout-data:bld(center)");
            this.screenLayout.addChild(this.resultsPane);
            TextItem menuItemBack = new TextItem();
            menuItemBack.setText("عودة");
            this.screenLayout.getSecondMenu().addChild(menuItemBack);
            this.screenLayout.getSecondMenu().setCommandName("back_SearchResultsScreen");
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the rows from lastReply and makes this screen current. A record that does not
     * parse ends the list there.
     */
    public final void refresh() {
        // no row keeps the focus, so the first new row takes it rather than the menu bar
        this.screenLayout.getFocusManager().setFocusTarget(null);
        this.resultsPane.removeAllChildren();
        this.results.removeAllElements();
        try {
            Tokenizer tokenizer = new Tokenizer(lastReply == null ? "" : lastReply);
            while (tokenizer.hasMoreTokens()) {
                String userId = tokenizer.nextToken();
                String name = tokenizer.nextToken();
                String photo = tokenizer.nextToken();
                String color = tokenizer.nextToken();
                String gender = tokenizer.nextToken().equals("f") ? "انثى" : "ذكر";
                String age = tokenizer.nextToken();
                String country = RegionCatalog.countryName(Integer.parseInt(tokenizer.nextToken()));
                RoomInfo info = ContactList.hexToText(userId);
                if (info == null) {
                    info = new RoomInfo(name, photo, color, false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "2", "Jar-c", userId);
                }

                MenuItem row = new MenuItem();
                row.setAttribute("style", Messages.getAlign());
                TextItem rowText = new TextItem();
                rowText.setText(ChatUtils.decryptText(name) + " - " + gender + " - " + age + " - " + country);
                row.addChild(rowText);
                row.setCommandName("open_SearchResultsScreen_" + this.results.size());
                this.resultsPane.addChild(row);
                this.results.addElement(info);
            }
        } catch (Exception e) {
        }

        if (this.results.size() == 0) {
            TextItem emptyText = new TextItem();
            emptyText.setText("لم يتم العثور على اي نتيجة للمواصفات المطلوبة");
            emptyText.setAttribute("style", "align:center");
            this.resultsPane.addChild(emptyText);
        }

        this.screenLayout.setCurrent();
    }

    public final boolean accepts(Object event) {
        try {
            if ("back_SearchResultsScreen".equals(event)) {
                Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getProfileScreen().getSectionList());
                return false;
            }

            if (event instanceof String && ((String) event).startsWith("open_SearchResultsScreen_")) {
                String index = ((String) event).substring("open_SearchResultsScreen_".length());
                RoomInfo info = (RoomInfo) this.results.elementAt(Integer.parseInt(index));
                if (!Jarc.chatConversationsScreen.visible) {
                    org.kalmeo.kuix.core.e.a().addFrame(Jarc.chatConversationsScreen);
                } else {
                    Jarc.chatConversationsScreen.show();
                }

                ChatConversationsScreen.openConversation(info);
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }

    public final void reset() {
        this.refresh();
    }
}
