/*
 * Plain data holder with public mutable fields and no behaviour; callers read and write the fields
 * directly.
 */
package unnamed;

public final class GiftRecord {
    public boolean read;
    public long date;
    public String author;
    public String sign;
    public String title;
    public String body;
    public long startTime;
    public long endTime;
    public long extra;
}
