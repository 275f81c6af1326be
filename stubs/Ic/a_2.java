// Stands in for retrofit2.converter.moshi.MoshiRequestBodyConverter (converter-moshi), which is package-private:
// writes the value with the given Moshi adapter into a JSON request body.
package Ic;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public final class a_2 implements Converter<Object, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final JsonAdapter<Object> adapter;

    @SuppressWarnings("unchecked")
    public a_2(JsonAdapter<?> adapter) {
        this.adapter = (JsonAdapter<Object>) adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        adapter.toJson(JsonWriter.of(buffer), value);
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
