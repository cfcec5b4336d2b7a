/*
 * Retrofit converter factory that turns request objects into JSON bodies and JSON response bodies
 * into objects, both through a single Gson instance. For each declared type it fetches Gson's
 * TypeAdapter and wraps it in the matching converter; annotations and the Retrofit instance are
 * not consulted.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
   private final Gson gson;

   private JsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   public static JsonConverterFactory createDefault() {
      return create(new Gson());
   }

   public static JsonConverterFactory create(Gson gson) {
      // A null Gson is refused at creation, so the gson field is never null inside the factory.
      if(gson == null) {
         throw new NullPointerException("gson == null");
      } else {
         return new JsonConverterFactory(gson);
      }
   }

   @Override
   public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      TypeAdapter adapter = this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
      return new JsonRequestBodyConverter(this.gson, adapter);
   }

   @Override
   public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      TypeAdapter adapter = this.gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
      return new JsonResponseBodyConverter(this.gson, adapter);
   }
}
