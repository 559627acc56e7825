/*
 * Sends the current UserSession user id, MT4 account id and token, with the requested imgType and
 * a fixed fitModel of 0, to ApiClient5's requestImage and returns its response.
 */
package unnamed

class ImageRequestApi {
    suspend fun fetchImageUrl(imgType: Int): ImageUrlResp {
        val params = hashMapOf(
            "userId" to UserSession.getUserId(),
            "token" to UserSession.getToken(),
            "mt4AccountId" to UserSession.getMt4AccountId(),
            "imgType" to imgType,
            "fitModel" to 0
        )
        return ApiClient5.service().requestImage(params)
    }

    companion object
}
