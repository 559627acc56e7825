/*
 * Turns a wallet earn-home response into UI models for the earn page. Flexible holdings become
 * product rows, dual-currency products are grouped into one item per trading pair, and
 * recommendation cards are matched against both of those results. buildHomeData runs first and
 * produces a FinanceEarnContentUi; buildSection then turns that content into one header, the
 * product rows of the chosen section and one footer. The helpers that trim text, parse percentage
 * rates and normalize directions to BUY_LOW or SELL_HIGH serve both paths. The class keeps no
 * state between calls.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.business.wallet.DciProductItemResp
import com.quavalor.vau.business.wallet.ProductHold
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuSortBar

class EarnHomeMapper2 {
    fun buildHomeData(data: WalletHomeEarnData): FinanceEarnContentUi {
        // A null list from the response counts as empty, and toFlexibleItem drops holdings whose
        // product number or currency is blank.
        val flexibleProducts = (data.productHoldRes ?: emptyList())
            .mapNotNull(::toFlexibleItem)
        // Keys are trimmed product numbers; if two holdings share a number, associateBy keeps the
        // later one.
        val flexibleMap = flexibleProducts.associateBy { it.productNo }

        // groupDualProducts yields one item per trimmed pair, so the keys of dualMap are unique.
        val dualProducts = groupDualProducts(data.dualCurrencyProductList ?: emptyList())
        val dualMap = dualProducts.associateBy { it.key }

        // A recommendation is dropped when its product is missing from the maps or its type is
        // neither FLEXIBLE nor DUAL. The type match is exact and case-sensitive.
        val recommendCards = (data.recommendedList ?: emptyList()).mapNotNull { recommend ->
            when (recommend.recommendType) {
                "FLEXIBLE" -> {
                    val productNo = trimOrEmpty(recommend.productNo)
                    // Returning null from the lambda skips only this recommendation, not the whole
                    // list.
                    val product = flexibleMap[productNo] ?: return@mapNotNull null
                    EarnItem(
                        type = EarnItemType.FLEXIBLE,
                        targetCoin = product.currency,
                        summary = StringResolver.instance.getString(R.string.flexible),
                        aprDisplay = joinAprRange(recommend.aprMin, recommend.aprMax),
                        productNo = productNo,
                        purchasable = product.isPurchasable,
                    )
                }

                "DUAL" -> {
                    val pair = trimOrEmpty(recommend.underlyingPair)
                    val product = dualMap[pair] ?: return@mapNotNull null
                    // The grouped item gives the pair's fallback values. When the recommendation
                    // names a valid direction, the first raw product with the same pair and
                    // direction overrides the direction and purchasability. For example, if a pair
                    // has a purchasable BUY_LOW product and a closed SELL_HIGH one, a SELL_HIGH
                    // card is not purchasable, even though the group as a whole is.
                    val direction = normalizeDirection(recommend.direction)
                    val matchedProduct = direction?.let { target ->
                        (data.dualCurrencyProductList ?: emptyList()).firstOrNull { dualProduct ->
                            trimOrEmpty(dualProduct.underlyingPair) == pair &&
                                normalizeDirection(dualProduct.direction) == target
                        }
                    }
                    // The APR text comes from the recommendation's own min and max, not from the
                    // product's rates.
                    EarnItem(
                        type = EarnItemType.DUAL,
                        targetCoin = pair,
                        summary = StringResolver.instance.getString(R.string.dual_investment),
                        aprDisplay = joinAprRange(recommend.aprMin, recommend.aprMax),
                        pair = pair,
                        direction = normalizeDirection(matchedProduct?.direction) ?: product.direction,
                        purchasable = matchedProduct?.let { it.purchaseStatus == 1 && it.status == 1 }
                            ?: product.isPurchasable,
                    )
                }

                else -> null
            }
        }

        // Guide types other than the two FAQ values are dropped, and the link URL is passed
        // through unchanged.
        val guides = (data.guideList ?: emptyList()).mapNotNull { guide ->
            when (guide.guideType) {
                "FLEXIBLE_FAQ" ->
                    EarnGuideItem(GuideType.FLEXIBLE_FAQ, guide.linkUrl)

                "DUAL_FAQ" ->
                    EarnGuideItem(GuideType.DUAL_FAQ, guide.linkUrl)

                else -> null
            }
        }

        // A missing balance or yield becomes an empty string. productDataDelayed is true only when
        // the response says true, so null counts as false.
        return FinanceEarnContentUi(
            totalEquity = data.totalFiatBalance ?: "",
            yesterdayFiatYield = data.yesterdayFiatYield ?: "",
            productDataDelayed = data.productDataDelayed == true,
            flexibleProducts = flexibleProducts,
            dualProducts = dualProducts,
            recommendCards = recommendCards,
            guides = guides,
        )
    }

    /**
     * sectionProducts goes into the header unchanged. The rows that follow come from content,
     * chosen by the resolved section type.
     */
    fun buildSection(
        content: FinanceEarnContentUi,
        sectionProducts: List<EarnItem>,
        sectionType: SectionType?,
        sort: AuSortBar.SortOrder,
        showFlexibleSection: Boolean,
        showSectionSelector: Boolean,
        isDualEnabled: Boolean,
    ): EarnSectionModel {
        // An explicit request wins, except that DUAL falls back to FLEXIBLE when dual is disabled.
        // With no request, DUAL is chosen only when it is enabled and has products; for example,
        // null with dual enabled but no dual products gives FLEXIBLE.
        val resolvedSectionType = when {
            sectionType != null -> if (sectionType == SectionType.DUAL && !isDualEnabled) {
                SectionType.FLEXIBLE
            } else {
                sectionType
            }

            isDualEnabled && content.dualProducts.isNotEmpty() -> SectionType.DUAL
            else -> SectionType.FLEXIBLE
        }
        // At most two cards are shown, in response order, after dual cards are removed when dual
        // is disabled.
        val visibleRecommendCards = content.recommendCards.asSequence()
            .filter { it.type != EarnItemType.DUAL || isDualEnabled }
            .take(2)
            .toList()

        return EarnSectionModel(
            type = resolvedSectionType,
            data = buildList {
                add(
                    FinanceEarnItem(
                        isHeader = true,
                        header = EarnSectionHeader(
                            totalEquity = content.totalEquity,
                            yesterdayFiatYield = content.yesterdayFiatYield,
                            showFlexibleSection = showFlexibleSection,
                            showSectionSelector = showSectionSelector,
                            sectionProducts = sectionProducts,
                            recommendCards = visibleRecommendCards,
                            productDataDelayed = content.productDataDelayed,
                            sectionType = resolvedSectionType,
                            isDualEnabled = isDualEnabled,
                            showSectionTabs = when (resolvedSectionType) {
                                // Tabs show only when the resolved section has products. This when
                                // and the one below list every SectionType value with no else
                                // branch.
                                SectionType.FLEXIBLE -> content.flexibleProducts.isNotEmpty()
                                SectionType.DUAL -> content.dualProducts.isNotEmpty()
                            },
                            selectedSort = sort,
                        ),
                    ),
                )
                when (resolvedSectionType) {
                    // The rows are sorted but isLast compares against the unsorted list's last
                    // index; both lists are the same size, so the flag lands on the last sorted
                    // row.
                    SectionType.FLEXIBLE -> sortProducts(content.flexibleProducts, sort).forEachIndexed { index, product ->
                        add(
                            FinanceEarnItem(
                                product = product,
                                isLast = index == content.flexibleProducts.lastIndex,
                            ),
                        )
                    }

                    // Dual rows keep grouping order, which is the order each pair first appears.
                    // They are not sorted and never set isLast.
                    SectionType.DUAL -> content.dualProducts.forEach {
                        add(FinanceEarnItem(isDualProduct = true, dualProduct = it))
                    }
                }
                // The footer is always added, even when the section has no product rows.
                add(
                    FinanceEarnItem(
                        isFooter = true,
                        footerData = FinanceEarnFooterData(
                            guides = content.guides.filterNot {
                                // DUAL_FAQ guides are hidden only when dual is disabled;
                                // FLEXIBLE_FAQ guides always stay.
                                !isDualEnabled && it.type == GuideType.DUAL_FAQ
                            },
                            showViewMoreDual = resolvedSectionType == SectionType.DUAL &&
                                isDualEnabled &&
                                content.dualProducts.isNotEmpty(),
                        ),
                    ),
                )
            },
        )
    }

    /**
     * Only the first hyphen is checked, and it must be neither the first nor the last character.
     * "A-B" and "A-B-C" pass; "-AB", "AB-" and "AB" fail.
     */
    fun isValidPair(pair: String): Boolean {
        val separatorIndex = pair.indexOf('-')
        return separatorIndex > 0 &&
            separatorIndex < pair.lastIndex
    }
    /**
     * A null title becomes an empty string; the image URLs and jump model are copied as given.
     */
    fun toBannerItems(list: List<ImgQueryData.DataObj>): List<FinanceEarnBannerUi> {
        return list.map { banner ->
            FinanceEarnBannerUi(
                bannerTitle = banner.bannerTitle.orEmpty(),
                lightThemeBannerUrl = banner.lightThemeBannerUrl,
                darkThemeBannerUrl = banner.darkThemeBannerUrl,
                appJumpDefModel = banner.appJumpDefModel,
            )
        }
    }

    /**
     * Products with an invalid direction or pair are dropped. The rest are grouped by trimmed pair
     * in first-seen order, and each group becomes one item.
     */
    fun groupDualProducts(list: List<DciProductItemResp>): List<DualProductItem> {
        return list.asSequence()
            .mapNotNull { resp ->
                val pair = trimOrEmpty(resp.underlyingPair)
                val direction = normalizeDirection(resp.direction) ?: return@mapNotNull null
                if (!isValidPair(pair)) {
                    return@mapNotNull null
                }
                ValidDualProduct(
                    product = resp,
                    pair = pair,
                    direction = direction,
                )
            }
            .groupBy { it.pair }
            .mapNotNull { (pair, products) ->
                val representativeProduct = products.firstOrNull { it.isPurchasable } ?: products.firstOrNull()
                    ?: return@mapNotNull null
                // The pair passed isValidPair, so the split always gives two parts; "A-B-C" gives
                // "A" and "B-C", which fill in blank base or quote currencies.
                val pairParts = pair.split('-', limit = 2)
                // The range spans every direction in the pair: the lowest parsed min and the
                // highest parsed max, skipping rates that don't parse. The display keeps the
                // original text, so mins "5%" and "3.2%" with maxes "8%" and "x" give "3.2% - 8%".
                val minAprEntry = products.mapNotNull { parseApr(it.product.aprMin) }.minByOrNull { it.value }
                val maxAprEntry = products.mapNotNull { parseApr(it.product.aprMax) }.maxByOrNull { it.value }
                DualProductItem(
                    key = pair,
                    baseCoin = trimOrEmpty(representativeProduct.product.baseCurrency).ifEmpty { pairParts[0] },
                    targetCoin = trimOrEmpty(representativeProduct.product.quoteCurrency).ifEmpty { pairParts[1] },
                    direction = representativeProduct.direction,
                    directionDesc = trimOrEmpty(representativeProduct.product.directionDesc),
                    aprRange = joinAprRange(minAprEntry?.display, maxAprEntry?.display),
                    isPurchasable = products.any { it.isPurchasable },
                    aprMinValue = minAprEntry?.value,
                    aprMaxValue = maxAprEntry?.value,
                )
            }
    }

    /**
     * Returns null when the trimmed product number or currency is empty, so such holdings never
     * reach the UI.
     */
    fun toFlexibleItem(hold: ProductHold): FlexibleProductUi? {
        val productNo = trimOrEmpty(hold.productNo)
        val currency = trimOrEmpty(hold.currency)
        if (productNo.isEmpty() || currency.isEmpty()) {
            return null
        }
        val hasPlatformBonus = ProductHoldUtils.hasPlatformBonus(hold)
        // With a platform bonus the APR reads as a base-to-max range; without one, only the
        // trimmed base string is shown.
        val aprDisplay = if (hasPlatformBonus) {
            joinAprRange(
                min = hold.baseAnnualRateStr,
                max = hold.totalMaxAnnualRate,
            )
        } else {
            trimOrEmpty(hold.baseAnnualRateStr)
        }
        // The pool counts as too small only when it is known, is not -1, and is below the minimum
        // purchase amount, with a null minimum treated as 0. A pool of 50 against a minimum of 100
        // makes the product unpurchasable.
        val poolSize = hold.poolSize
        // A pool size of -1 means the pool is unlimited.
        val isPoolInsufficient = poolSize != null &&
            poolSize.toDouble() != -1.0 &&
            poolSize.toDouble() < (hold.purchaseMinAmount ?: 0.0)

        return FlexibleProductUi(
            productNo = productNo,
            currency = currency,
            aprDisplay = aprDisplay,
            baseAprValue = hold.baseAnnualRate ?: parseAprValue(hold.baseAnnualRateStr),
            maxAprValue = hold.originTotalMaxAnnualRate
                ?: parseAprValue(hold.totalMaxAnnualRate)
                ?: hold.baseAnnualRate,
            hasPlatformBonus = hasPlatformBonus,
            isPurchasable = hold.purchaseStatus != 0 && !isPoolInsufficient,
        )
    }

    // Products without a rate go last; equal rates fall back to the coin name.
    fun sortProducts(
        flexibleProducts: List<FlexibleProductUi>,
        sort: AuSortBar.SortOrder,
    ): List<FlexibleProductUi> {
        // ASC orders by base rate ascending; DESC and NONE order by max rate descending. In both
        // orders, null rates sort last.
        return when (sort) {
            AuSortBar.SortOrder.ASC -> flexibleProducts.sortedWith(
                nameTie(
                    baseRateTie(
                        direction = nullBaseRateFirst(),
                    ),
                ),
            )

            AuSortBar.SortOrder.DESC, AuSortBar.SortOrder.NONE -> flexibleProducts.sortedWith(
                nameTieDesc(
                    maxRateTieDesc(
                        direction = nullMaxRateFirst(),
                    ),
                ),
            )
        }
    }

    /**
     * compareValues puts false before true, so products with a rate come before those without one.
     */
    private fun nullBaseRateFirst(): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            compareValues(left.baseAprValue == null, right.baseAprValue == null)
        }
    }

    private fun baseRateTie(direction: Comparator<FlexibleProductUi>): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            val primary = direction.compare(left, right)
            if (primary != 0) {
                primary
            } else {
                // This is reached only when both rates are null or both are present; two nulls
                // compare as 0.0 and are equal.
                compareValues(
                    left.baseAprValue ?: 0.0,
                    right.baseAprValue ?: 0.0,
                )
            }
        }
    }

    private fun nullMaxRateFirst(): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            compareValues(left.maxAprValue == null, right.maxAprValue == null)
        }
    }

    private fun maxRateTieDesc(direction: Comparator<FlexibleProductUi>): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            val primary = direction.compare(left, right)
            if (primary != 0) {
                primary
            } else {
                // The arguments are swapped so that higher max rates come first.
                compareValues(
                    right.maxAprValue ?: 0.0,
                    left.maxAprValue ?: 0.0,
                )
            }
        }
    }

    private fun nameTie(direction: Comparator<FlexibleProductUi>): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            val primary = direction.compare(left, right)
            if (primary != 0) {
                primary
            } else {
                // Ties are broken by currency name, ignoring case, in ascending order.
                compareValues(left.currency.lowercase(), right.currency.lowercase())
            }
        }
    }

    private fun nameTieDesc(direction: Comparator<FlexibleProductUi>): Comparator<FlexibleProductUi> {
        return Comparator { left, right ->
            val primary = direction.compare(left, right)
            if (primary != 0) {
                primary
            } else {
                // This compares the same way as nameTie, so ties are alphabetical under every sort
                // order.
                compareValues(left.currency.lowercase(), right.currency.lowercase())
            }
        }
    }

    /**
     * Both values are trimmed first. "3%" with "3%" gives "3%", " 2% " with "5%" gives "2% - 5%",
     * and two nulls give an empty string.
     */
    fun joinAprRange(min: String?, max: String?): String {
        val minValue = trimOrEmpty(min)
        val maxValue = trimOrEmpty(max)
        return when {
            minValue.isEmpty() -> maxValue
            maxValue.isEmpty() -> minValue
            minValue == maxValue -> minValue
            else -> "$minValue - $maxValue"
        }
    }

    /**
     * One trailing "%" is removed before parsing, so "4.5 %" gives 4.5, and the display keeps the
     * trimmed text. Text that doesn't parse gives null.
     */
    fun parseApr(value: String?): AprEntry? {
        val text = trimOrEmpty(value)
        val numberValue = text
            .removeSuffix("%")
            .trim()
            .toDoubleOrNull()
            ?: return null
        return AprEntry(
            display = text,
            value = numberValue,
        )
    }

    fun parseAprValue(value: String?): Double? {
        return parseApr(value)?.value
    }

    /**
     * Matching ignores case and surrounding spaces; any other value gives null, which callers
     * treat as invalid.
     */
    fun normalizeDirection(value: String?): String? {
        return trimOrEmpty(value)
            .uppercase()
            .takeIf { it == "BUY_LOW" || it == "SELL_HIGH" }
    }

    fun trimOrEmpty(value: String?): String {
        return value.orEmpty().trim()
    }

    /**
     * Pairs the display text with its number, so min and max can be compared numerically while the
     * original text is shown.
     */
    data class AprEntry(
        val display: String,
        val value: Double,
    )

    /**
     * Holds a product that passed validation, together with its trimmed pair and normalized
     * direction, which grouping relies on.
     */
    data class ValidDualProduct(
        val product: DciProductItemResp,
        val pair: String,
        val direction: String,
    ) {
        /**
         * Both purchaseStatus and status must equal 1, the same rule buildHomeData applies to a
         * matched dual product.
         */
        val isPurchasable: Boolean
            get() = product.purchaseStatus == 1 &&
                product.status == 1
    }

    companion object
}
