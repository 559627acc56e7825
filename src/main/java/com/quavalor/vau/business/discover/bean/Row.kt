/*
 * Holds one discover-listing entry: room and stream identifiers, planned and actual times,
 * playback URLs, virtual view and like counts, and display size. Most fields are nullable with
 * empty, zero or -1 defaults, while shareContent, height and width never hold null.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class Row(
    var channel: String? = "",
    val coverPicture: String? = "",
    var endTime: String? = "",
    var extractionServerUrl: String? = "",
    var id: Long? = 0,
    var introduction: String? = "",
    var isDisplay: String? = "",
    var ivestreamTitle: String? = "",
    var liveStatus: Int? = -1,
    var messageNode: String? = "",
    var planEndTime: String? = "",
    var planStartTime: String? = "",
    var playbackUrl: String? = "",
    var recRoadcastUrl: String? = "",
    var roomArn: String? = "",
    var roomId: Long? = 0,
    var roomName: String? = "",
    var startTime: String? = "",
    var strTimeLength: String? = "",
    var streamKey: String? = "",
    var timeLength: String? = "",
    var virtualCount: Long? = 0,
    var virtualLikeCount: Long? = 0,
    var titleType: String? = "",
    var itemType: Int? = -1,
    var shareContent: String = "",
    var height: Double = 0.0,
    var width: Double = 0.0
)
