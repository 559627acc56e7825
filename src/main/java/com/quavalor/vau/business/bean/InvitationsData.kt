/*
 * Holds one mutable, nullable InvitationsObj; @Keep stops shrinkers from renaming or removing it.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class InvitationsData(var obj: InvitationsObj?)
