/*
 * Plain holder for one hierarchy row, with one getter and one setter per column and no validation.
 * setType and setParent accept any int, and the string fields stay null until set.
 */
package app.model;

/**
 * A row of the hierarchy table: a folder (type 0), a note (type 1) or a checklist (type 2) under
 * the folder whose id is parent (0 for the root).
 */
public class ExpenseItem {
    private int id;
    /**
     * Time is kept as two separate longs, a UTC value and an offset, beside the zone's name and id
     * as strings; nothing here combines them into a local time.
     */
    private long timeUtc;
    private long timeOffset;
    private String timezoneName;
    private String timezoneId;
    private int type;
    /**
     * Only the parent's int id is held, not the parent object, so reaching the parent means
     * looking up that id elsewhere.
     */
    private int parent;
    private String title;
    private int status;
    private int star;
    /**
     * Stored exactly as given; this class does no hashing or checking.
     */
    private String hashPassword;
    /**
     * An int as the caller sets it; no conversion happens here.
     */
    private int color;
    private String note;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimeUtc() {
        return timeUtc;
    }

    public void setTimeUtc(long timeUtc) {
        this.timeUtc = timeUtc;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getHashPassword() {
        return hashPassword;
    }

    public void setHashPassword(String hashPassword) {
        this.hashPassword = hashPassword;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
