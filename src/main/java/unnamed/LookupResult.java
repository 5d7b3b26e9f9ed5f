package unnamed;

/**
 * A value found by a LookupSource.
 */
public final class LookupResult {
}
