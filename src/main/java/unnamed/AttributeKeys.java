/*
 * Holds the shared metadata keys as static constants, so each key exists once and is compared by
 * identity wherever it is used. Most keys come from MetadataKey.create with a name and a value
 * class. The group_by and tags keys are built from their own key subclasses instead.
 */
package unnamed;

public abstract class AttributeKeys {

    public static final MetadataKey groupByKey;
    public static final MetadataKey forcedKey;
    public static final MetadataKey tagsKey;
    public static final MetadataKey stackSizeKey;
    public static final MetadataKey ratelimitPeriodKey;
    public static final MetadataKey skippedKey;
    public static final MetadataKey causeKey = MetadataKey.create("cause", Throwable.class);
    public static final MetadataKey ratelimitCountKey = MetadataKey.create("ratelimit_count", Integer.class);
    public static final MetadataKey samplingCountKey = MetadataKey.create("sampling_count", Integer.class);

    static {
        // Static initializers run in source order, so the cause, ratelimit_count and
        // sampling_count keys above are already set when this block runs.
        MetadataKey metadataKeyCreate = MetadataKey.create("ratelimit_period", TimeSpan.class);
        ratelimitPeriodKey = metadataKeyCreate;
        MetadataKey metadataKeyCreate2 = MetadataKey.create("skipped", Integer.class);
        skippedKey = metadataKeyCreate2;
        // The third constructor argument is true here and false for the tags key.
        GroupByKey groupByKey2 = new GroupByKey("group_by", Object.class, true);
        groupByKey = groupByKey2;
        MetadataKey metadataKeyCreate3 = MetadataKey.create("forced", Boolean.class);
        forcedKey = metadataKeyCreate3;
        TagsKey tagsKey2 = new TagsKey("tags", TagSet.class, false);
        tagsKey = tagsKey2;
        MetadataKey metadataKeyCreate4 = MetadataKey.create("stack_size", StackTraceSize.class);
        stackSizeKey = metadataKeyCreate4;
    }
}
