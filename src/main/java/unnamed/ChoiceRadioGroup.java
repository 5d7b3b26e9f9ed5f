package unnamed;

/**
 * The options of a ChoiceScreen. Picking one brings back the screen shown before the choice.
 */
final class ChoiceRadioGroup extends RadioGroup {

    private final ChoiceScreen choice;

    ChoiceRadioGroup(ChoiceScreen choice, String tag) {
        super(tag);
        this.choice = choice;
    }

    public final void select(RadioButton button, boolean notify) {
        super.select(button, notify);
        if (notify) {
            ChoiceScreen.restorePreviousScreen(this.choice);
        }
    }
}
