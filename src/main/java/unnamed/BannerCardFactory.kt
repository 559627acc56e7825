package unnamed

import android.app.Activity
import android.view.View
import com.quavalor.vau.common.widget.bannermessage.data.MessageItem
import com.quavalor.vau.common.widget.bannermessage.view.DefaultMessageCard

/**
 * Makes the card view that shows a banner message.
 */
object BannerCardFactory {

    fun create(activity: Activity, item: MessageItem): View {
        return DefaultMessageCard(activity).apply { bind(item) }
    }
}
