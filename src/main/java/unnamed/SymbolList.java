/*
 * SymbolList holds a size and a list of PriceEntry values, and PriceEntry holds flags, a name, an
 * offset and a length. Each class creates one default instance in its static block and registers
 * it with GeneratedMessage, and each builder starts from that instance. dynamicMethod answers
 * requests by mapping the method number through MethodSwitch.CASES to a new instance, a new
 * builder, message info, the default instance, a lazily created parser or the byte 1. Each builder
 * setter calls copyOnWrite() and then a static setter on instance.
 */
package unnamed;

public final class SymbolList extends GeneratedMessage implements MessageOrBuilder{
    /**
     * Written once under the class lock and read without it; volatile makes the stored parser
     * visible to every thread.
     */
    private static volatile MessageParser parser;
    private static final SymbolList DEFAULT_INSTANCE;
    private int size_;
    /**
     * Starts as the shared empty list; addEntry swaps in a mutable copy before the first add.
     */
    private ProtoList vals_ = GeneratedMessage.emptyProtobufList();

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is 1-based, so it is shifted down by one to index MethodSwitch.CASES, whose value
        // selects the case.
        switch (MethodSwitch.CASES[method - 1]) {
            case 1:
                return new SymbolList();
            case 2:
                return new SymbolListBuilder();
            case 3: {
                Object[] objects = {"", "", PriceEntry.class};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Reads the volatile field once, then locks and checks again, so at most one
                // parser is stored even when threads race.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (SymbolList.class) {
                        current = parser;
                        if (current == null) {
                            current = new GeneratedMessage.DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }
                return current;
            }
            case 6:
                return (byte) 1;
            default:
                // throw null raises a NullPointerException for any case value not handled above.
                throw null;
        }
    }

    public static final class PriceEntry extends GeneratedMessage implements MessageOrBuilder{
        private static volatile MessageParser parser;
        private static final PriceEntry DEFAULT_INSTANCE;
        private int flags_;
        private String name_ = "";
        private int offset_;
        private int length_;

        public static void setLength(PriceEntry entry, int value) {
            entry.length_ = value;
        }

        public static void setName(PriceEntry entry, String value) {
            // getClass() throws NullPointerException on null, so a null name is rejected before
            // the field changes.
            value.getClass();
            entry.name_ = value;
        }

        public static void setOffset(PriceEntry entry, ByteSource2 value) {
            // Only the number taken from the argument is stored, not the argument.
            entry.offset_ = value.getNumber();
        }

        public static void setFlags(PriceEntry entry, IntSource value) {
            entry.flags_ = value.getNumber();
        }

        public static PriceEntry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int method, Object arg0, Object arg1) {
            switch (MethodSwitch.CASES[method - 1]) {
                case 1:
                    return new PriceEntry();
                case 2:
                    return new PriceEntryBuilder();
                case 3: {
                    Object[] objects = {"", "", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE,
                            "", objects);
                }
                case 4:
                    return DEFAULT_INSTANCE;
                case 5: {
                    MessageParser current = parser;
                    if (current == null) {
                        synchronized (PriceEntry.class) {
                            current = parser;
                            if (current == null) {
                                current = new GeneratedMessage.DefaultInstanceParser(DEFAULT_INSTANCE);
                                parser = current;
                            }
                        }
                    }
                    return current;
                }
                case 6:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static final class PriceEntryBuilder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder{
            public final PriceEntryBuilder setLength(int value) {
                // Each builder setter calls copyOnWrite() before passing instance to the static
                // setter, and new setters should keep that order.
                copyOnWrite();
                PriceEntry.setLength((PriceEntry) instance, value);
                return this;
            }

            public final PriceEntryBuilder setName(String value) {
                copyOnWrite();
                PriceEntry.setName((PriceEntry) instance, value);
                return this;
            }


            public final PriceEntryBuilder setOffset(ByteSource2 value) {
                copyOnWrite();
                PriceEntry.setOffset((PriceEntry) instance, value);
                return this;
            }

            public final PriceEntryBuilder setFlags(IntSource value) {
                copyOnWrite();
                PriceEntry.setFlags((PriceEntry) instance, value);
                return this;
            }


            public PriceEntryBuilder() {
                // Each builder begins from the registered default instance.
                super(PriceEntry.getDefaultInstance());
            }

        }

        public static PriceEntryBuilder newBuilder() {
            // The cast assumes createBuilder returns a PriceEntryBuilder.
            return (PriceEntryBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        static {
            // The default instance is created and registered when the class initializes, before
            // getDefaultInstance can return it.
            DEFAULT_INSTANCE = new PriceEntry();
            GeneratedMessage.registerDefaultInstance(PriceEntry.class, DEFAULT_INSTANCE);
        }
    }

    public static final class SymbolListBuilder extends GeneratedMessage.GeneratedBuilder implements MessageOrBuilder{
        public final SymbolListBuilder setSize(int value) {
            copyOnWrite();
            SymbolList.setSize((SymbolList) instance, value);
            return this;
        }

        public final SymbolListBuilder addEntry(PriceEntry value) {
            copyOnWrite();
            SymbolList.addEntry((SymbolList) instance, value);
            return this;
        }

        public SymbolListBuilder() {
            super(SymbolList.getDefaultInstance());
        }
    }

    public static void setSize(SymbolList message, int i) {
        message.size_ = i;
    }

    public static void addEntry(SymbolList message, PriceEntry value) {
        // Rejects a null entry with a NullPointerException before the list is touched.
        value.getClass();
        ProtoList vals = message.vals_;
        // Copies only when the list is not modifiable, as with the initial empty list; later adds
        // go to that same copy.
        if (!vals.isModifiable()) {
            message.vals_ = GeneratedMessage.mutableCopy(vals);
        }
        message.vals_.add(value);
    }


    public static SymbolList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static SymbolListBuilder newBuilder() {
        return (SymbolListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Same default-instance setup as PriceEntry.
        SymbolList defaultInstance = new SymbolList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SymbolList.class, defaultInstance);
    }
}
