/*
 * Mutable nullable string fields plus listActivityPic, a nullable string list; every constructor
 * argument is required, with no defaults.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class InvitationsObj(var isInvite:String?,var headPic:String?,var nickName:String?,var refereeUserId:String?,var refereeMt4AccountId:String?,var refereeUrl:String?,var qrcodeUrl:String?,var inviteCode:String?,var listActivityPic:List<String>?)
