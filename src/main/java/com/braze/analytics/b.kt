package com.braze.analytics

import com.braze.models.i
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog

/**
 * Card event factory for Feed cards.
 */
class b : c {
    override fun b(cardId: String): i? = com.braze.models.outgoing.event.b.g.k(cardId)

    override fun d(cardId: String): i? = com.braze.models.outgoing.event.b.g.m(cardId)

    /**
     * Returns `null` as feed cards cannot be dismissed.
     */
    override fun a(cardId: String): i? {
        // A warning is logged each call, and callers must handle the null.
        brazelog(W) { "Cannot create card dismissed event for Feed card. Returning null. Card id: $cardId" }
        return null
    }

    /**
     * Returns `null` as feed cards cannot be control cards.
     */
    override fun c(cardId: String): i? {
        brazelog(W) { "Cannot create card control event for Feed card. Returning null. Card id: $cardId" }
        return null
    }
}
