/*
 * Log sink that queues events for a background worker thread and hands flushes and uploads to an
 * executor. Construction reads the ZLOG_CREATER meta-data to pick an UploaderFactory class by
 * reflection, falling back to ComponentFactory2. It then registers a file channel among the
 * appenders and a behavior channel among the channels, and schedules a first flush. append starts
 * an AppendWorker daemon on demand, flush flushes every appender off the calling thread, and
 * upload creates the uploader lazily before sending a file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;

/**
 * 监控日志写入实现类
 */
public class MonitorLogger implements LogSink {
    /**
     * flush iterates every channel in this map.
     */
    public Map appenders; // LogChannel by name

    public Context context;
    public MonitorConfig config;
    /**
     * Holds the "behavior" channel apart from appenders, so flush does not reach it.
     */
    public Map channels;

    
    /**
     * Null until initUploader runs, which upload does before each upload.
     */
    public LogUploader uploader = null;
    
    public AppendWorker logWorker;
    public UploaderFactory logger;

    /**
     * Bounded at 256 events and shared with every AppendWorker this class starts.
     */
    public ArrayBlockingQueue eventQueue;

    public ExecutorService executor;
    
    public MonitorLogger(Context context) {
        this.appenders = new HashMap();
        this.channels = new HashMap();
        this.context = context;
        this.config = new MonitorConfig(context);
        this.eventQueue = new ArrayBlockingQueue(256);

        // readMetaData returns null on any failure, and TextUtils.isEmpty treats null as empty, so
        // a missing key selects the default factory.
        String creator = readMetaData(context, "ZLOG_CREATER");
        if (TextUtils.isEmpty(creator)) {
            this.logger = new ComponentFactory2();
        } else {
            try {
                // The named class needs a public no-argument constructor. A missing class, a
                // failed construction or a type that is not an UploaderFactory all land in the
                // catch and fall back to the default.
                this.logger = (UploaderFactory) Class.forName(creator).newInstance();
            } catch (Exception e) {
                this.logger = new ComponentFactory2();
            }
        }

        LogChannel fileChannel = new FileLogChannel(context, this.config, null);
        appenders.put(fileChannel.getName(), fileChannel);
        Map map = channels;
        FileStore fileStore = new FileStore(context);
        BehaviorChannel behaviorChannel = new BehaviorChannel(fileStore);
        map.put("behavior", behaviorChannel);
        // The executor must exist before flush below, because flush submits to it.
        executor = ExecutorFactory.create();

        flush();
    }
    
    @Override
    public void append(LogEvent event) {
        // A missing or stopped worker is replaced by a new one on the same queue, so events
        // already queued are still consumed.
        if (logWorker == null || logWorker.isStopped()) {
            logWorker = null;
            logWorker = new AppendWorker(this, eventQueue);
            logWorker.setDaemon(true);
            logWorker.setName("MonitorLogAppendWorker");
            logWorker.start();
        }

        try {
            // ArrayBlockingQueue.add throws IllegalStateException when full rather than returning
            // false. In both cases the event is dropped, the failure is reported, and append
            // itself never throws.
            if (!eventQueue.add(event)) {
                throw new RuntimeException("add log event to queue fail, "
                        + "current size: " + eventQueue.size());
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    @Override
    public synchronized void flush() {
        if (appenders != null) {
            // Runs on the executor; "behavior-flush" is only the value the returned Future yields.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    for (LogChannel appender : (Collection<LogChannel>) appendersOf(
                            MonitorLogger.this).values()) {
                        appender.flush();
                    }
                }
            }, "behavior-flush");
        }
    }
    
    @Override
    public String getAppId() {
        return config.getAppId();
    }
    
    /**
     * The null check is repeated under the factory's lock, so two threads racing here create one
     * uploader.
     */
    public void initUploader() {
        if (uploader == null) {
            synchronized (logger) {
                if (uploader == null) {
                    uploader = logger.createUploader(context, null);
                }
            }
        }
    }
    
    
    public static LogUploader uploaderOf(MonitorLogger zappLoggerSender) {
		return zappLoggerSender.uploader;
	}

	public Map getAppenders() {
        return this.appenders;
    }

    public Context getContext() {
        return context;
    }

    public MonitorConfig getConfig() {
        return config;
    }

    public static Map appendersOf(MonitorLogger zappLoggerSender) {
		return zappLoggerSender.appenders;
	}

	/**
	 * Returns Locale.toString of the default locale, for example "en_US".
	 */
	public String getLocale() {
        Locale locale = Locale.getDefault();
        return locale.toString();
    }
    
    public Map getChannels() {
        return channels;
    }

    /**
     * Uploader creation and the upload both run on the executor thread, not the caller's.
     */
    public void upload(final File file) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                initUploader();
                uploaderOf(MonitorLogger.this).upload(file);
            }
        }, "behavior-upload");
    }

    /**
     * The package manager comes from the stored context, while the package name comes from the
     * argument. Any throwable is logged and turned into null, including the one raised when the
     * app has no meta-data bundle.
     */
    public final String readMetaData(Context context, String key) {
        try {
            PackageManager pm = this.context.getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.metaData.getString(key);
        } catch (Throwable e) {
        	BioLog.e(e);
            return null;
        }
    }
}
