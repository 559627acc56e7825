package unnamed

// 定义理财产业数据项
data class FinanceEarnItem(
    val isHeader: Boolean = false,
    val isFooter: Boolean = false,
    val isDualItem: Boolean = false,
    val headerData: EarnSectionHeader? = null,
    val flexibleProduct: FlexibleProductUi? = null,
    val dualItemData: DualProductItem? = null,
    val footerData: FinanceEarnFooterData? = null,
    val isLastFlexibleProduct: Boolean = false // 标记是否是最后一个随心存项目
)
