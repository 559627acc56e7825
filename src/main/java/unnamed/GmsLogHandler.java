/*
 * Logging backend that reports every level as loggable and forwards each record to
 * LogConfig.publish. The tag is built from a name chosen for each record. The tag prefix, flags,
 * minimum level, extra tags and sink are fixed when the handler is constructed.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyw;

import java.util.Set;
import java.util.logging.Level;

public final class GmsLogHandler extends AbstractLogger {
   public final String tag;
   public final int logFlags;
   public final Level minimumLevel;
   public final Set extraTags;
   public final LogSink sink;

   public GmsLogHandler(String ignoredName, String loggerName, boolean ignoredFlag, int ignoredValue, boolean ignoredFlag2, boolean ignoredFlag3) {
      super(loggerName);
      Level allLevel = Level.ALL;
      Set defaultTags = LogConfig.DEFAULT_TAGS;
      this.tag = "";
      this.logFlags = 2;
      this.minimumLevel = allLevel;
      this.extraTags = LogConfig.defaultTags();
      this.sink = LogConfig.defaultSink();
   }

   @Override
   public final boolean isLoggable(Level level) {
      return true;
   }

   @Override
   public final void publish(LogRecordData record) {
      // The name is chosen in this order: the record's metadata value under the zzyw.zza key, then
      // this logger's own name, and finally the log site's class name.
      String name = (String)record.getMetadata().findValue(zzyw.zza);
      if (name == null) {
         name = this.getName();
      }

      if (name == null) {
         name = record.getLogSite().getClassName();
         // Cut off a nested class suffix ('$') after the last package separator
         int lastDot = name.lastIndexOf('.');
         // For example, a.b.Outer$Inner becomes a.b.Outer. When the name has no dot, lastDot is -1
         // and the whole name is searched.
         int nestedStart = name.indexOf(36, lastDot);
         if (nestedStart >= 0) {
            name = name.substring(0, nestedStart);
         }
      }

      String tag = this.tag;
      Level minimumLevel = this.minimumLevel;
      Set extraTags = this.extraTags;
      LogSink sink = this.sink;
      // The formatted tag combines this.tag with the chosen name. The level, extra tags and sink
      // come from the values fixed in the constructor.
      LogConfig.publish(record, TagFormatter.format(tag, name, true), 2, minimumLevel, extraTags, sink);
   }
}
