/*
 * Log sink that hands info and error messages to ToastHelper2Ext's showInfo and showError, using
 * the ToastHelper2 instance.
 */
package unnamed;

public final class ModuleLogger implements LogSink {
    @Override
    public void logInfo(String msg) {
        ToastHelper2Ext.showInfo(ToastHelper2.INSTANCE, msg);
    }

    @Override
    public void logError(String msg) {
        ToastHelper2Ext.showError(ToastHelper2.INSTANCE, msg);
    }
}
