/*
 * Renders a settings page where the user picks the app theme: follow the system, light or dark.
 * The route reads state from ChooseYourThemeViewModel and turns clicks and back presses into
 * ChooseYourThemeIntent values. It reports every change of the applied theme through
 * onThemeChanged. The private screen and row composables hold no state of their own and draw only
 * what they are given.
 */
package com.quavalor.vau.home.ui.common.compose.theme

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavalor.vau.base.ui.widget.HeaderBar
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.ui.R as UiR
import unnamed.ChooseYourThemeIntent
import unnamed.ChooseYourThemeUiState
import unnamed.rememberClickHandler
import unnamed.withFontWeight

/**
 * Entry point that connects the view model to the stateless screen; the caller applies the theme
 * through onThemeChanged.
 */
@Composable
fun ChooseYourThemeRoute(
    model: ChooseYourThemeViewModel,
    onThemeChanged: (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val uiState = model.uiState.collectAsStateWithLifecycle().value
    // Keyed on Unit, so Init is sent once when this enters composition, not on each recomposition.
    LaunchedEffect(Unit) { model.onIntent(ChooseYourThemeIntent.Init) }
    // Runs on first composition and again whenever either key changes, so the caller gets the
    // starting theme as well as every later change.
    LaunchedEffect(uiState.appThemeState, uiState.followSystem) {
        onThemeChanged(uiState.appThemeState, uiState.followSystem)
    }
    // Sends SystemBack instead of letting the system back press go through, so the view model
    // decides how to leave.
    BackHandler { model.onIntent(ChooseYourThemeIntent.SystemBack) }
    // Each click is routed through the handler together with a key naming the action
    val clickHandler = rememberClickHandler()
    ChooseYourThemeScreen(
        uiState = uiState,
        back = { clickHandler("back") { model.onIntent(ChooseYourThemeIntent.BackClick) } },
        selectFollowSystem = { clickHandler("followSystem") { model.onIntent(ChooseYourThemeIntent.SelectFollowSystem) } },
        selectLight = { clickHandler("light") { model.onIntent(ChooseYourThemeIntent.SelectLight) } },
        selectDark = { clickHandler("dark") { model.onIntent(ChooseYourThemeIntent.SelectDark) } },
        modifier = modifier,
    )
}

@Composable
private fun ChooseYourThemeScreen(
    uiState: ChooseYourThemeUiState,
    back: () -> Unit,
    selectFollowSystem: () -> Unit,
    selectLight: () -> Unit,
    selectDark: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Text and back-icon colours follow appThemeState, the applied theme, while the check marks
    // below follow selectedTheme and followSystem.
    val lightTheme = uiState.appThemeState == 0
    val primaryTextColor = colorResource(if (lightTheme) R.color.c1e1e1e else R.color.cebffffff)
    val secondaryTextColor =
        colorResource(if (lightTheme) R.color.ca61e1e1e else R.color.c99ffffff)
    val title = stringResource(LanguageR.string.choose_your_theme)

    Column(modifier = modifier.fillMaxSize()) {
        // factory runs once to build the HeaderBar; update runs again on recomposition and
        // reapplies the title, tint and click listener, so the bar follows theme changes and calls
        // the latest back lambda.
        AndroidView(
            factory = { context ->
                HeaderBar(context).apply {
                    setTitleText(title)
                    setStartBackIconClickListener { back() }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { toolbar ->
                toolbar.setTitleText(title)
                toolbar.setTitleTextColor(primaryTextColor.toArgb())
                    .setStartBackIconImageTintList(ColorStateList.valueOf(primaryTextColor.toArgb()))
                    .setStartBackIconClickListener { back() }
            }
        )

        // When showFollowSystem is false, only the Light and Dark rows appear, under the 8dp
        // spacer.
        if (uiState.showFollowSystem) {
            // Its check mark tint follows the current theme, while the Light and Dark rows use
            // fixed tints.
            ThemeRow(
                title = stringResource(LanguageR.string.follow_system),
                subtitle = stringResource(LanguageR.string.appearance_based_on_system_settings),
                primaryTextColor = primaryTextColor,
                secondaryTextColor = secondaryTextColor,
                selected = uiState.followSystem,
                indicatorColor = colorResource(if (lightTheme) R.color.c1e1e1e else R.color.cfafafa),
                onClick = selectFollowSystem,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Checked only when followSystem is off. For example, followSystem false with
        // selectedTheme 0 checks this row; with followSystem true, neither Light nor Dark is
        // checked.
        ThemeRow(
            title = stringResource(LanguageR.string.light),
            subtitle = null,
            primaryTextColor = primaryTextColor,
            secondaryTextColor = secondaryTextColor,
            selected = !uiState.followSystem && uiState.selectedTheme == 0,
            indicatorColor = colorResource(R.color.c1e1e1e),
            onClick = selectLight,
        )

        // Checked when followSystem is false and selectedTheme is 1; any other selectedTheme value
        // leaves both fixed rows unchecked.
        ThemeRow(
            title = stringResource(LanguageR.string.dark),
            subtitle = null,
            primaryTextColor = primaryTextColor,
            secondaryTextColor = secondaryTextColor,
            selected = !uiState.followSystem && uiState.selectedTheme == 1,
            indicatorColor = colorResource(R.color.cfafafa),
            onClick = selectDark,
        )
    }
}

@SuppressLint("RememberInComposition")
@Composable
private fun ThemeRow(
    title: String,
    subtitle: String?,
    primaryTextColor: Color,
    secondaryTextColor: Color,
    selected: Boolean,
    indicatorColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // indication = null turns off the press ripple, so clicks give no visual feedback. The whole
    // padded row is the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)
            .padding(
                horizontal = dimensionResource(UiR.dimen.dimensions_spacing_inset_xl),
                vertical = dimensionResource(UiR.dimen.dimensions_spacing_inset_lg),
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width not used by the check icon. The fixed 44dp
        // height keeps rows with and without a subtitle the same height.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
        ) {
            Text(
                text = title,
                style = TextStyle().withFontWeight(FontWeight.Medium)
                    .copy(color = primaryTextColor, fontSize = 16.sp),
            )
            // A null subtitle drops both the spacer and the second text, leaving only the title in
            // the 44dp column.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = TextStyle().withFontWeight(FontWeight.Normal)
                        .copy(color = secondaryTextColor, fontSize = 12.sp, lineHeight = 16.sp),
                )
            }
        }
        Box {
            // The icon is drawn only for the selected row, so at most one row per
            // ChooseYourThemeUiState shows a check.
            if (selected) {
                Icon(
                    painter = painterResource(ResourcesR.drawable.ic_check_line),
                    contentDescription = null,
                    tint = indicatorColor,
                )
            }
        }
    }
}
