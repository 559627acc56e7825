/*
 * Protobuf lite message holding three enum fields, platform, resolution and symbology, each stored
 * as its int code. Each Builder setter calls h() and then routes through the static setter on the
 * wrapped message b, which stores the enum's zza() code. The getters map the stored int back
 * through zza(int) and return UNRECOGNIZED for codes the enum does not know. i() is the message's
 * dispatch method: it returns a new instance, a builder, message info, the default instance, a
 * lazily created parser or a constant byte, chosen through the sks.a table.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageFormatOptions extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Created and registered with GeneratedMessageLite in the static block. It is shared by
     * newBuilder, getDefaultInstance and getSharedInstance, and holds all-zero codes.
     */
    private static final ImageFormatOptions DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published by one thread under the class lock in case 5 is seen by
     * other threads without locking.
     */
    private static volatile fap PARSER = null;
    private int platform_;
    private int resolution_;
    private int symbology_;

    public final static class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * The lls argument is never read; i() case 2 calls this with null.
         */
        public Builder(final lls ignored) {
            this();
        }

        public Builder() {
            super(ImageFormatOptions.getDefaultInstance());
        }

        public final ImageFormatOptions.Builder setPlatform(final xjs platform) {
            // h() runs before every mutation of b, so each setter follows the same call order.
            this.h();
            ImageFormatOptions.setPlatform((ImageFormatOptions)this.b, platform);
            return this;
        }

        public final ImageFormatOptions.Builder setResolution(final gks resolution) {
            this.h();
            ImageFormatOptions.setResolution((ImageFormatOptions)this.b, resolution);
            return this;
        }

        public final ImageFormatOptions.Builder setSymbology(final dks symbology) {
            this.h();
            ImageFormatOptions.setSymbology((ImageFormatOptions)this.b, symbology);
            return this;
        }
    }
    static {
        GeneratedMessageLite.registerDefaultInstance(ImageFormatOptions.class, DEFAULT_INSTANCE = new ImageFormatOptions());
    }

    public ImageFormatOptions() {
        this.platform_ = 0;
        this.resolution_ = 0;
        this.symbology_ = 0;
    }

    public static void setPlatform(final ImageFormatOptions imageFormatOptions, final xjs platform) {
        imageFormatOptions.platform_ = platform.zza();
    }

    public static void setResolution(final ImageFormatOptions imageFormatOptions, final gks resolution) {
        imageFormatOptions.resolution_ = resolution.zza();
    }

    public static void setSymbology(final ImageFormatOptions imageFormatOptions, final dks symbology) {
        imageFormatOptions.symbology_ = symbology.zza();
    }

    public static ImageFormatOptions.Builder newBuilder() {
        // Builders come from the default instance's x(), not from the constructors directly.
        return (ImageFormatOptions.Builder)ImageFormatOptions.DEFAULT_INSTANCE.x();
    }

    public static ImageFormatOptions getDefaultInstance() {
        return ImageFormatOptions.DEFAULT_INSTANCE;
    }

    public static ImageFormatOptions getSharedInstance() {
        return ImageFormatOptions.DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(final int method, final Object first, final Object second) {
        // method is 1-based, so it is shifted down by one before indexing sks.a, whose entry picks
        // the case.
        switch (sks.a[method - 1]) {
            case 1: {
                return new ImageFormatOptions();
            }
            case 2: {
                return new ImageFormatOptions.Builder(null);
            }
            case 3: {
                return GeneratedMessageLite.newMessageInfo(ImageFormatOptions.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 4: {
                return ImageFormatOptions.DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked creation: the first read takes no lock, and the re-read under the
                // class lock ensures only one parser is built when two threads race past the first
                // check.
                final fap parser = ImageFormatOptions.PARSER;
                if (parser == null) {
                    synchronized (ImageFormatOptions.class) {
                        final fap lockedParser = ImageFormatOptions.PARSER;
                        if (lockedParser == null) {
                            ImageFormatOptions.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(ImageFormatOptions.DEFAULT_INSTANCE);
                        }
                        return ImageFormatOptions.PARSER;
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            default: {
                // throw null raises a NullPointerException for any table value outside 1 to 6.
                throw null;
            }
        }
    }

    public final xjs getPlatform() {
        final xjs value;
        // A code that xjs does not know makes zza return null, so callers get UNRECOGNIZED instead
        // of null; resolution and symbology below follow the same rule.
        return ((value = xjs.zza(this.platform_)) == null) ? xjs.UNRECOGNIZED : value;
    }

    public final gks getResolution() {
        final gks value;
        return ((value = gks.zza(this.resolution_)) == null) ? gks.UNRECOGNIZED : value;
    }

    public final dks getSymbology() {
        final dks value;
        return ((value = dks.zza(this.symbology_)) == null) ? dks.UNRECOGNIZED : value;
    }
}
