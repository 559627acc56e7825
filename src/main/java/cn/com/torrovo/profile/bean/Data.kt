/*
 * Holds one profile's account details, follower and watch lists, signal fields and investment
 * figures as an immutable value that can be passed through Java serialization. As a data class it
 * also gets value equality and copy().
 */
package cn.com.torrovo.profile.bean

import java.io.Serializable

/**
 * Most fields are nullable, but the three non-null status flags, the four Double figures and
 * tradesFollowed must always be supplied by the caller.
 */
data class Data(
    val accountLevel: Int?,
    val fans: Int?,
    val fansList: List<Fans?>?,
    val introduction: String?,
    val location: String?,
    val name: String?,
    val profilePictureUrl: String?,
    val risk: Int?,
    val signalId: String?,
    val masterPortFolioId: String?,
    val followPortFolioId: String?,
    val signalCreateTime: String?,
    val signalStatus: Boolean,
    val watch: Int?,
    val copiers: Int?,
    val watchList: List<Watch?>?,
    val followed: Boolean?,
    val watched: Boolean,
    val signalFaceStatus: Boolean,
    val assestAllocatedForSignal: Double,
    val currentValueOfTheInvestment: Double,
    val differencesOfCurrentValueOfTheInvestment: Double,
    val returnPercentFromSignal: Double,
    val tradesFollowed:Long,
    val topThreeFrequentTradeProducts:String=""  ,
    val followerCount:Int?
):Serializable
