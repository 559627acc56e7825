/*
 * Installs a downloaded package for the task's key: it clears the temp directory, unzips the
 * package zip into it, deletes the target directory and renames the temp directory. The listener
 * is optional; when present it hears onStart first and onComplete last, and the task gets
 * onSuccess or onFailure. An exception in any step lands in the catch, which reports failure with
 * a description of the exception.
 */
package unnamed;

import java.io.File;

public final class AtomicFileReplacer implements PackageDownloadFlow.PackageDownloadListener {
    public final PackageDownloadFlow task;

    public AtomicFileReplacer(PackageDownloadFlow packageDownloadFlow) {
        this.task = packageDownloadFlow;
    }

    @Override
    public void run() {
        try {
            OfflinePathResolver offlinePathResolver = OfflinePathResolver.INSTANCE;
            String tempPath = offlinePathResolver.getTempPath(this.task.getPackageKey());
            String targetPath = offlinePathResolver.getTargetPath(this.task.getPackageKey());
            ProgressListener listener = this.task.getListener();
            if (listener != null) {
                listener.onStart();
            }
            File file = new File(tempPath);
            File file2 = new File(targetPath);
            FileUtils fileUtils = FileUtils.INSTANCE;
            fileUtils.deleteRecursively(file);
            fileUtils.unzip(offlinePathResolver.getZipPath(this.task.getPackageKey()), tempPath);
            // Because the target is deleted only after the unzip, a failed unzip leaves the old
            // target in place.
            fileUtils.deleteRecursively(file2);
            fileUtils.renameFile(file, "new");
            ProgressListener listener2 = this.task.getListener();
            if (listener2 != null) {
                listener2.onComplete(true, "");
            }
            this.task.onSuccess();
        } catch (Exception e) {
            ProgressListener listener3 = this.task.getListener();
            if (listener3 != null) {
                UrlResolver urlResolver = UrlResolver.INSTANCE;
                listener3.onComplete(false, urlResolver.describe(e));
            }
            this.task.onFailure(e);
        }
    }
}
