/*
 * Output options that carry a target file. The builder checks the file, records it on an internal
 * builder, and wraps the built internal value in FileOutputOptions. The getter, equality, hashing
 * and text all delegate to that internal value, so two options are equal exactly when their
 * internal values are.
 */
package unnamed;

import java.io.File;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
final public class FileOutputOptions extends OutputOptions {

    public static final class FileOutputOptionsBuilder extends OutputOptionsBuilder {
        public final FileOutputOptionsInternal.FileOutputOptionsInternalBuilder internalBuilder;

        public FileOutputOptionsBuilder(File file) {
            super(new DefaultOptions.DefaultOptionsBuilder());
            // A null file is rejected here with a descriptive message before anything is recorded.
            Preconditions3.checkNotNull(file, "File can't be null.");
            // The cast requires the base builder held by the superclass to be a
            // FileOutputOptionsInternalBuilder, because the file is set through it.
            internalBuilder = (FileOutputOptionsInternal.FileOutputOptionsInternalBuilder) baseBuilder;
            internalBuilder.setFile(file);
        }


        public FileOutputOptions build() {
            return new FileOutputOptions(internalBuilder.build());
        }
    }

    public abstract static class FileOutputOptionsInternal extends OutputOptionsInternal {
        public abstract File getFile();

        public abstract static class FileOutputOptionsInternalBuilder extends OutputOptionsInternal
                .OutputOptionsInternalBuilder {
            public abstract FileOutputOptionsInternal build();
            public abstract FileOutputOptionsInternalBuilder setFile(File value);
        }
    }

    public final FileOutputOptionsInternal internal;

    public FileOutputOptions(FileOutputOptionsInternal internal) {
        super(internal);
        this.internal = internal;
    }

    public File getFile() {
        return internal.getFile();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FileOutputOptions)) {
            return false;
        }

        return internal.equals(((FileOutputOptions) o).internal);
    }

    @Override
    public int hashCode() {
        return internal.hashCode();
    }

    @Override
    public String toString() {
        // Reuses the internal text and renames only its first class-name mention, so
        // "FileOutputOptionsInternal{file=a}" becomes "FileOutputOptions{file=a}".
        return internal.toString().replaceFirst("FileOutputOptionsInternal",
                "FileOutputOptions");
    }
}
