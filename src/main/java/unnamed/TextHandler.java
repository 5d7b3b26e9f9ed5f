package unnamed;

import java.util.Hashtable;

/**
 * Receives what BaseScanner.scan reads from a markup stream.
 */
public interface TextHandler {
    void handleStartTag(String tag, Hashtable attributes);

    void setPendingText(String text, boolean whitespaceOnly);

    void handleEndTag(String tag);

    void handleEndDocument();
}
