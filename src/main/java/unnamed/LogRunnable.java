/*
 * Deferred log writer: it captures a level, a format string and up to three arguments, and when
 * run builds one message line and appends it to the persisted config's monitor log. Before
 * formatting it sets the logger's mode character and log version if they are still unset, so later
 * runs reuse them. Nothing is written when the persisted config is uninitialized or has no monitor
 * log.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class LogRunnable implements Runnable {
   public final int level;

   public final String format;

   public final Object arg1;

   public final Object arg2;

   public final Object arg3;

   public final SessionStore logger;

   public LogRunnable(final SessionStore logger, final int level, final String format, final Object arg1, final Object arg2, final Object arg3) {
      this.level = level;
      this.format = format;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      Objects.requireNonNull(logger);
      this.logger = logger;
   }

   @Override
   public final void run() {
      SessionStore logger = this.logger;
      PersistedConfig settings = logger.component.getPersistedConfig();
      // Checked first so no mode or version state is changed when the line could not be written
      // anyway.
      if (!settings.isInitialized()) {
         Log.println(Log.ERROR, logger.getLogTag(), "Persisted config not initialized. Not logging error/warn");
         return;
      }
      // A '\0' mode means unset; it becomes 'C' in main mode and 'c' otherwise, so this block runs
      // only while the mode is unset.
      if (logger.getModeChar() == '\0') {
         if (logger.component.getConfig().isMainMode()) {
            logger.component.verifyState();
            logger.setModeChar('C');
         } else {
            logger.component.verifyState();
            logger.setModeChar('c');
         }
      }

      // A negative version means it has not been set yet.
      if (logger.getLogVersion() < 0) {
         logger.component.getConfig().loadVersion();
         logger.setLogVersion(161000);
      }

      char level = "".charAt(this.level);
      char firstChar = logger.getModeChar();
      long uptime = logger.getLogVersion();
      String formattedArgs = SessionStore.formatMessage(true, this.format, this.arg1, this.arg2, this.arg3);
      // The capacity is only a sizing hint; the line is the prefix, level, mode character,
      // version, a colon and the formatted arguments.
      StringBuilder message = new StringBuilder(String.valueOf(level).length() + 1 + String.valueOf(firstChar).length() + String.valueOf(uptime).length() + 1 + formattedArgs.length());
      message.append("2");
      message.append(level);
      message.append(firstChar);
      message.append(uptime);
      message.append(":");
      message.append(formattedArgs);
      String messageStr = message.toString();
      // Lines longer than 1024 characters are cut to their first 1024.
      if (messageStr.length() > 1024) {
         messageStr = messageStr.substring(0, 1024);
      }
      MonitorLog senderInfo = settings.monitorLog;
      if (senderInfo != null) {
         senderInfo.append(messageStr, 1);
      }
   }
}
