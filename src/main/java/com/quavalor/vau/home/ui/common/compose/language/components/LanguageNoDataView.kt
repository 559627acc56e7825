/*
 * Embeds the view-based NoDataView in Compose and shows the "no records found" string as its hint.
 */
package com.quavalor.vau.home.ui.common.compose.language.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.language.R

@Composable
fun LanguageNoDataView(modifier: Modifier = Modifier) {
    val hasRecordsText = stringResource(R.string.old_no_records_found)
    // The factory sets the hint once when the view is created, and update applies it again on
    // recomposition so a newly resolved string reaches the existing view.
    AndroidView(
        factory = { context ->
            NoDataView(context).apply {
                setHintMessage(hasRecordsText)
            }
        },
        update = { view ->
            view.setHintMessage(hasRecordsText)
        },
        modifier = modifier
    )
}
