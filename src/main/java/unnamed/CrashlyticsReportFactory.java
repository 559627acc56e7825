/*
 * Assembles Crashlytics report models from app metadata, session ids, settings and device state.
 * createBaseReport starts a builder that createReportWithSession finishes with a session event
 * made of application, OS and device info. Exception events take a throwable trimmed by
 * stackTraceTrimmer and turn it into thread lists and a recursive cause chain. ANR events take
 * exit info, which withLogs copies with optional build-id mappings before it is nested into the
 * event. The settings, metadata and trimmer are shared by every builder method.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.google.firebase.crashlytics.internal.common.BuildIdInfo;

public class CrashlyticsReportFactory {
   /**
    * Formatted once in the static block and reused by each session event.
    */
   public static final String sdkVersion;
   /**
    * Lowercase ABI name mapped to the numeric code used by getCpuArchitecture, filled in the
    * static block.
    */
   public static final Map abiCodes;
   public final Context context;
   public final SessionDataProvider sessionData;
   public final AppMetadata reportMetadata;
   public final StackTraceTrimmer stackTraceTrimmer;
   public final SettingsProvider settings;
   /**
    * Supplies process details for exception and ANR data.
    */
   public final ProcessUtils appDataCollector = ProcessUtils.INSTANCE;

   public CrashlyticsReportFactory(Context context, SessionDataProvider sessionData, AppMetadata reportMetadata, StackTraceTrimmer stackTraceTrimmer, SettingsProvider settings) {
      this.context = context;
      this.sessionData = sessionData;
      this.reportMetadata = reportMetadata;
      this.stackTraceTrimmer = stackTraceTrimmer;
      this.settings = settings;
   }

   /**
    * Clamps negative values to zero, for example -5 becomes 0 and 12 stays 12.
    */
   public static long clampNonNegative(long value) {
      return value > 0L ? value : 0L;
   }

   public static int getCpuArchitecture() {
      // Example: "ARM64-V8A" lowercases to "arm64-v8a" and maps to 9.
      String abi = Build.CPU_ABI;
      if (TextUtils.isEmpty((CharSequence)abi)) {
         // An empty or null ABI falls back to code 7, the same value used when the ABI is not in
         // the map.
         return 7;
      } else {
         Integer code = (Integer)abiCodes.get(abi.toLowerCase(Locale.US));
         return code == null ? 7 : code;
      }
   }

   public final CrashlyticsReport.e.d.a_2.c createAppData(CrashlyticsReport.a_2 exitInfo) {
      // Passes three exit-info values to the collector to build the process entry used by ANR
      // data.
      return this.appDataCollector.createProcessInfo(exitInfo.e(), exitInfo.d(), exitInfo.c());
   }

   /**
    * Rebuilds the exit info field by field and attaches a build-id list only when needed.
    */
   public final CrashlyticsReport.a_2 withLogs(CrashlyticsReport.a_2 exitInfo) {
      Object buildIdMappings;
      // The mappings are left null unless collectBuildIds is on in the current settings and the
      // metadata holds at least one entry.
      if (!this.settings.getSettings().featureFlags.collectBuildIds || this.reportMetadata.buildIdInfoList.size() <= 0) {
         buildIdMappings = null;
      } else {
         ArrayList mappings = new ArrayList();
         Iterator iterator = this.reportMetadata.buildIdInfoList.iterator();

         while (iterator.hasNext()) {
            BuildIdInfo info = (BuildIdInfo)iterator.next();
            // Adds one entry per BuildIdInfo, in list order, holding its library name,
            // architecture and build id.
            mappings.add(CrashlyticsReport.a_2.a_3.a().d(info.getLibraryName()).b(info.getArch()).c(info.getBuildId()).a());
         }

         buildIdMappings = Collections.unmodifiableList(mappings);
      }

      // Every value is copied from exitInfo, so only the build-id list differs from the input.
      return CrashlyticsReport.a_2.a().c(exitInfo.c()).e(exitInfo.e()).g(exitInfo.g()).i(exitInfo.i()).d(exitInfo.d()).f(exitInfo.f()).h(exitInfo.h()).j(exitInfo.j()).b((List)buildIdMappings).a();
   }

   public final CrashlyticsReport.b createBaseReport() {
      // Returns the builder unfinished, so the caller must attach a session and call a(). The
      // install ids are read from sessionData three separate times.
      return CrashlyticsReport.b().l("20.0.6").h(this.reportMetadata.googleAppId).i(this.sessionData.getInstallIds().getInstallationId()).g(this.sessionData.getInstallIds().getFirebaseInstallationId()).f(this.sessionData.getInstallIds().getAuthToken()).d(this.reportMetadata.versionCode).e(this.reportMetadata.versionName).k(4);
   }

   public CrashlyticsReport createReportWithSession(String identifier, long startedAt) {
      return this.createBaseReport().m(this.createSessionEvent(identifier, startedAt)).a();
   }

   public final CrashlyticsReport.e.d.a_2.b.a_3 createDefaultBinaryImage() {
      // Uses zero for both numeric fields together with the package name and build id from the
      // metadata.
      return CrashlyticsReport.e.d.a_2.b.a_3.a()
         .b(0L)
         .d(0L)
         .c(this.reportMetadata.packageName)
         .e(this.reportMetadata.buildId)
         .a();
   }

   public final List createBinaryImageList() {
      return Collections.singletonList(this.createDefaultBinaryImage());
   }

   public final CrashlyticsReport.e.d.a_2 createExceptionData(int orientation, TrimmedThrowable throwable, Thread thread, int importance, int maxChainedExceptions, boolean includeAllThreads) {
      CrashlyticsReport.e.d.a_2.c process = this.appDataCollector.getCurrentProcess(this.context);
      Boolean background;
      // A positive process value sets background to whether it differs from 100, so 100 gives
      // false and 200 gives true. Zero or a negative value leaves background null.
      if (process.b() > 0) {
         background = process.b() != 100;
      } else {
         background = null;
      }

      return CrashlyticsReport.e.d.a_2.a()
         .c(background)
         .d(process)
         .b(this.appDataCollector.getSameUidProcesses(this.context))
         .h(orientation)
         .f(this.createExceptionDetails(throwable, thread, importance, maxChainedExceptions, includeAllThreads))
         .a();
   }

   public final CrashlyticsReport.e.d.a_2 createAnrData(int orientation, CrashlyticsReport.a_2 exitInfo) {
      // Unlike createExceptionData, no positive-value check is made here, so any value other than
      // 100 counts as background.
      boolean background = exitInfo.c() != 100;
      return CrashlyticsReport.e.d.a_2.a()
         .c(background)
         .d(this.createAppData(exitInfo))
         .h(orientation)
         .f(this.createAnrDetails(exitInfo))
         .a();
   }

   public final CrashlyticsReport.e.d.c createDeviceData(int orientation) {
      BatteryState battery = BatteryState.get(this.context);
      Float level = battery.getLevel();
      Double batteryLevel = null;
      if (level != null) {
         batteryLevel = level.doubleValue();
      }

      int batteryVelocity = battery.getVelocity();
      boolean proximityOn = DeviceUtils.isProximitySensorCovered(this.context);
      // Used RAM is total minus available, clamped so that total 4000 and available 4100 give 0
      // rather than -100.
      long ramUsed = clampNonNegative(DeviceUtils.getTotalRam(this.context) - DeviceUtils.getAvailableRam(this.context));
      long diskUsed = DeviceUtils.getUsedDiskSpace(Environment.getDataDirectory().getPath());
      return CrashlyticsReport.e.d.c.a().b(batteryLevel).c(batteryVelocity).f(proximityOn).e(orientation).g(ramUsed).d(diskUsed).a();
   }

   public final CrashlyticsReport.e.d.a_2.b.c createStackTrace(TrimmedThrowable throwable, int importance, int maxChainedExceptions) {
      // Starts the cause chain at depth zero.
      return this.createCausedStack(throwable, importance, maxChainedExceptions, 0);
   }

   /**
    * Recurses once per cause until depth reaches maxChainedExceptions. The deepest level records
    * how many causes remain instead of nesting them.
    */
   public final CrashlyticsReport.e.d.a_2.b.c createCausedStack(TrimmedThrowable throwable, int importance, int maxChainedExceptions, int depth) {
      String type = throwable.className;
      String reason = throwable.localizedMessage;
      StackTraceElement[] frames = throwable.stacktrace;
      if (frames == null) {
         // A missing stack trace becomes an empty frame list so that createFrames never receives
         // null.
         frames = new StackTraceElement[0];
      }
      TrimmedThrowable cause = throwable.cause;
      int overflowCount = 0;
      // Past the maximum depth, the remaining causes are only counted.
      if (depth >= maxChainedExceptions) {
         // Example: with max 2, depth 0 nests depth 1, which nests depth 2. If depth 2 has three
         // further causes it records 3 and nests nothing.
         for(TrimmedThrowable current = cause; current != null; ++overflowCount) {
            current = current.cause;
         }
      }

      CrashlyticsReport.e.d.a_2.b.c.a_3 builder = CrashlyticsReport.e.d.a_2.b.c.a()
         .f(type)
         .e(reason)
         .c(this.createFrames(frames, importance))
         .d(overflowCount);
      // Nesting happens only below the depth limit. A cause that was counted is never expanded,
      // and a null cause ends the chain.
      if (cause != null && overflowCount == 0) {
         builder.b(this.createCausedStack(cause, importance, maxChainedExceptions, depth + 1));
      }

      return builder.a();
   }

   public final CrashlyticsReport.e.d.a_2.b createExceptionDetails(TrimmedThrowable throwable, Thread thread, int importance, int maxChainedExceptions, boolean includeAllThreads) {
      // Combines the thread list, the cause chain, a placeholder signal and the single binary
      // image into one details object.
      return CrashlyticsReport.e.d.a_2.b.a()
         .f(this.createThreads(throwable, thread, importance, includeAllThreads))
         .d(this.createStackTrace(throwable, importance, maxChainedExceptions))
         .e(this.createDefaultSignal())
         .c(this.createBinaryImageList())
         .a();
   }

   public final CrashlyticsReport.e.d.a_2.b createAnrDetails(CrashlyticsReport.a_2 exitInfo) {
      // Passes the exit info itself and no threads or stack trace, unlike the exception path.
      return CrashlyticsReport.e.d.a_2.b.a().b(exitInfo).e(this.createDefaultSignal()).c(this.createBinaryImageList()).a();
   }

   public final CrashlyticsReport.e.d.a_2.b.e_2.b_2 createFrame(StackTraceElement element, CrashlyticsReport.e.d.a_2.b.e_2.b_2.a_3 builder) {
      long pc = 0L;
      // For native frames the line number is passed as the first numeric value, floored at 0, so
      // -2 becomes 0.
      if (element.isNativeMethod()) {
         pc = (long)Math.max(element.getLineNumber(), 0);
      }

      String symbol = element.getClassName() + "." + element.getMethodName();
      String fileName = element.getFileName();
      long offset = 0L;
      if (!element.isNativeMethod() && element.getLineNumber() > 0) {
         offset = (long)element.getLineNumber();
      }

      return builder.e(pc).f(symbol).b(fileName).d(offset).a();
   }

   public final List createFrames(StackTraceElement[] elements, int importance) {
      // Keeps the input frame order, and each frame's builder is preset with the same importance.
      ArrayList frames = new ArrayList();
      int count = elements.length;

      for(int index = 0; index < count; ++index) {
         frames.add(
            this.createFrame(
               elements[index],
               CrashlyticsReport.e.d.a_2.b.e_2.b_2.a().c(importance)
            )
         );
      }

      return Collections.unmodifiableList(frames);
   }

   public final CrashlyticsReport.e.a_2 createApplicationInfo() {
      // Mixes the identifier from sessionData with version and platform data from reportMetadata.
      return CrashlyticsReport.e.a_2.a()
         .e(this.sessionData.getAppIdentifier())
         .g(this.reportMetadata.versionCode)
         .d(this.reportMetadata.versionName)
         .f(this.sessionData.getInstallIds().getInstallationId())
         .b(this.reportMetadata.developmentPlatformProvider.getDevelopmentPlatform())
         .c(this.reportMetadata.developmentPlatformProvider.getDevelopmentPlatformVersion())
         .a();
   }

   public final CrashlyticsReport.e createSessionEvent(String identifier, long startedAt) {
      // Stamps the start time and id and attaches freshly built application, OS and device info.
      return CrashlyticsReport.e.a()
         .m(startedAt)
         .j(identifier)
         .h(sdkVersion)
         .b(this.createApplicationInfo())
         .l(this.createOsInfo())
         .e(this.createDeviceInfo())
         .i(3)
         .a();
   }

   public final CrashlyticsReport.e.c createDeviceInfo() {
      StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
      int arch = getCpuArchitecture();
      int cores = Runtime.getRuntime().availableProcessors();
      long totalRam = DeviceUtils.getTotalRam(this.context);
      // Both factors are widened before multiplying, so 5,000,000 blocks of 4096 bytes give
      // 20,480,000,000 instead of overflowing int.
      long diskSpace = (long)stats.getBlockCount() * (long)stats.getBlockSize();
      boolean emulator = DeviceUtils.isEmulator();
      int state = DeviceUtils.getDeviceState();
      String manufacturer = Build.MANUFACTURER;
      String product = Build.PRODUCT;
      return CrashlyticsReport.e.c.a().b(arch).f(Build.MODEL).c(cores).h(totalRam).d(diskSpace).i(emulator).j(state).e(manufacturer).g(product).a();
   }

   public final CrashlyticsReport.e.e_2 createOsInfo() {
      return CrashlyticsReport.e.e_2.a().d(3).e(Build.VERSION.RELEASE).b(Build.VERSION.CODENAME).c(DeviceUtils.isRooted()).a();
   }

   public final CrashlyticsReport.e.d.a_2.b.d_2 createDefaultSignal() {
      // Fixed placeholder values, as no signal data is collected in this class.
      return CrashlyticsReport.e.d.a_2.b.d_2.a().d("0").c("0").b(0L).a();
   }

   public CrashlyticsReport.e.d createAnrEvent(CrashlyticsReport.a_2 exitInfo) {
      // Orientation is read once and shared by the ANR data and the device data.
      int orientation = this.context.getResources().getConfiguration().orientation;
      return CrashlyticsReport.e.d.a()
         .g("anr")
         .f(exitInfo.i())
         .b(this.createAnrData(orientation, this.withLogs(exitInfo)))
         .c(this.createDeviceData(orientation))
         .a();
   }

   public CrashlyticsReport.e.d createExceptionEvent(Throwable error, Thread thread, String type, long timestamp, int importance, int maxChainedExceptions, boolean includeAllThreads) {
      int orientation = this.context.getResources().getConfiguration().orientation;
      // The raw throwable is trimmed once here, and every later stack and cause step reads the
      // trimmed copy.
      TrimmedThrowable throwable = TrimmedThrowable.create(error, this.stackTraceTrimmer);
      return CrashlyticsReport.e.d.a()
         .g(type)
         .f(timestamp)
         .b(this.createExceptionData(orientation, throwable, thread, importance, maxChainedExceptions, includeAllThreads))
         .c(this.createDeviceData(orientation))
         .a();
   }

   public final CrashlyticsReport.e.d.a_2.b.e_2 createThreadData(Thread thread, StackTraceElement[] elements) {
      // Threads other than the crashed one are always given importance 0.
      return this.createThread(thread, elements, 0);
   }

   public final CrashlyticsReport.e.d.a_2.b.e_2 createThread(Thread thread, StackTraceElement[] elements, int importance) {
      return CrashlyticsReport.e.d.a_2.b.e_2.a().d(thread.getName()).c(importance).b(this.createFrames(elements, importance)).a();
   }

   public final List createThreads(TrimmedThrowable throwable, Thread crashedThread, int importance, boolean includeAllThreads) {
      ArrayList threads = new ArrayList();
      // The crashed thread always comes first and uses the trimmed throwable's frames with the
      // caller's importance.
      threads.add(this.createThread(crashedThread, throwable.stacktrace, importance));
      Iterator iterator;
      Map.Entry entry;
      if (includeAllThreads) {
         iterator = Thread.getAllStackTraces().entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            Thread thread = (Thread)entry.getKey();
            // Skips the crashed thread so it is not listed twice. Other threads' frames are
            // trimmed and follow the map's iteration order.
            if (!thread.equals(crashedThread)) {
               threads.add(this.createThreadData(thread, this.stackTraceTrimmer.trim((StackTraceElement[])entry.getValue())));
            }
         }
      }

      return Collections.unmodifiableList(threads);
   }

   static {
      // Fills the ABI lookup table before any factory method can call getCpuArchitecture.
      HashMap codes = new HashMap();
      abiCodes = codes;
      codes.put("armeabi", 5);
      abiCodes.put("armeabi-v7a", 6);
      abiCodes.put("arm64-v8a", 9);
      abiCodes.put("x86", 0);
      abiCodes.put("x86_64", 1);
      sdkVersion = String.format(Locale.US, "Crashlytics Android SDK/%s", "20.0.6");
   }
}
