// Stands in for retrofit2.converter.gson.GsonResponseBodyConverter (converter-gson), which is package-private,
// under its shrunk name (a merged class; the int is its kind, 4 being this converter): reads a JSON response body
// with the given Gson TypeAdapter.
package y4;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class c_2 implements Converter<ResponseBody, Object> {
    public final Gson gson;
    public final int kind;
    public final TypeAdapter<?> adapter;

    public c_2(Gson gson, int kind, TypeAdapter<?> adapter) {
        this.gson = gson;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try (value) {
            JsonReader reader = gson.newJsonReader(value.charStream());
            Object result = adapter.read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        }
    }
}
