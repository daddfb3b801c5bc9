package com.android.mltcode.paycertificationapi;

/**
 * A record: read from a received box, as a message, or made and copied with its name, title and
 * the data source it is set on (a cell's extended settings).
 */
public abstract class BaseRecord extends BaseMessage {
    public String name;
    public String title;
    public DataSource settings;

    public BaseRecord(BoxInput input) {
        super(input);
    }

    public BaseRecord() {
        super((BoxType) null);
    }

    /** A record read from the bytes the source supplies; it has no box type. */
    public BaseRecord(ByteSource source) {
        super(new BoxInput(null, source.getBytes()));
    }

    public BaseRecord(BaseRecord other) {
        super(other.getType());
        this.name = other.name;
        this.title = other.title;
        this.settings = other.settings;
    }

    /** The box the record was read from. */
    public BoxInput getRecord() {
        return getInput();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public DataSource getSettings() {
        return settings;
    }
}
