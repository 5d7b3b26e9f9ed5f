/*
 * Turns HTML-like parse callbacks into children of a TextArea. Text passed to setPendingText is
 * held until the next tag, then appended word by word in a style built from the bold, italic and
 * underline depth counters. An "a" tag becomes a hyperlink button whose command is goUrl(href),
 * and an "img" tag with src becomes a PictureElement. Closing br, p and div tags insert break
 * elements.
 */
package unnamed;

import java.util.Hashtable;

final class RichTextParser implements TextHandler {
    /**
     * These are depth counters, not flags: in <b><b>x</b>y</b>, y is still bold because the depth
     * is back to 1, not 0.
     */
    private short boldDepth;
    private short italicDepth;
    private short underlineDepth;
    private String pendingText;
    private String linkUrl;
    private final TextArea target;

    RichTextParser(TextArea target) {
        this.target = target;
        this.boldDepth = 0;
        this.italicDepth = 0;
        this.underlineDepth = 0;
        this.pendingText = null;
        this.linkUrl = null;
    }

    public final void handleStartTag(String tag, Hashtable attributes) {
        // Flushed before any counter changes, so the held text keeps the style that was in force
        // when it was read.
        this.flushPendingText();
        if ("b".equals(tag) || "strong".equals(tag)) {
            ++this.boldDepth;
            return;
        }

        if ("i".equals(tag)) {
            ++this.italicDepth;
            return;
        }

        if ("u".equals(tag)) {
            ++this.underlineDepth;
            return;
        }

        Object value;
        // An "a" tag without href sets no URL, so its end tag still builds a hyperlink button but
        // gives it no command.
        if ("a".equals(tag) && (value = attributes.get("href")) != null) {
            this.linkUrl = (String) value;
            return;
        }

        if ("img".equals(tag) && (value = attributes.get("src")) != null) {
            PictureElement image = (new PictureElement()).setSource((String) value);
            this.target.addChild(image);
        }

    }

    /**
     * The flag is ignored. A second call before the next tag replaces the held text rather than
     * adding to it.
     */
    public final void setPendingText(String text, boolean flag) {
        this.pendingText = text;
    }

    public final void handleEndTag(String tag) {
        // Link text is not flushed through the style counters; it becomes the button label as is,
        // and is then dropped.
        if ("a".equals(tag)) {
            ButtonElement link = new ButtonElement("hyperlink");
            TextItem label = (new TextItem()).setText(this.pendingText);
            link.addChild(label);
            if (this.linkUrl != null) {
                link.setCommandName(new StringBuffer().append("goUrl(").append(this.linkUrl).append(")").toString());
                this.linkUrl = null;
            }

            this.target.addChild(link);
            this.pendingText = null;
        } else {
            this.flushPendingText();
            // br adds one break. p and div add a break, a single-space text item and a second
            // break. Other unknown end tags only flush.
            if (!"br".equals(tag) && !"p".equals(tag) && !"div".equals(tag)) {
                if ("b".equals(tag) || "strong".equals(tag)) {
                    --this.boldDepth;
                    return;
                }

                if ("i".equals(tag)) {
                    --this.italicDepth;
                    return;
                }

                if ("u".equals(tag)) {
                    --this.underlineDepth;
                    return;
                }
            } else {
                BaseTag lineBreak = new BaseTag("break");
                this.target.addChild(lineBreak);
                if ("p".equals(tag) || "div".equals(tag)) {
                    TextItem spacer = (new TextItem()).setText(" ");
                    this.target.addChild(spacer);
                    lineBreak = new BaseTag("break");
                    this.target.addChild(lineBreak);
                    return;
                }
            }

        }
    }

    public final void handleEndDocument() {
    }

    private void flushPendingText() {
        if (this.pendingText != null) {
            // style bits: 1 = bold, 2 = italic, 4 = underline
            int style = 0;
            // Example: bold and underline both open give 1 | 4 = 5.
            if (this.boldDepth != 0) {
                style = 1;
            }

            if (this.italicDepth != 0) {
                style |= 2;
            }

            if (this.underlineDepth != 0) {
                style |= 4;
            }

            TextArea.appendWordsTo(this.target, this.pendingText, style);
            this.pendingText = null;
        }

    }
}
