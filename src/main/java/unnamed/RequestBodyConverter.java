/*
 * Retrofit request converter that turns any value into a RequestBody. It passes the fixed media
 * type, serializer and value to JsonBodyConverter.convertRequest.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class RequestBodyConverter implements Converter<Object, RequestBody> {

    public final MediaType mimeType;

    public final KSerializerType serializer;

    public final JsonBodyConverter json;

    public RequestBodyConverter(MediaType mimeType, KSerializerType serializer, JsonBodyConverter json) {
        this.mimeType = mimeType;
        this.serializer = serializer;
        this.json = json;
    }

    @Override // retrofit2.Converter
    public RequestBody convert(Object value) {
        return this.json.convertRequest(this.mimeType, this.serializer, value);
    }
}
