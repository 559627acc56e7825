/*
 * Wraps the platform AuTitle view as a full-width Compose header with a centred title and a
 * leading back icon that calls onBack.
 */
package com.quavalor.vau.home.ui.common.compose.language.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torrovo.ui.component.AuTitle

@Composable
fun LanguageHeaderBar(
    titleRes: Int,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // No update block is given, so title text and click listener are set only inside the factory
    // when the view is first created.
    AndroidView(
        factory = { ctx ->
            AuTitle(ctx).apply {
                setTitleText(ctx.getString(titleRes))
                setTitleAlignment(AuTitle.Alignment.Center)
                showLeadingIcon()
                setLeadingIconClickListener { onBack() }
            }
        },
        modifier = modifier.fillMaxWidth(),
    )
}
