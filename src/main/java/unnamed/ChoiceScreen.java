/*
 * Choice widget that, when selected, swaps the current screen for its own selection screen holding
 * a scrollable radio group, and later restores the earlier screen. handleSelect saves that screen
 * and its cleanupWhenRemoved flag, and restorePreviousScreen puts both back, so the two run as a
 * pair. Package-level static helpers expose the focus manager, last focused tag and container to
 * other classes.
 */
package unnamed;

public final class ChoiceScreen extends BaseElement {
    private final BaseTag container;
    private final MainScreen screen;
    private final RadioGroup radioGroup;
    private MainScreen savedScreen;
    private boolean wasActive = false;
    private BaseScanner focusManager = null;
    private BaseTag lastFocused;

    public ChoiceScreen() {
        super("choice");
        // The container, screen and radio group are built once here and reached by name through
        // findChild.
        this.container = new ChoiceContainer(this, "choicecontainer");
        super.addChild(this.container);
        this.screen = new ChoiceMainScreen(this, "choicescreen");
        this.screen.showEditMenus();
        this.screen.setTitle(org.kalmeo.kuix.core.e.a_8("الرجاء الاختيار"));
        ScrollPane scrollPane = new ScrollPane();
        this.screen.addChild(scrollPane);
        this.radioGroup = new ChoiceRadioGroup(this, "choiceradiogroup");
        scrollPane.addChild(this.radioGroup);
    }

    public final boolean setAttribute(String name, String value) {
        if ("title".equals(name)) {
            this.screen.setTitle(value);
            return true;
        } else {
            return super.setAttribute(name, value);
        }
    }

    public final BaseTag findChild(String name) {
        if ("choicecontainer".equals(name)) {
            return this.container;
        } else if ("choicescreen".equals(name)) {
            return this.screen;
        } else {
            return "choiceradiogroup".equals(name) ? this.radioGroup : super.findChild(name);
        }
    }

    public final LayoutElement getLayoutManager() {
        return GridLayout.DEFAULT;
    }

    public final BaseTag findChildDeep(String name) {
        BaseTag found;
        // The selection screen is searched first, so a match there hides any same-named tag under
        // this element.
        return (found = this.screen.findChildDeep(name)) == null ? super.findChildDeep(name) : found;
    }

    /**
     * Child tags passed in are not attached; the element's children come only from the
     * constructor.
     */
    public final BaseTag addChild(BaseTag child) {
        return this;
    }

    public final void onShow() {
        super.onShow();
        this.screen.onShow();
    }

    public final boolean handleSelect() {
        Anchor anchor;
        if ((anchor = org.kalmeo.kuix.core.e.a_3().a_2()) != null) {
            // Focus is released from the container before the switch, and only when a focus
            // manager has been set.
            if (this.focusManager != null)
                this.focusManager.releaseFocus(this.container);
            this.savedScreen = anchor.getCurrentScreen();
            // The flag is cleared while the selection screen is current, and its old value is kept
            // in wasActive for the restore.
            this.wasActive = this.savedScreen.cleanupWhenRemoved;
            this.savedScreen.cleanupWhenRemoved = false;
            anchor.setCurrentScreen(this.screen);
        }
        return super.handleSelect();
    }

    static BaseScanner getFocusManager(ChoiceScreen choice) {
        return choice.focusManager;
    }

    static BaseTag getLastFocused(ChoiceScreen choice) {
        return choice.lastFocused;
    }

    static BaseTag setLastFocused(ChoiceScreen choice, BaseTag lastFocused) {
        choice.lastFocused = lastFocused;
        return lastFocused;
    }

    // Brings back the screen that was current before the choice was shown.
    static void restorePreviousScreen(ChoiceScreen choice) {
        if (choice.savedScreen != null) {
            choice.savedScreen.setCurrent();
            choice.savedScreen.cleanupWhenRemoved = choice.wasActive;
            // Clearing the saved screen makes a second restore call do nothing.
            choice.savedScreen = null;
        }
    }

    static BaseTag getContainer(ChoiceScreen choice) {
        return choice.container;
    }

    static BaseScanner setFocusManager(ChoiceScreen choice, BaseScanner focusManager) {
        choice.focusManager = focusManager;
        return focusManager;
    }
}
