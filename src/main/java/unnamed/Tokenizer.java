/*
 * Splits a string into tokens at any of a set of delimiter characters, the way
 * java.util.StringTokenizer does, and can return each delimiter as its own one-character token. A
 * read position moves forward with each nextToken, and hasMoreTokens stores the next token start
 * so the following nextToken can reuse it. The static start methods do no tokenizing: each shows
 * the processing form and then starts a background task.
 */
package unnamed;

import java.util.NoSuchElementException;

import project.advanced.design.ScreenRegistry;

/**
 * Tokenizes a string with the given delimeters.
 *
 */
public class Tokenizer {
    private int position, length;
    private String text, delimiters;
    /**
     * Highest delimiter character; any character above it is known not to be a delimiter without
     * searching the set.
     */
    private char maxDelimiter;

    /**
     * Token start found by hasMoreTokens, or -1 when none is cached.
     */
    private int markedPosition;
    /**
     * Set when nextToken(delims) swaps the delimiters, so a start cached under the old set is not
     * reused.
     */
    private boolean delimitersChanged;
    private boolean delimitersAsTokens;

    public Tokenizer() {
        
    }

    public static void startTask() {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new ArchiveListThread().start();
    }

    public static void startTaskWithId(long  nid, int conversationTableId) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new FileDeleteThread(nid, conversationTableId).start();
    }

    public static void startLongTask(long key, String e, long time, String mobile, long itemOwnerDbId) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new FileSendThread(key, e, time, mobile, itemOwnerDbId).start();
    }

    public static void startRefresh() {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new FetchRecFilesTask().start();
    }

    public static void startTaskAlt(long  nid, int conversationTableId) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new DeleteRecFileTask(nid, conversationTableId).start();
    }

    public static void startTaskByKey(long itemRid) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new BlockFileSenderTask(itemRid).start();
    }

    public Tokenizer(String text) {
        // Defaults to whitespace delimiters: space, tab, newline, carriage return and form feed.
        this(text, " \t\n\r\f", false);
    }

    public Tokenizer(String text, String delimiters) {
        this(text, delimiters, false);
    }

    public Tokenizer(String text, String delimiters, boolean returnDelims) {
        position = 0;
        markedPosition = -1;
        this.delimitersChanged = false;
        this.text = text;
        length = text.length();
        this.delimiters = delimiters;
        delimitersAsTokens = returnDelims;
        setupDelimiters();
    }
    /**
     * Counts ahead without moving the read position or the cached start.
     */
    public int countTokens() {
        int count = 0;
        int currpos = position;

        while(currpos < length) {
            int start = findTokenStart(currpos);

            if(start >= length) {
                break;
            }

            currpos = findTokenEnd(start);
            count++;
        }
        return count;
    }

    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    public boolean hasMoreTokens() {
        markedPosition = findTokenStart(position);

        if(markedPosition < length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws NoSuchElementException when only delimiters, or nothing, remain.
     */
    public String nextToken() {
        position = ((markedPosition >= 0) && (!delimitersChanged))
        ? markedPosition : findTokenStart(position);

        delimitersChanged = false;
        markedPosition = -1;

        if(position >= length) {
            throw new NoSuchElementException();
        }

        int start = position;
        position = findTokenEnd(start);

        return text.substring(start, position);
    }
    /**
     * The new delimiters stay in force for all later calls.
     */
    public String nextToken(String delims) {
        delimiters = delims;
        delimitersChanged = true;

        setupDelimiters();

        return nextToken();
    }
    // Moves past the characters that are not delimiters
    private int findTokenEnd(int startPos) {
        int position = startPos;

        while(position < length) {
            char c = text.charAt(position);

            if((c > maxDelimiter) || (delimiters.indexOf(c) < 0)) {
                position++;
            } else {
                break;
            }
        }
        // When delimiters are returned as tokens, a scan that found no other characters takes the
        // single delimiter instead, e.g. "a,,b" split on commas gives a, comma, comma, b rather
        // than a and b.
        if(delimitersAsTokens && (startPos == position)) {
            char c = text.charAt(position);

            if((c <= maxDelimiter) && (delimiters.indexOf(c) >= 0)) {
                position++;
            }
        }
        return position;
    }
    private void setupDelimiters() {
        if(delimiters == null) {
            maxDelimiter = 0;
            return;
        }
        char max = 0;

        for(int i = 0; i < delimiters.length(); i++) {
            char c = delimiters.charAt(i);

            if(max < c) {
                max = c;
            }
        }
        maxDelimiter = max;
    }
    // Moves past the delimiter characters
    private int findTokenStart(int startPos) {
        // A null delimiter set passes the constructor but fails here on the first search.
        if(delimiters == null) {
            throw new NullPointerException();
        }
        int position = startPos;

        // When delimiters are returned as tokens, nothing is skipped, since each delimiter is a
        // token itself.
        while(!delimitersAsTokens && (position < length)) {
            char c = text.charAt(position);

            if((c <= maxDelimiter) && (delimiters.indexOf(c) >= 0)) {
                position++;
            } else {
                break;
            }
        }
        return position;
    }
}
