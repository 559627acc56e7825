package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * 功能说明: 使用转换器进行 sp 和 dp 转换的 Density 实现.
 *
 * 保留原始的显示密度和字体缩放值, 只有 Sp 单位可以转换, 其他单位会抛出异常.
 *
 * @param density 显示密度
 * @param fontScale 字体缩放比例
 * @param converter 用于sp和dp之间转换的转换器
 */
internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: TextUnitConverter
) : Density {
    /**
     * The converter is used instead of density and fontScale.
     */
    override fun Dp.toSp(): TextUnit = converter.convertDpToSp(this.value).sp

    override fun TextUnit.toDp(): Dp {
        // Only Sp values are accepted; any other unit type throws IllegalStateException.
        if (type != TextUnitType.Sp) throw IllegalStateException("Only Sp can convert to Px")
        return Dp(converter.convertSpToDp(value))
    }
}
