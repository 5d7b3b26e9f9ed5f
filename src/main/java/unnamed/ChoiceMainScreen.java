package unnamed;

/**
 * The screen on which a ChoiceScreen lists its options.
 */
final class ChoiceMainScreen extends MainScreen {

    ChoiceMainScreen(ChoiceScreen choice, String tag) {
        super(tag);
    }
}
