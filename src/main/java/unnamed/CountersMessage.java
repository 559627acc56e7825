/*
 * Holds four repeated fields as a lite protobuf message: two lists of longs and two lists of
 * messages. One default instance is built and registered in the static block. It backs newBuilder,
 * both default-instance getters and the runtime hooks in dynamicMethod. Getters hand out the field
 * lists themselves. Each addAll method makes its list writable before appending, and each clear
 * method swaps in a fresh empty list.
 */
package unnamed;

import java.util.List;
import com.google.protobuf.GeneratedMessageLite;

public final class CountersMessage extends GeneratedMessageLite implements ProtoMessage {
    /**
     * Set once in the static block; newBuilder and dynamicMethod both depend on it being assigned
     * before any call.
     */
    private static final CountersMessage DEFAULT_INSTANCE;
    /**
     * Volatile so a parser published by the double-checked lock in dynamicMethod is seen fully by
     * every thread.
     */
    private static volatile MessageParser parser;
    private ProtoLongList timestamps;
    private ProtoLongList values;
    private ProtoList countTimestamps;
    private ProtoList seriesEntries;

    static {
        CountersMessage countersMessage = new CountersMessage();
        DEFAULT_INSTANCE = countersMessage;
        registerDefaultInstance(CountersMessage.class, countersMessage);
    }

    /**
     * Every list starts from the empty list factories, so getters and counts work before any add,
     * with a count of zero.
     */
    public CountersMessage() {
        this.timestamps = emptyLongList();
        this.values = emptyLongList();
        this.countTimestamps = emptyProtoList();
        this.seriesEntries = emptyProtoList();
    }

    public static SyncConfigBuilder newBuilder() {
        return (SyncConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CountersMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CountersMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int which, Object object, Object object2) {
        // Shifts the selector down by one, so which=1 lands on case 0 and which=7 lands on case 6,
        // the parser case.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // Entries 3 and 5 carry the message classes CountTimestampProto and SeriesEntry;
                // the other entries are strings passed with them to newMessageInfo.
                Object[] objArr = new Object[6];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = CountTimestampProto.class;
                objArr[4] = "";
                objArr[5] = SeriesEntry.class;
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CountersMessage();
            case 4:
                return new SyncConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once, then reads it again under the class lock, so
                // racing callers create at most one LazyParser and all get that same one.
                MessageParser localParser = parser;
                if (localParser == null) {
                    synchronized (CountersMessage.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new LazyParser(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
        }
    }

    /**
     * Returns the field's list itself, not a copy. A later addAll that appends in place shows up
     * in it, while a clear replaces the field and leaves this list as it was.
     */
    public final List getTimestampsList() {
        return this.timestamps;
    }

    public final int getTimestampsCount() {
        return this.timestamps.size();
    }

    public final List getValuesList() {
        return this.values;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final List getCountTimestampsList() {
        return this.countTimestamps;
    }

    public final int getCountTimestampsCount() {
        return this.countTimestamps.size();
    }

    public final List getSeriesEntriesList() {
        return this.seriesEntries;
    }

    public final int getSeriesEntriesCount() {
        return this.seriesEntries.size();
    }

    public final void addAllTimestamps(Iterable iterable) {
        ProtoLongList longList = this.timestamps;
        // A list that reports itself unmodifiable is swapped for a mutable copy before the append;
        // the same step guards the other three addAll methods.
        if (!longList.isModifiable()) {
            this.timestamps = mutableCopyLongList(longList);
        }
        RepeatedFields.addAll(iterable, this.timestamps);
    }

    public final void clearTimestamps() {
        // Assigns a new empty list instead of emptying in place, so a list returned earlier by
        // getTimestampsList keeps its elements.
        this.timestamps = emptyLongList();
    }

    public final void addAllValues(Iterable iterable) {
        ProtoLongList longList = this.values;
        if (!longList.isModifiable()) {
            this.values = mutableCopyLongList(longList);
        }
        RepeatedFields.addAll(iterable, this.values);
    }

    public final void clearValues() {
        this.values = emptyLongList();
    }

    public final void addAllCountTimestamps(Iterable iterable) {
        ProtoList protoList = this.countTimestamps;
        if (!protoList.isModifiable()) {
            this.countTimestamps = mutableCopyProtoList(protoList);
        }
        RepeatedFields.addAll(iterable, this.countTimestamps);
    }

    public final void clearCountTimestamps() {
        this.countTimestamps = emptyProtoList();
    }

    public final void addAllSeriesEntries(Iterable iterable) {
        ProtoList protoList = this.seriesEntries;
        if (!protoList.isModifiable()) {
            this.seriesEntries = mutableCopyProtoList(protoList);
        }
        RepeatedFields.addAll(iterable, this.seriesEntries);
    }

    public final void clearSeriesEntries() {
        this.seriesEntries = emptyProtoList();
    }
}
