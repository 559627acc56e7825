/*
 * Builds the objects that read device, storage, sensor, input, build and package details, each
 * wrapped around an Android system service or the app Context. The two public entry points group
 * these sources: one into a DeviceInfoCollector and one into a PlatformInfo. Service lookups go
 * through runSafely, so a source may receive null where a lookup failed. runSafely finds a helper
 * method by reflection and treats a kotlin.Result failure from it as null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.os.Environment
import android.os.StatFs
import java.lang.reflect.Method

/**
 * Holds no state of its own, so every call builds fresh sources. Each system service is fetched
 * again on every call.
 */
internal object DeviceInfoProvider {

    @JvmStatic
    fun createDeviceInfoCollector(context: Context): DeviceInfoCollector {
        // Argument order must match the DeviceInfoCollector constructor: settings reader, then
        // content resolver source, then runtime info.
        return DeviceInfoCollector(
            createSettingsResolverSource(context),
            createContentResolverSource(context),
            createRuntimeInfo()
        )
    }

    @JvmStatic
    fun createPlatformInfo(context: Context): PlatformInfo {
        // The ActivityManager is fetched twice for one PlatformInfo: once inside
        // createMemoryAndActivityInfo and once in createActivityManagerSource.
        return PlatformInfo(
            createTelemetryInfo(),
            createMemoryAndActivityInfo(context),
            createSensorSource(context),
            createInputSource(context),
            createPackageInfoSource(context),
            createBuildInfo(),
            createActivityManagerSource(context),
            createCameraSource()
        )
    }

    @JvmStatic
    fun createRuntimeInfo(): RuntimeInfo {
        return RuntimeInfo()
    }

    @JvmStatic
    fun createTelemetryInfo(): CpuInfoReader {
        return CpuInfoReader()
    }

    @JvmStatic
    fun createMemoryAndActivityInfo(context: Context): MemoryAndActivityInfo {
        // The safe cast yields null rather than throwing if the service has another type. This
        // differs from the hard cast used for the same service further down.
        val activityManager = runSafely {
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        }
        val internalStorageStats = runSafely {
            // Reads the system partition; a StatFs exception is turned into null by runCatching.
            runCatching { StatFs(Environment.getRootDirectory().absolutePath) }.getOrNull()
        }
        val externalStorageStats = runSafely {
            // Only the mounted and mounted read-only states go on to read statistics; any other
            // state gives null.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED &&
                Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED_READ_ONLY
            ) {
                // External storage is neither mounted nor mounted read-only
                return@runSafely null
            }
            // externalCacheDir itself can be null when external storage is unavailable.
            val cacheDir = runCatching { context.externalCacheDir }.getOrNull()

            if (cacheDir == null || !cacheDir.exists() || !cacheDir.canRead()) {
                // No readable external cache directory to take statistics from
                return@runSafely null
            }
            runCatching { StatFs(cacheDir.absolutePath) }.getOrNull()
        }
        // Any of the three values may be null.
        return MemoryAndActivityInfoImpl(activityManager, internalStorageStats, externalStorageStats)
    }

    @JvmStatic
    fun createSensorSource(context: Context): SensorListProvider {
        return SensorListProvider(
            runSafely {
                // A hard cast: a wrong service type throws ClassCastException inside the block
                // given to runSafely.
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
        )
    }

    @JvmStatic
    fun createCameraSource(): CameraSource {
        return CameraSource()
    }

    @JvmStatic
    fun createInputSource(context: Context): InputDeviceSource {
        return InputDeviceSource(
            runSafely {
                context.getSystemService(Context.INPUT_SERVICE) as InputManager
            }
        )
    }

    @JvmStatic
    fun createBuildInfo(): BuildInfoReader {
        return BuildInfoReaderImpl()
    }

    @JvmStatic
    fun createContentResolverSource(context: Context): ContentResolverSource {
        return ContentResolverSource(runSafely { context.contentResolver })
    }

    @JvmStatic
    fun createSettingsResolverSource(context: Context): AndroidIdReader {
        return AndroidIdReader(runSafely { context.contentResolver })
    }

    @JvmStatic
    fun createActivityManagerSource(context: Context): ActivityInfoProvider {
        return ActivityInfoProvider(
            runSafely {
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
        )
    }

    @JvmStatic
    fun createPackageInfoSource(context: Context): PackageInfoSource {
        return PackageInfoSource(context)
    }

    /**
     * Runs [block] through the safe-call helper that is looked up by reflection and returns
     * its value, or null when the helper reports a failed result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> runSafely(block: () -> T): T? {
        val result = try {
            // The cached lookup is tried first, with resolve as the fallback. The parameter list
            // is long, boolean, boolean, Function0, int and Object, which matches the six
            // arguments passed to invoke below.
            val method = (MethodResolver.findCached(373658851)
                ?: MethodResolver.resolve(
                    0.toChar(), 52, 904, 532045125, false, "D8871",
                    arrayOf<Class<*>?>(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )) as Method
            // Default-argument bridge: mask 7 leaves the first three parameters at their defaults
            method.invoke(null, 0L, false, false, block, 7, null)
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the helper in InvocationTargetException, so
            // the cause is rethrown to surface the original. A Throwable with no cause is rethrown
            // unchanged.
            throw e.cause ?: e
        }
        // The helper returns an unboxed kotlin.Result, so a failure arrives as Result.Failure
        return if (result?.javaClass?.name == "kotlin.Result\$Failure") null else result as T?
    }
}
