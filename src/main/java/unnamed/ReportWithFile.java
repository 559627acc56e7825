/*
 * Value type that pairs a Crashlytics report with its session id and report file; create returns
 * the AutoValue implementation.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

public abstract class ReportWithFile {

  public abstract CrashlyticsReport getReport();

  public abstract File getReportFile();

  public abstract String getSessionId();

  public static ReportWithFile create(
      CrashlyticsReport report, String sessionId, File reportFile) {
    return new AutoValue_ReportWithFile(report, sessionId, reportFile);
  }
}
