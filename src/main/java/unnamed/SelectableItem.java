package unnamed;

/**
 * A row that can take focus (its "hover" state marks the row in use) and runs its command when
 * selected.
 */
public class SelectableItem extends BaseElement {

    public SelectableItem(String tag) {
        super(tag);
    }
}
