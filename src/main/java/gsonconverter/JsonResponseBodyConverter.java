/*
 * Reads a response body as JSON into a value of the adapter's type, using a Gson JsonReader over
 * the body's character stream.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
   private final TypeAdapter<T> adapter;
   private final Gson gson;

   JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public T convert(ResponseBody body) throws IOException {
      JsonReader reader = this.gson.newJsonReader(body.charStream());

      T value;
      try {
         value = this.adapter.read(reader);
         // Trailing content after the first value, such as a second object, fails the conversion
         // instead of being silently ignored.
         if(reader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
         }
      } finally {
         // Runs on success and on any read or parse failure, so the body is always closed.
         body.close();
      }

      return value;
   }
}
