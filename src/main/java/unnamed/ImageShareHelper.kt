/*
 * Hands a bitmap to the user in three ways: saving it to the gallery and starting a share, saving
 * it to the gallery in the background and then media-scanning it, or writing a cache file and
 * sharing it from an activity. Each path reports a failed save with the save_failed toast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageShareHelper {
    fun shareBitmap(
        context: Context,
        bitmap: Bitmap?
    ) {
        // The save runs on the caller's thread here, while the other two methods move it to the IO
        // dispatcher.
        val shareTitle = context.getString(R.string.share)
        val shareUri = BitmapStorage.saveToGallery(bitmap)
        if (shareUri == null) {
            ToastHelper.show(context.getString(R.string.save_failed))
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
        shareIntent.type = "image/*"
        ShareLauncher.launchShare(context)
    }

    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap?
    ) {
        // This scope is created here and belongs to no screen, so the save is not cancelled when
        // one closes; the toast and the scan then run on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val shareUri = BitmapStorage.saveToGallery(bitmap)
            withContext(Dispatchers.Main) {
                if (shareUri == null) {
                    ToastHelper.show(context.getString(R.string.save_failed))
                    return@withContext
                }
                ToastHelper.show(context.getString(R.string.image_saved))
                scanFile(context, shareUri)
            }
        }
    }

    private fun scanFile(context: Context, uri: Uri) {
        try {
            // A Uri without a path is skipped, and the scan gets no MIME types and no callback.
            val filePath = uri.path ?: return
            MediaScannerConnection.scanFile(
                context,
                arrayOf(filePath),
                null,
                null
            )
        } catch (e: Exception) {
            // The error is only logged, since the image_saved toast has already been shown by
            // then.
            PushTokenManager.logError(Exception("MediaScanner: Uri:$uri Exception:${e.message}"))
        }
    }

    fun shareBitmapFromActivity(
        activity: Activity?,
        shareStr: String?,
        bitmap: Bitmap?
    ) {
        // Activities that are not LifecycleOwners return at once, with no toast.
        val lifecycleOwner = activity as? LifecycleOwner ?: return
        activity ?: return
        lifecycleOwner.lifecycleScope.launch {
            if (bitmap == null || bitmap.isRecycled) {
                ToastHelper.show(activity.getString(R.string.save_failed))
                return@launch
            }
            val imageFile = withContext(Dispatchers.IO) {
                BitmapStorage.saveToCacheFile(bitmap)
            }
            if (imageFile == null) {
                ToastHelper.show(activity.getString(R.string.save_failed))
                return@launch
            }
            // The text goes to TextHelper.copyAndNotify before the share starts, and the image is
            // shared whether or not text was given.
            if (!shareStr.isNullOrBlank()) {
                TextHelper.copyAndNotify(
                    data = shareStr,
                    short = activity.getString(R.string.copied_successfully)
                )
            }
            val shareIntent = ShareIntentFactory.createShareIntent(
                shareTitle = activity.getString(R.string.share),
                imageFile = imageFile
            )
            if (shareIntent == null) {
                ToastHelper.show(activity.getString(R.string.save_failed))
                return@launch
            }
            Logger4.logMessage("moreShare: ${imageFile.name}")
            try {
                // When no app can handle the intent, nothing starts and no toast is shown.
                if (shareIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(shareIntent)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger4.logMessage("moreShare startActivity failed: ${e.message}")
            }
        }
    }
}
