/*
 * Draws one row of a language list, with the source-language name above the translated name and a
 * check icon at the end when the item is selected. Colours and the icon come from theme attributes
 * resolved against the current context. When the bean has a non-empty searchKey, both names go
 * through HighlightedText, which splits them around case-insensitive matches and paints matches in
 * a separate colour. Otherwise plain single-line ellipsized Text is used. The whole row is
 * clickable and forwards to onClick.
 */
package com.quavalor.vau.home.ui.common.compose.language.components

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.torbedex.config.R
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.torrovo.ui.R.attr
import unnamed.ColorResolver
import unnamed.DimensionUtils

/**
 * The suppressions cover the LocalContext resource reads and the MutableInteractionSource created
 * directly in composition below.
 */
@SuppressLint("LocalContextGetResourceValueCall", "RememberInComposition")
@Composable
fun LanguageListItem(
    bean: LanguageBean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Colours are resolved from the context's theme attributes on each composition.
    val contentPrimary = Color(ColorResolver.resolveColor(context, attr.contentPrimary))
    val contentSecondary = Color(ColorResolver.resolveColor(context, attr.contentSecondary))
    // The match highlight colour comes from a fixed colour resource rather than a theme attribute.
    val ce3572800 = Color(context.getColor(com.quavalor.vau.common.R.color.ce35728))
    // Turns the theme attribute into a drawable resource id for painterResource below.
    val checkIcon =
        ColorResolver.resolveResource(
            context,
            com.quavalor.vau.common.R.attr.icCheckLineSaGeneral25sep,
        )

    Row(
        // Clicks show no indication
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onClick,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the space left after the optional 24dp icon, so long
        // names shrink instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // A null or empty searchKey selects the plain branch, and both names in the highlight
            // branch use the same query.
            if (!bean.searchKey.isNullOrEmpty()) {
                // BasicText here sets no maxLines or overflow, so unlike the plain branch a long
                // name can wrap onto more lines.
                HighlightedText(
                    text = bean.sourceLanguageName ?: "",
                    query = bean.searchKey,
                    color = contentPrimary,
                    highlightColor = ce3572800,
                    fontSize = 16,
                    fontWeight = 600,
                )
                // The 4dp top gap matches the one in the plain branch, keeping the spacing between
                // the two names the same in both branches.
                HighlightedText(
                    text = bean.translatedLanguageName ?: "",
                    query = bean.searchKey,
                    color = contentSecondary,
                    highlightColor = ce3572800,
                    fontSize = 14,
                    fontWeight = 400,
                    modifier = Modifier.padding(top = DimensionUtils.dp(4)),
                )
            } else {
                // Null names show as empty text, and each name is cut to one line with an
                // ellipsis.
                Text(
                    text = bean.sourceLanguageName ?: "",
                    style =
                        TextStyle(
                            color = contentPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(600),
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = bean.translatedLanguageName ?: "",
                    modifier = Modifier.padding(top = DimensionUtils.dp(4)),
                    style =
                        TextStyle(
                            color = contentSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // With no icon, the weighted column fills the whole row width.
        if (bean.isSelected) {
            // Color.Unspecified keeps the drawable's own colours instead of applying a tint.
            Icon(
                painter = painterResource(checkIcon),
                contentDescription = stringResource(R.string.brand_app_name),
                modifier = Modifier.size(DimensionUtils.dp(24)),
                tint = Color.Unspecified,
            )
        }
    }
}

/** Shows [text] with every case-insensitive occurrence of [query] drawn in [highlightColor]. */
@Composable
private fun HighlightedText(
    text: String,
    query: String,
    color: Color,
    highlightColor: Color,
    fontSize: Int,
    fontWeight: Int,
    modifier: Modifier = Modifier,
) {
    BasicText(
        buildAnnotatedString {
            // start is the first index of text not yet appended, and each pass appends any plain
            // run before the next match and then the match itself.
            var start = 0
            // Matches are found in lowercased copies, but the appended pieces are cut from the
            // original text, so the displayed casing is kept.
            val lowerText = text.lowercase()
            val lowerQuery = query.lowercase()
            // Empty text appends nothing because the loop body never runs.
            while (start < text.length) {
                val i = lowerText.indexOf(lowerQuery, start)
                // With no further match, the remaining text is appended in the normal colour and
                // the loop ends.
                if (i == -1) {
                    withStyle(
                        style =
                            SpanStyle(
                                color = color,
                                fontSize = fontSize.sp,
                                fontWeight = FontWeight(fontWeight),
                            ),
                    ) {
                        append(text.substring(start))
                    }
                    break
                }
                // A match right at start needs no plain run before it.
                if (i > start) {
                    withStyle(
                        style =
                            SpanStyle(
                                color = color,
                                fontSize = fontSize.sp,
                                fontWeight = FontWeight(fontWeight),
                            ),
                    ) {
                        append(text.substring(start, i))
                    }
                }
                withStyle(
                    style =
                        SpanStyle(
                            color = highlightColor,
                            fontSize = fontSize.sp,
                            fontWeight = FontWeight(fontWeight),
                        ),
                ) {
                    // For example, with text "English" and query "li", the match is at 3: "Eng" is
                    // appended plain, then "li" highlighted, and start becomes 5. The next search
                    // returns -1, so "sh" is appended plain.
                    append(text.substring(i, i + query.length))
                }
                // Searching resumes after the match, so overlapping matches are not highlighted:
                // "aa" in "aaa" highlights the first two letters and the last "a" stays plain.
                start = i + query.length
            }
        },
        modifier = modifier,
    )
}
