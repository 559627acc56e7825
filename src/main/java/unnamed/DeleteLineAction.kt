/*
 * Deletes one drawn line through the draw view's data provider, scoped to that view's pair name
 * and business type.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView
import com.torrovo.kline.biz.common.Line

class DeleteLineAction(private val line: Line?, private val drawView: DrawView) {
    /**
     * Returns null without deleting when the line or the provider is absent; Unit means the delete
     * call was made.
     */
    suspend fun execute(): Unit? {
        val line = line ?: return null
        val provider = drawView.drawViewDataProvider ?: return null
        provider.delete(
            drawView.pairName,
            drawView.businessType,
            line
        )
        return Unit
    }
}
