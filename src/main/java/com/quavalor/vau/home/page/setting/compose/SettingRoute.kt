/*
 * Builds the settings page in Jetpack Compose. SettingRoute reads state from SettingViewModel and
 * turns each user action into a SettingEvent, while SettingScreen draws the page only from a
 * SettingUiState and a set of callbacks. Data flows one way: uiState goes down into the screen and
 * events go back up through viewModel.onIntent. The page is a scrolling list of SettingItem rows
 * plus a screenshot-share switch, with logout and delete-account buttons fixed below the list for
 * logged-in users. Colors are read from theme attributes through ColorResolver, sizes come from
 * dimension resources, and two Android views, HeaderBar and AuSwitch, are hosted through
 * AndroidView.
 */
package com.quavalor.vau.home.page.setting.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavalor.vau.base.ui.widget.HeaderBar
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as DrawableR
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuSwitch

/**
 * Stateful entry point that connects the view model to the stateless SettingScreen. Each callback
 * only forwards a SettingEvent, so any change in behavior belongs in the view model, not here.
 */
@Composable
internal fun SettingRoute(
  viewModel: SettingViewModel,
  modifier: Modifier = Modifier,
) {
  // Collection runs only while the lifecycle is at least STARTED, so the screen stops observing in
  // the background and picks up the latest state when it returns.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  SetStatusBarColor()

  // Keyed on Unit, the load runs once when SettingRoute enters composition and not on
  // recompositions. It runs again only if the route leaves composition and comes back.
  LaunchedEffect(Unit) {
    viewModel.onIntent(SettingEvent.LoadData)
  }

  // Several callbacks send events whose names differ from the parameter names. For example,
  // onInfoClick sends OnScreenshotPromptClick and onJournalClick sends OnAccountActivityClick, so
  // trace a tap by the argument it is passed to, not by name.
  SettingScreen(
    uiState = uiState,
    onLanguageClick = { viewModel.onIntent(SettingEvent.OnLanguageClick) },
    onThemeClick = { viewModel.onIntent(SettingEvent.OnThemeClick) },
    onInfoClick = { viewModel.onIntent(SettingEvent.OnScreenshotPromptClick) },
    onPrimarySwitchChanged = { enabled -> viewModel.onIntent(SettingEvent.OnScreenshotShareToggle(enabled)) },
    onSecondarySwitchChanged = { enabled -> viewModel.onIntent(SettingEvent.OnScreenshotToggleComplete(enabled)) },
    onSwitchOff = { viewModel.onIntent(SettingEvent.OnScreenshotShareClose) },
    onScreenshotShare = { viewModel.onIntent(SettingEvent.OnScreenshotShareUnchecked) },
    onJournalClick = { viewModel.onIntent(SettingEvent.OnAccountActivityClick) },
    onFeedbackClick = { viewModel.onIntent(SettingEvent.OnFeedbackClick) },
    onClearCacheClick = { viewModel.onIntent(SettingEvent.OnClearCacheClick) },
    onVersionClick = { viewModel.onIntent(SettingEvent.OnVersionClick) },
    onTermsClick = { viewModel.onIntent(SettingEvent.OnTncClick) },
    onLogoutClick = { viewModel.onIntent(SettingEvent.OnLogoutClick) },
    onDeleteAccountClick = { viewModel.onIntent(SettingEvent.OnDeleteAccountClick) },
    onTestEnvClick = { viewModel.onIntent(SettingEvent.OnDebugConfigClick) },
    onCiInfoClick = { viewModel.onIntent(SettingEvent.OnBuildConfigClick) },
    modifier = modifier,
  )
}

/**
 * Stateless and driven only by uiState and the callbacks, so it can be rendered with hand-built
 * state and lambdas, without a view model.
 */
@Composable
fun SettingScreen(
  uiState: SettingUiState,
  onLanguageClick: () -> Unit,
  onThemeClick: () -> Unit,
  onInfoClick: () -> Unit,
  onPrimarySwitchChanged: (Boolean) -> Unit,
  onSecondarySwitchChanged: (Boolean) -> Unit,
  onSwitchOff: () -> Unit,
  onScreenshotShare: () -> Unit,
  onJournalClick: () -> Unit,
  onFeedbackClick: () -> Unit,
  onClearCacheClick: () -> Unit,
  onVersionClick: () -> Unit,
  onTermsClick: () -> Unit,
  onLogoutClick: () -> Unit,
  onDeleteAccountClick: () -> Unit,
  onTestEnvClick: () -> Unit,
  onCiInfoClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  val textPrimaryColor = Color(ColorResolver.resolve(context, UiR.attr.contentPrimary))
  val logoutTextColor = Color(ColorResolver.resolve(context, com.quavalor.vau.common.R.attr.color_cebffffff_c1e1e1e))
  val settingsTitle = stringResource(R.string.settings)
  val bodyFontSize = dimensionResource(id = UiR.dimen.typography_size_body_base).value.sp
  // The dimension's dp number is reused as an sp value, and the line height is 1.5 times it. A
  // value of 14 gives 14sp text on a 21sp line, and baseLineHeight follows the same rule.
  val bodyLineHeight = (bodyFontSize.value * 1.5f).sp
  val baseFontSize = dimensionResource(id = UiR.dimen.font_size_base).value.sp
  val baseLineHeight = (baseFontSize.value * 1.5f).sp

  Column(modifier = modifier.fillMaxSize()) {
    // factory sets the title once, when the HeaderBar is created. update runs again whenever a
    // value it reads changes, reapplying the title and the theme text color so the header follows
    // theme switches.
    AndroidView(
      factory = { ctx -> HeaderBar(ctx).apply { titleText = settingsTitle } },
      modifier = Modifier.fillMaxWidth(),
      update = { it.titleText = settingsTitle; it.titleTextColor = textPrimaryColor.toArgb() },
    )
    // weight(1f) gives the scrolling list all the height left over after the header and the bottom
    // buttons. This keeps logout and delete pinned below the list instead of scrolling away. The
    // 10dp bottom padding comes after verticalScroll, so it pads the end of the scrolled content.
    Column(
      modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(bottom = 10.dp),
    ) {
      SettingItem(
        name = stringResource(R.string.language),
        value = uiState.language,
        showArrow = true,
        onClick = onLanguageClick,
        modifier = Modifier.padding(top = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_sm)),
      )
      SettingItem(
        name = stringResource(R.string.theme),
        value = uiState.theme,
        showArrow = true,
        onClick = onThemeClick,
      )
      /**
       * 截图分享设置
       */
      Row(
        modifier = Modifier
          .fillMaxWidth()
          // Consumes taps on the row itself without any visual feedback
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {},
          )
          .padding(vertical = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_lg))
          .padding(
            start = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_xl),
            end = dimensionResource(id = com.quavalor.vau.common.R.dimen.margin_horizontal_base),
          ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Taking weight(1f) lets the switch claim its own width first. Inside this row, the label
        // uses weight with fill = false, so a short label keeps the info icon right next to it,
        // while a long label wraps instead of pushing the icon out.
        Row(
          modifier = Modifier
            .weight(1f)
            .padding(end = 4.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = stringResource(R.string.screenshot_share_popup),
            modifier = Modifier.weight(1f, fill = false),
            style = TextStyle().withWeight(TextWeight.Regular).copy(
              color = textPrimaryColor,
              fontSize = bodyFontSize,
              lineHeight = bodyLineHeight,
            ),
          )
          // Color.Unspecified draws the drawable with its own colors. Only the icon, not the
          // label, opens the screenshot prompt.
          Icon(
            painter = painterResource(id = DrawableR.drawable.ic_info_circle_line_small),
            contentDescription = null,
            modifier = Modifier
              .padding(start = 4.dp)
              .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onInfoClick,
              ),
            tint = Color.Unspecified,
          )
        }
        // The switch is created once. update reapplies the checked state from uiState and replaces
        // the listener on every recomposition, so the listener always calls the latest callbacks.
        AndroidView(
          factory = { ctx ->
            AuSwitch(ctx)
          },
          modifier = Modifier,
          update = { auSwitch ->
            auSwitch.isChecked = uiState.isScreenshotShareEnabled
            auSwitch.onCheckedChangeListener = { checked ->
              if (checked) {
                // Event order for each change: checked true sends OnScreenshotShareClose first,
                // and false sends OnScreenshotShareUnchecked first. Then OnScreenshotShareToggle
                // and OnScreenshotToggleComplete follow, both with the same value. Any view-model
                // logic that depends on this order relies on it staying the same.
                onSwitchOff()
              } else {
                onScreenshotShare()
              }
              onPrimarySwitchChanged(checked)
              onSecondarySwitchChanged(checked)
            }
          },
        )
      }
      // Journal and feedback rows are built only for logged-in users. While logged out they are
      // absent from the list, not disabled.
      if (uiState.isLogin) {
        /**
         * 账户活动
         */
        SettingItem(
          name = stringResource(R.string.journal),
          value = null,
          showArrow = true,
          onClick = onJournalClick,
        )
        /**
         * 意见反馈
         */
        SettingItem(
          name = stringResource(R.string.feedback),
          value = null,
          showArrow = true,
          onClick = onFeedbackClick,
        )
      }
      /**
       * 清除缓存
       */
      if (uiState.isLogin) {
        // showArrow is false, so the cache size sits at the right edge with the full inset. A null
        // or empty cacheSize leaves only the name.
        SettingItem(
          name = stringResource(R.string.clear_cache),
          value = uiState.cacheSize,
          showArrow = false,
          onClick = onClearCacheClick,
        )
      }

      /**
       * 版本号
       */
      SettingItem(
        name = stringResource(R.string.version),
        value = uiState.versionName,
        showArrow = false,
        isShowUpdateTip = uiState.isShowUpdateFlag,
        onClick = onVersionClick,
      )
      // Terms require both a login and hasStAccount; if either is false, the row is hidden.
      if (uiState.isLogin && uiState.hasStAccount) {
        /**
         * 法律条文
         */
        SettingItem(
          name = stringResource(R.string.account_terms_and_conditions),
          value = null,
          showArrow = true,
          onClick = onTermsClick,
        )
      }
      /**
       * 环境
       */
      if (uiState.isShowDebugConfig) {
        // The titles of the debug and CI rows are literal strings, not resources, so they are not
        // translated. Each row appears only when its uiState flag is true.
        SettingItem(
          name = "测试环境配置",
          value = null,
          showArrow = true,
          onClick = onTestEnvClick,
        )
      }
      /**
       * 构建信息
       */
      if (uiState.isShowBuildConfig) {
        SettingItem(
          name = "CI编译信息",
          value = null,
          showArrow = true,
          showBottomLine = true,
          onClick = onCiInfoClick,
        )
      }
    }

    // Both bottom buttons sit outside the scrolling column. They are shown only for logged-in
    // users and stay visible at any scroll position.
    if (uiState.isLogin) {
      /**
       * 退出登录
       */
      Box(
        modifier = mainBottomButtonStyle(modifier = Modifier)
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onLogoutClick,
          ),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = stringResource(R.string.log_out),
          style = TextStyle().withWeight(TextWeight.Medium).copy(
            color = logoutTextColor,
            fontSize = bodyFontSize,
            lineHeight = bodyLineHeight,
          ),
        )
      }

      // Modifier order matters here. The 20dp bottom padding comes before height, so the box takes
      // 68dp in total while only the inner 48dp receives taps.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_xl))
          .padding(bottom = 20.dp)
          .height(48.dp)
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDeleteAccountClick,
          ),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = stringResource(R.string.delete_account),
          style = TextStyle().withWeight(TextWeight.Regular).copy(
            color = textPrimaryColor,
            fontSize = baseFontSize,
            lineHeight = baseLineHeight,
          ),
        )
      }
    }
  }
}

/**
 * Combines the caller's modifier with full width, the horizontal inset, 10dp top spacing,
 * resource-based bottom spacing and the main button height, then passes it to
 * mainButtonBackgroundStyle. Because the padding comes first, the pill clip and background cover
 * only the button area inside the spacing.
 */
@Composable
fun mainBottomButtonStyle(
  modifier: Modifier,
): Modifier {
  return mainButtonBackgroundStyle(modifier = modifier
    .fillMaxWidth()
    .padding(
      horizontal = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_xl),
    )
    .padding(
      top = 10.dp,
      bottom = dimensionResource(id = com.quavalor.vau.common.R.dimen.margin_bottom_next_to_layout),
    )
    .height(
      height = dimensionResource(id = com.quavalor.vau.common.R.dimen.height_button_main),
    ),
  )
}

/**
 * Appends a pill-radius clip and the neutral fill color to whatever modifier is passed in.
 * Anything chained afterwards, such as clickable on the logout button, acts only inside the
 * clipped shape.
 */
@Composable
fun mainButtonBackgroundStyle(modifier: Modifier): Modifier {
  val context = LocalContext.current
  val backgroundColor = Color(ColorResolver.resolve(context, UiR.attr.neutralFillPrimary))

  return modifier
    .clip(
      RoundedCornerShape(
        dimensionResource(id = UiR.dimen.button_radius_pill_container_radius),
      ),
    )
    .background(backgroundColor)
}

/**
 * One row of the list: the name on the left, then an optional red dot, value and arrow on the
 * right, and an optional divider below. Default font sizes and line heights come from dimension
 * resources using the 1.5x line-height rule. A null valueColor falls back to the tertiary content
 * color.
 */
@Composable
fun SettingItem(
  name: String,
  value: String?,
  showArrow: Boolean,
  showBottomLine: Boolean = false,
  isShowUpdateTip: Boolean = false,
  onClick : () -> Unit,
  modifier: Modifier = Modifier,
  valueColor: Color? = null,
  valueFontSize: TextUnit = dimensionResource(id = UiR.dimen.typography_size_body_md).value.sp,
  nameFontSize: TextUnit = dimensionResource(id = UiR.dimen.typography_size_body_base).value.sp,
  nameLineHeight: TextUnit = (dimensionResource(id = UiR.dimen.typography_size_body_base).value * 1.5f).sp,
  valueLineHeight: TextUnit = (dimensionResource(id = UiR.dimen.typography_size_body_md).value * 1.5f).sp,
) {
  val context = LocalContext.current
  val textPrimaryColor = Color(ColorResolver.resolve(context, UiR.attr.contentPrimary))
  val textTertiaryColor = Color(ColorResolver.resolve(context, UiR.attr.contentTertiary))
  val lineColor = Color(ColorResolver.resolve(context, com.quavalor.vau.common.R.attr.color_c1f1e1e1e_c1fffffff))
  val verticalPadding = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_lg)
  val horizontalPadding = dimensionResource(id = UiR.dimen.dimensions_spacing_inset_xl)

  Column(
    modifier = modifier
      .fillMaxWidth(),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = onClick,
        )
        .padding(vertical = verticalPadding),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The name takes the remaining width and ellipsizes on one line. Its end padding is 5dp when
      // a value or arrow follows it, otherwise the full inset. For example, the cache row with
      // value "12 MB" and no arrow gets 5dp here, while the value takes the full inset at the
      // edge.
      Text(
        text = name,
        modifier = Modifier
          .weight(1f)
          .padding(start = horizontalPadding)
          .padding(end = if (!value.isNullOrEmpty() || showArrow) 5.dp else horizontalPadding),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle().withWeight(TextWeight.Regular).copy(
          color = textPrimaryColor,
          fontSize = nameFontSize,
          lineHeight = nameLineHeight,
        ),
      )
      // The trailing group sizes to its content, so a long value, or the dot, narrows the name,
      // which then ellipsizes.
      Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (isShowUpdateTip) {
          Image(
            painter = painterResource(id = DrawableR.drawable.ic_new_red_dot),
            contentDescription = null,
          )
        }
        // An empty string counts as no value, the same as null, so this Text is skipped, and the
        // name padding above treats it the same way. The 8dp start padding applies only when the
        // update dot comes before the value.
        if (!value.isNullOrEmpty()) {
          Text(
            text = value,
            modifier = Modifier
              .padding(
                start = if (isShowUpdateTip) 8.dp else 0.dp,
                end = if (showArrow) 4.dp else horizontalPadding,
              ),
            style = TextStyle().withWeight(TextWeight.Light).copy(
              color = valueColor ?: textTertiaryColor,
              fontSize = valueFontSize,
              lineHeight = valueLineHeight,
            ),
          )
        }
        // When shown, the arrow carries the full end inset and the value before it only 4dp.
        if (showArrow) {
          Icon(
            painter = painterResource(id = DrawableR.drawable.ic_setting_right_arrow),
            contentDescription = null,
            modifier = Modifier
              .padding(
                end = horizontalPadding,
              ),
            tint = textTertiaryColor,
          )
        }
      }
    }

    // The divider is drawn below the row, outside its clickable area.
    if (showBottomLine) {
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .height(dimensionResource(id = com.quavalor.vau.common.R.dimen.cut_off_line_height))
          .background(lineColor),
      )
    }
  }

}
