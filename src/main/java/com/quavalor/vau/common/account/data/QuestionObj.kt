/*
 * Holds one question: a subject GUID, a description and its answer list, all nullable.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
class QuestionObj(var subjectGuid: String?, var description: String?, var answer: List<String>?)
