package unnamed;

/**
 * A source of data values for a LinkedNode.
 */
public interface LookupSource {
    LookupResult find(String key);
}
