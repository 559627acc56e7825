/*
 * Wraps the EDD service calls exposed by ApiClient5.getService() in Kotlin suspend-function form,
 * each taking a Continuation and returning what the service call returns. Most methods build a map
 * or request object, serialize it to JSON through toJsonBody, and pass that body to the matching
 * service method. The upload method passes its multipart body through unchanged. The class holds
 * no state beyond the shared instance and media type constant.
 */
package unnamed;

import com.quavalor.vau.business.edd.bean.EddSubmitRequest;
import com.quavalor.vau.common.util.GsonUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class EddApiClient {
    public static final EddApiClient instance = new EddApiClient();
    /**
     * Every JSON body built here is tagged with this media type.
     */
    public static final MediaType jsonMediaType = MediaType.Companion.get("application/json");

    /**
     * Serializes any object with the shared Gson helper; the resulting string becomes the request
     * content.
     */
    public final RequestBody toJsonBody(Object body) {
        String json = GsonUtil.instance.toJson(body);
        return RequestBody.Companion.create(json, jsonMediaType);
    }

    /**
     * businessId must not be null, since its length is read; srcAppId is always sent.
     */
    public final Object queryByBusinessId(String businessId, Continuation continuation) {
        Map params = MapFactory.createMapBuilder();
        params.put("srcAppId", "SRC_APP_ID_PLACEHOLDER");
        // An empty businessId is left out, so "" yields a body holding only srcAppId, while "B1"
        // adds businessId "B1".
        if (businessId.length() > 0) {
            params.put("businessId", businessId);
        }

        // Builds the finished map from the builder so it can be serialized.
        Map body = MapFactory.build(params);
        return ApiClient5.getService().queryByBusinessId(this.toJsonBody(body), continuation);
    }

    public final Object queryEddOrder(String eddOrderNo, Continuation continuation) {
        // The body is a single-entry map keyed eddOrderNo.
        Map body = MapFactory.mapOf(new Pair<>("eddOrderNo", eddOrderNo));
        return ApiClient5.getService().queryEddOrder(this.toJsonBody(body), continuation);
    }

    public final Object fetchList(Continuation continuation) {
        return ApiClient5.getService().fetchList(this.toJsonBody(kotlin.collections.m.h()), continuation);
    }

    public final Object fetchStatus(Continuation continuation) {
        return ApiClient5.getService().fetchStatus(this.toJsonBody(kotlin.collections.m.h()), continuation);
    }

    public final Object submitEdd(EddSubmitRequest request, Continuation continuation) {
        // The request object is serialized whole, so its fields become the JSON keys.
        return ApiClient5.getService().submitEdd(this.toJsonBody(request), continuation);
    }

    /**
     * Multipart content skips JSON conversion and goes to the service as is.
     */
    public final Object uploadMultipart(MultipartBody body, Continuation continuation) {
        return ApiClient5.getService().uploadMultipart(body, continuation);
    }

    public final Object fetchConfig(Continuation continuation) {
        return ApiClient5.getService().fetchConfig(this.toJsonBody(kotlin.collections.m.h()), continuation);
    }

    public final Object fetchSummary(Continuation continuation) {
        return ApiClient5.getService().fetchSummary(this.toJsonBody(kotlin.collections.m.h()), continuation);
    }
}
