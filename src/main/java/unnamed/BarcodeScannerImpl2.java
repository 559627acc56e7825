/*
 * Runs a barcode detector backend as an inference task and records telemetry for every scan.
 * load() has the backend load and keeps its boolean result, which then picks the model type in
 * each logged event and the metric code. scanImage times each detect call and hands the status,
 * start time, image and barcodes to reportScanResult. That method logs a lazily built per-scan
 * event, queues an aggregated event on a worker executor and records a metric. The static
 * firstDetection flag is shared by all instances: class loading and release() set it, and each
 * successful scan clears it.
 */
package unnamed;

import android.os.SystemClock;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.Iterator;
import java.util.List;

public final class BarcodeScannerImpl2 extends InferenceTask {
  /**
   * Shared helper that reportScanResult uses to get the image size stored in the per-scan event.
   */
  public static final ImageInfoUtils LOGGER;
  public final ScannerOptions options;
  public final BarcodeDetectorBackend detector;
  public final ImageTracker imageSizeTracker = new ImageTracker();
  public final EventLogger eventLogger;
  /**
   * Set only by load(), so any event logged before load() reports TYPE_THIN and metric code 24301.
   */
  public boolean isThickMode;
  public final MetricsLogger metricsLogger;
  /**
   * Read while logging, before scanImage clears it, so the first successful scan after class load
   * or after release() logs true.
   */
  public static boolean firstDetection;

  /**
   * Only context and options are null-checked; detector and eventLogger are stored unchecked. The
   * metrics logger is bound to the application context.
   */
  public BarcodeScannerImpl2(KitContext context, ScannerOptions options, BarcodeDetectorBackend detector, EventLogger eventLogger) {
    Preconditions7.checkNotNull(context, "MlKitContext can not be null");
    Preconditions7.checkNotNull(options, "BarcodeScannerOptions can not be null");
    this.options = options;
    this.detector = detector;
    this.eventLogger = eventLogger;
    metricsLogger = MetricsLogger.forContext(context.getApplicationContext());
  }

  @Override
  public final synchronized void load() throws MlKitException {
    // The backend's return value decides the mode; a MlKitException from the backend propagates
    // and leaves isThickMode unchanged.
    isThickMode = detector.load();

  }

  @Override
  public final synchronized void release() {
    detector.release();
    // Resetting the flag makes the next successful scan, on any instance, count as a first
    // detection again.
    firstDetection = true;
    LogEventBuilder event = new LogEventBuilder();
    ModelType type = isThickMode ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
    event.setModelType(type);
    BarcodeEventBuilder barcodeEvent = new BarcodeEventBuilder();
    barcodeEvent.setOptions(BarcodeLogConverter.convertOptions(options));
    event.setBarcodeEvent(barcodeEvent.build());
    // The close event carries only the model type and the converted options, with no stats.
    eventLogger.logEvent(LogEvents.wrap(event), EventName.ON_DEVICE_BARCODE_CLOSE);

  }

  @Override
  public final Object run(TaskInput input) throws MlKitException {

    // Any TaskInput that is not an InputImage fails here with a ClassCastException.
    return scanImage((InputImage) input);
  }

  /**
   * Builds a wrapped event that holds a detection count, a status and a scan type, with the model
   * type taken from the current mode.
   */
  public final LogEvent createLoggingEvent(DetectionStatus detectionStatus, int barcodeCount, ScanType scanType) {
    LogEventBuilder event = new LogEventBuilder();
    event.setModelType(isThickMode ? ModelType.TYPE_THICK : ModelType.TYPE_THIN);
    DetectionResultBuilder resultsEvent = new DetectionResultBuilder();
    resultsEvent.setCount(barcodeCount);
    resultsEvent.setStatus(detectionStatus);
    resultsEvent.setScanType(scanType);
    event.setDetectionResults(resultsEvent.build());
    return LogEvents.wrap(event);
  }

  /**
   * Synchronized on the instance, as load() and release() are, so a scan cannot overlap loading or
   * releasing.
   */
  public final synchronized List scanImage(InputImage inputImage) throws MlKitException {
    // The start time is taken before tracking the image size, so the logged duration includes that
    // step.
    long startTime = SystemClock.elapsedRealtime();
    imageSizeTracker.track(inputImage);

    try {
      List barcodes = detector.detect(inputImage);
      reportScanResult(WalletConfigType.NO_ERROR, startTime, inputImage, barcodes);
      // Cleared only after reporting, so the report for the first scan still sees true.
      firstDetection = false;
      return barcodes;
    } catch (MlKitException error) {
      // An MlKitException with error code 14 is logged as MODEL_NOT_DOWNLOADED and any other code
      // as UNKNOWN_ERROR. Null barcodes leave the format and value-type lists empty.
      reportScanResult(
              error.getErrorCode() == 14
                      ? WalletConfigType.MODEL_NOT_DOWNLOADED
                      : WalletConfigType.UNKNOWN_ERROR,
              startTime,
              inputImage,
              null);
      // The failure is still thrown after logging, and firstDetection stays set, so a later
      // success is still logged as the first detection.
      throw error;
    }
  }



  public final void reportScanResult(WalletConfigType resultStatus, long startTime, InputImage inputImage, List barcodes) {

    ValueListBuilder formatsDetected = new ValueListBuilder();

    ValueListBuilder valueTypesDetected = new ValueListBuilder();




    // Adds one format and one value type per barcode, in list order; a null list, as on failure,
    // adds nothing.
    if (barcodes != null) {
      Iterator iterator = barcodes.iterator();
      do {
        if (!iterator.hasNext()) {
          break;
        }
        Barcode barcode = (Barcode) iterator.next();
        formatsDetected.add(BarcodeLogConverter.convertFormat(barcode.b()));
        valueTypesDetected.add(BarcodeLogConverter.convertValueType(barcode.d()));
      } while (true);
    }
    // Measured once and shared by the lazy event, the aggregated log and the metric, so all three
    // report the same duration.
    long detectionDurationMillis = SystemClock.elapsedRealtime() - startTime;
    // The supplier reads the static firstDetection when the logger runs it, not when it is
    // created, so it sees whatever value the flag has at that time.
    LogEventSupplier eventSupplier = () -> {
      BarcodeEventBuilder barcodeEvent = new BarcodeEventBuilder();
      StatsBuilder statsEvent = new StatsBuilder();
      statsEvent.setDurationMs(detectionDurationMillis);
      statsEvent.setErrorCode(resultStatus);
      statsEvent.setFirstDetection(BarcodeScannerImpl2.firstDetection);
      Boolean bool = Boolean.TRUE;
      statsEvent.setAutoManaged(bool);
      statsEvent.setAccelerated(bool);
      barcodeEvent.setStats(statsEvent.build());
      barcodeEvent.setOptions(BarcodeLogConverter.convertOptions(options));
      barcodeEvent.setFormats(formatsDetected.build());
      barcodeEvent.setValueTypes(valueTypesDetected.build());
      int imageFormatValue = inputImage.g();
      int imageDims = BarcodeScannerImpl2.LOGGER.getImageSize(inputImage);
      ImageInfoBuilder imageInfo = new ImageInfoBuilder();
      // Maps the image format code to the logged type: -1 gives BITMAP, 35 YUV_420_888, 842094169
      // YV12, 16 NV16, 17 NV21, and any other code UNKNOWN_FORMAT; for example, 17 is logged as
      // NV21.
      imageInfo.setFormat(
              imageFormatValue != -1
                      ? imageFormatValue != 35
                      ? imageFormatValue != 842094169
                      ? imageFormatValue != 16
                      ? imageFormatValue != 17
                      ? ImageFormatType.UNKNOWN_FORMAT
                      : ImageFormatType.NV21
                      : ImageFormatType.NV16
                      : ImageFormatType.YV12
                      : ImageFormatType.YUV_420_888
                      : ImageFormatType.BITMAP);
      imageInfo.setSize(imageDims);
      barcodeEvent.setImageInfo(imageInfo.build());
      LogEventBuilder event = new LogEventBuilder();
      event.setModelType(isThickMode ? ModelType.TYPE_THICK : ModelType.TYPE_THIN);
      event.setBarcodeEvent(barcodeEvent.build());
      return LogEvents.wrap(event);
    };
    eventLogger.logLazyEvent(eventSupplier, EventName.ON_DEVICE_BARCODE_DETECT);
    // Unlike the lazy event, the aggregated stats are built now, so they capture firstDetection as
    // it is at report time.
    AggregatedStatsBuilder statsBuilder = new AggregatedStatsBuilder();
    statsBuilder.setErrorCode(resultStatus);
    statsBuilder.setFirstDetection(BarcodeScannerImpl2.firstDetection);
    statsBuilder.setOptions(BarcodeLogConverter.convertOptions(options));
    statsBuilder.setFormats(formatsDetected.build());
    statsBuilder.setValueTypes(valueTypesDetected.build());
    final Object resultsEvent = statsBuilder.build();
    final ScannerLogCallback onComplete = new ScannerLogCallback(this);
    // Sends the prebuilt stats and the duration to the worker executor, with a ScannerLogCallback
    // bound to this scanner as the completion callback.
    TaskExecutors.getWorkerExecutor().execute(
            () -> eventLogger.logAggregated(EventName.AGGREGATED_ON_DEVICE_BARCODE_DETECTION, resultsEvent, detectionDurationMillis, onComplete));

    // The metric window ends at the current wall-clock time and starts one measured duration
    // earlier, even though the duration itself came from elapsedRealtime.
    long currentTime = System.currentTimeMillis();
    MetricsLogger logger = metricsLogger;
    // The metric code depends only on the mode: 24302 when thick, 24301 otherwise.
    int code = isThickMode ? 24302 : 24301;

    logger.logMetric(code, resultStatus.getNumber(), currentTime - detectionDurationMillis, currentTime);
  }

  static {
    firstDetection = true;

    LOGGER = ImageInfoUtils.getInstance();
  }
}
