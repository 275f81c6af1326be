/*
 * Writes a value as JSON through a Gson TypeAdapter and wraps the UTF-8 bytes in an OkHttp request
 * body typed application/json.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=UTF-8");

    public final Gson gson;
    public final TypeAdapter adapter;

    public JsonRequestBodyConverter(final Gson gson, final TypeAdapter typeAdapter) {
        this.gson = gson;
        adapter = typeAdapter;
    }

    @Override
    public final Object convert(final Object value) throws IOException {
        final Buffer buffer = new Buffer();
        final OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        final JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the JSON writer and the buffered OutputStreamWriter into the Buffer;
        // without it trailing characters would be missing from the body.
        jsonWriter.close();
        // Reads every byte written so far, leaving the buffer empty.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString(buffer.size()));
    }
}
