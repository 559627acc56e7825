/*
 * Implements the library loader delegate with the platform's System calls. It maps between plain
 * library names and lib*.so file names and reports the device's ABIs.
 */
package unnamed;

import android.os.Build;

public final class NativeLibraryLoader implements LibraryLinker.LibraryLoaderDelegate {
    @Override
    public String mapLibraryName(String libName) {
        // Names already in lib*.so form pass through unchanged; others go through
        // System.mapLibraryName, so foo becomes libfoo.so on Android.
        if (!libName.startsWith("lib") || !libName.endsWith(".so")) {
            return System.mapLibraryName(libName);
        }
        return libName;
    }

    @Override
    public String unmapLibraryName(String fileName) {
        // Strips three characters from each end without checking them: libfoo.so gives foo.
        return fileName.substring("lib".length(), fileName.length() - ".so".length());
    }

    @Override
    public String[] getSupportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Only when SUPPORTED_ABIS is empty does it fall back to CPU_ABI, adding CPU_ABI2 when
        // that isn't empty.
        if (abis.length > 0) {
            return abis;
        }
        String secondAbi = Build.CPU_ABI2;
        if (!StringUtils2.isEmpty(secondAbi)) {
            return new String[]{Build.CPU_ABI, secondAbi};
        }
        return new String[]{Build.CPU_ABI};
    }

    @Override
    public void load(String libFilePath) {
        System.load(libFilePath);
    }

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}
