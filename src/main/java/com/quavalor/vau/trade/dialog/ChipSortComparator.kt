/*
 * Compares SurveyFeedbackOption values by their enum ordinal, which keeps chips in declaration
 * order.
 */
package com.quavalor.vau.trade.dialog

import unnamed.Comparators
import unnamed.SurveyFeedbackOption

class ChipSortComparator : Comparator<SurveyFeedbackOption> {
    override fun compare(a: SurveyFeedbackOption, b: SurveyFeedbackOption): Int {
        return Comparators.compareValues(a.ordinal, b.ordinal)
    }
}
