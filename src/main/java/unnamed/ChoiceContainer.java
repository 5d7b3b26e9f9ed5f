package unnamed;

/**
 * The part of a ChoiceScreen that stays in its form.
 */
final class ChoiceContainer extends BaseTag {

    ChoiceContainer(ChoiceScreen choice, String tag) {
        super(tag);
    }
}
