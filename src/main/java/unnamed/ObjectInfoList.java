/*
 * Protobuf-lite message that holds a repeated list of ObjectInfo items and a separate int count.
 * ObjectInfo holds an id, a detector kind and an object type, the last two stored as enum numbers,
 * plus an optional ImageInfo whose presence is tracked by bit 0 of bitField0. Each builder setter
 * calls h() and then the message's static setter on this.b cast to the message type. The protobuf
 * runtime reaches creation, schema, default instance and parser through each class's i(), with the
 * method number mapped to a case by MessageMethodMap.INDEX. Both classes register a default
 * instance at class initialisation, and newBuilder and parseFrom both start from it.
 */
package unnamed;

import java.io.InputStream;
import java.util.List;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ObjectInfoList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final class ObjectInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final class ObjectInfoBuilder extends unnamed.GeneratedBuilder implements MessageLiteOrBuilder {
            /**
             * Every setter here returns the same builder, so calls can be chained.
             */
            public final ObjectInfoBuilder setDetectorKind(DetectorKind detectorKind) {
                this.h();
                ObjectInfo.setDetectorKind(((ObjectInfo)this.b), detectorKind);
                return this;
            }

            public final ObjectInfoBuilder setId(int id) {
                this.h();
                ObjectInfo.setId(((ObjectInfo)this.b), id);
                return this;
            }

            public final ObjectInfoBuilder setImageInfo(ImageInfo imageInfo) {
                this.h();
                ObjectInfo.setImageInfo(((ObjectInfo)this.b), imageInfo);
                return this;
            }

            /**
             * Stores imageInfoBuilder.f(), cast to ImageInfo, and sets the presence bit just as
             * setImageInfo does.
             */
            public final ObjectInfoBuilder setImageInfoBuilder(ImageInfo.Builder imageInfoBuilder) {
                this.h();
                ObjectInfo.setImageInfo(((ObjectInfo)this.b), ((ImageInfo)imageInfoBuilder.f()));
                return this;
            }

            public final ObjectInfoBuilder setObjectType(IntSource objectType) {
                this.h();
                ObjectInfo.setObjectType(((ObjectInfo)this.b), objectType);
                return this;
            }

            /**
             * The tag is ignored. This constructor exists so that i() can create a builder by
             * passing null.
             */
            public ObjectInfoBuilder(ConstructorTag tag) {
                this();
            }

            public ObjectInfoBuilder() {
                super(ObjectInfo.getDefaultInstance());
            }
        }

        /**
         * Bit 0 records that imageInfo was set. No other bit is used here.
         */
        private int bitField0;
        private static final ObjectInfo DEFAULT_INSTANCE;
        private int detectorKind;
        private ImageInfo imageInfo;
        private int objectType;
        /**
         * Created lazily in i() case 5. volatile makes a parser published by one thread visible to
         * the others.
         */
        private static volatile fap PARSER;

        private int id;

        static {
            DEFAULT_INSTANCE = new ObjectInfo();
            // Registering lets the runtime find this default instance by class.
            GeneratedMessageLite.registerDefaultInstance(ObjectInfo.class, DEFAULT_INSTANCE);
        }

        public final DetectorKind getDetectorKind() {
            // forNumber returns null for a number with no constant, which is mapped to
            // UNRECOGNIZED so callers never get null.
            DetectorKind kind = DetectorKind.forNumber(this.detectorKind);
            return kind == null ? DetectorKind.UNRECOGNIZED : kind;
        }

        public final int getId() {
            return this.id;
        }

        public static ObjectInfo getDefaultInstance() {
            return ObjectInfo.DEFAULT_INSTANCE;
        }

        public static ObjectInfoBuilder newBuilder() {
            return (ObjectInfoBuilder)ObjectInfo.DEFAULT_INSTANCE.x();
        }

        /**
         * Never returns null. An unset field yields ImageInfo's default instance, so use
         * hasImageInfo to tell unset apart from set-to-default.
         */
        public final ImageInfo getImageInfo() {
            ImageInfo info = this.imageInfo;
            return info == null ? ImageInfo.getDefaultInstance() : info;
        }

        public final IntSource getObjectType() {
            IntSource type = IntSource.forNumber(this.objectType);
            return type == null ? IntSource.UNRECOGNIZED : type;
        }

        public final boolean hasImageInfo() {
            // Set only by setImageInfo. No method here clears it.
            return (this.bitField0 & 1) != 0;
        }

        @Override
        public final Object i(int method, Object firstArg, Object secondArg) {
            // method is 1-based, so the first method number reads INDEX[0].
            switch(MessageMethodMap.INDEX[method - 1]) {
                case 1: {
                    return new ObjectInfo();
                }
                case 2: {
                    return new ObjectInfoBuilder(null);
                }
                case 3: {
                    return GeneratedMessageLite.newMessageInfo(ObjectInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
                }
                case 4: {
                    return ObjectInfo.DEFAULT_INSTANCE;
                }
                case 5: {
                    // Double-checked locking: the volatile field is read without the lock and read
                    // again inside synchronized, so racing threads still create exactly one
                    // parser.
                    fap parser = ObjectInfo.PARSER;
                    if(parser == null) {
                        synchronized(ObjectInfo.class) {
                            parser = ObjectInfo.PARSER;
                            if(parser == null) {
                                parser = new unnamed.DefaultInstanceParser(ObjectInfo.DEFAULT_INSTANCE);
                                ObjectInfo.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6: {
                    // Case 6 returns the byte 1.
                    return (byte)1;
                }
                default: {
                    throw null;
                }
            }
        }

        public static void setDetectorKind(ObjectInfo objectInfo, DetectorKind kind) {
            // Stores only the number, which getDetectorKind maps back to a constant.
            objectInfo.detectorKind = kind.getNumber();
        }

        public static void setId(ObjectInfo objectInfo, int id) {
            objectInfo.id = id;
        }

        public static void setImageInfo(ObjectInfo objectInfo, ImageInfo info) {
            // getClass() makes a null info throw NullPointerException before any field changes.
            info.getClass();
            objectInfo.imageInfo = info;
            objectInfo.bitField0 |= 1;
        }

        public static void setObjectType(ObjectInfo objectInfo, IntSource type) {
            objectInfo.objectType = type.getNumber();
        }
    }

    public static final class ObjectInfoListBuilder extends unnamed.GeneratedBuilder implements MessageLiteOrBuilder {
        public final ObjectInfoListBuilder addItem(ObjectInfo objectInfo) {
            this.h();
            ObjectInfoList.addItem(((ObjectInfoList)this.b), objectInfo);
            return this;
        }

        public final ObjectInfoListBuilder setCount(int count) {
            this.h();
            ObjectInfoList.setCount(((ObjectInfoList)this.b), count);
            return this;
        }

        public ObjectInfoListBuilder(ConstructorTag tag) {
            this();
        }

        public ObjectInfoListBuilder() {
            super(ObjectInfoList.getDefaultInstance());
        }
    }

    private static final ObjectInfoList DEFAULT_INSTANCE;
    /**
     * Set only through setCount, independently of items. getCount can therefore differ from
     * getItemsCount, which reports the real list length.
     */
    private int count;
    private ProtoList items;
    private static volatile fap PARSER;

    static {
        DEFAULT_INSTANCE = new ObjectInfoList();
        GeneratedMessageLite.registerDefaultInstance(ObjectInfoList.class, DEFAULT_INSTANCE);
    }

    public ObjectInfoList() {
        this.items = GeneratedMessageLite.A();
    }

    public static ObjectInfoList getDefaultInstance() {
        return ObjectInfoList.DEFAULT_INSTANCE;
    }

    public static ObjectInfoListBuilder newBuilder() {
        return (ObjectInfoListBuilder)ObjectInfoList.DEFAULT_INSTANCE.x();
    }

    /**
     * Parses against the default instance, passing the CodedInput through unchanged.
     */
    public static ObjectInfoList parseFrom(InputStream inputStream, CodedInput codedInput) {
        return (ObjectInfoList)GeneratedMessageLite.parseFrom(ObjectInfoList.DEFAULT_INSTANCE, inputStream, codedInput);
    }

    public static ObjectInfoList parseFrom(byte[] bytes, CodedInput codedInput) {
        return (ObjectInfoList)GeneratedMessageLite.parseFrom(ObjectInfoList.DEFAULT_INSTANCE, bytes, codedInput);
    }

    public final int getCount() {
        return this.count;
    }

    public final ObjectInfo getItem(int index) {
        // Casts the stored element. The index is handled by the list's own get.
        return (ObjectInfo)this.items.get(index);
    }

    public final List getItemsList() {
        // Returns the internal list itself, not a copy. Once addItem swaps in a mutable copy, a
        // reference obtained earlier no longer sees new items.
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    @Override
    public final Object i(int method, Object firstArg, Object secondArg) {
        switch(MessageMethodMap.INDEX[method - 1]) {
            case 1: {
                return new ObjectInfoList();
            }
            case 2: {
                return new ObjectInfoListBuilder(null);
            }
            case 3: {
                return GeneratedMessageLite.newMessageInfo(ObjectInfoList.DEFAULT_INSTANCE, "", new Object[]{"", "", ObjectInfo.class});
            }
            case 4: {
                return ObjectInfoList.DEFAULT_INSTANCE;
            }
            case 5: {
                // Same double-checked pattern as in ObjectInfo, locked on this class.
                fap parser = ObjectInfoList.PARSER;
                if(parser == null) {
                    synchronized(ObjectInfoList.class) {
                        parser = ObjectInfoList.PARSER;
                        if(parser == null) {
                            parser = new unnamed.DefaultInstanceParser(ObjectInfoList.DEFAULT_INSTANCE);
                            ObjectInfoList.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }

    public static void setCount(ObjectInfoList objectInfoList, int count) {
        objectInfoList.count = count;
    }

    public static void addItem(ObjectInfoList objectInfoList, ObjectInfo objectInfo) {
        // A null item throws NullPointerException here, leaving the list unchanged.
        objectInfo.getClass();
        ProtoList protoList = objectInfoList.items;
        // Copy the list before writing if it is still the shared immutable one
        if(!protoList.isModifiable()) {
            objectInfoList.items = GeneratedMessageLite.mutableCopy(protoList);
        }
        objectInfoList.items.add(objectInfo);
    }
}
