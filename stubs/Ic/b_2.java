// Stands in for retrofit2.converter.moshi.MoshiResponseBodyConverter (converter-moshi), which is package-private:
// reads a JSON response body (a UTF-8 byte order mark skipped) with the given Moshi adapter.
package Ic;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import java.io.IOException;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.ByteString;
import retrofit2.Converter;

public final class b_2 implements Converter<ResponseBody, Object> {
    private static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");
    public final JsonAdapter<?> adapter;

    public b_2(JsonAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try (value) {
            BufferedSource source = value.source();
            if (source.rangeEquals(0, UTF8_BOM)) source.skip(UTF8_BOM.size());
            JsonReader reader = JsonReader.of(source);
            Object result = adapter.fromJson(reader);
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        }
    }
}
