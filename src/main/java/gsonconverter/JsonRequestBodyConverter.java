/*
 * Serializes a value into a JSON request body. The type adapter writes it through a Gson
 * JsonWriter into an in-memory okio buffer encoded as UTF-8, and the resulting bytes become a body
 * whose media type is JSON with that charset.
 */
package gsonconverter;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
   private final TypeAdapter<T> adapter;
   private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
   private final Gson gson;
   private static final Charset UTF_8 = Charset.forName("UTF-8");

   JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public RequestBody convert(T value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing flushes the writer chain into the buffer; reading the bytes before this could miss
      // characters still held in the OutputStreamWriter.
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
   }
}
