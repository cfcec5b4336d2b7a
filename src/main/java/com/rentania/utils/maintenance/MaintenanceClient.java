/*
 * Builds a Retrofit service that downloads the maintenance schedule as JSON and returns the raw
 * Response as an RxJava Observable. Its Gson instance reads every Date as a UTC string through
 * GmtDateTypeAdapter. MessageDeserializer turns each TaskSchedule.StringPair into a title and a
 * text chosen for the device language. MaintenanceManager subscribes to the result and decides
 * what to keep.
 */
package com.rentania.utils.maintenance;

import app.schedule.TaskSchedule;
import com.rentania.mpuzzle.android.api.services.UrlGetApi;
import com.rentania.utils.HttpClientSetup;
import com.rentania.utils.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

import server.time.ServerTime;
import gsonconverter.JsonConverterFactory;
import io.reactivex.Observable;

public class MaintenanceClient {

	private UrlGetApi api;

	public MaintenanceClient() {
		// The Date adapter registered next takes precedence over the setDateFormat pattern for
		// Date fields. setLenient lets Gson accept JSON that strict parsing would reject.
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.registerTypeAdapter(Date.class, new GmtDateTypeAdapter())
				.registerTypeAdapter(TaskSchedule.StringPair.class,
						new MessageDeserializer())
				.setLenient()
				.create();

		OkHttpClient.Builder httpBuilder = ServerTime.createClientBuilder();
		HttpClientSetup.configure(httpBuilder, "Maintenance");

		// Retrofit's builder requires a base URL even though fetchMaintenance passes a full
		// address. The RxJava2 adapter makes each call a cold Observable that runs only when
		// subscribed.
		api = new Retrofit.Builder()
				.addConverterFactory(JsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl("https://service.example/")
				.client(httpBuilder.build())
				.build()
				.create(UrlGetApi.class);
	}
	
	/**
	 * Expects title and text members that map language codes to strings. For example, with
	 * language fr, the input {"title":{"en":"Down","de":"Aus"},"text":{"en":"Soon"}} yields the
	 * pair ("Down", "Soon").
	 */
	public static class MessageDeserializer implements JsonDeserializer<TaskSchedule.StringPair> {

		// Falls back to the English value when the requested language is missing.
		private String getLocalizedString(JsonDeserializationContext context, String lang, JsonObject root, String key) {
			JsonObject dictionary = root.getAsJsonObject(key);
			JsonElement languageValue = dictionary.get(lang);
			// A missing language entry gives a null element here, and Gson deserializes that to a
			// null string, which triggers the English fallback.
			final String localizedValue = context.deserialize(languageValue, String.class);
			if (localizedValue == null) {
				final JsonElement englishValue = dictionary.get("en");
				return context.deserialize(englishValue, String.class);
			}
			return localizedValue;
		}

		@Override
		public TaskSchedule.StringPair deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// The language is read on each deserialization, so a change of device language applies
			// to the next parse, not to the client's creation.
			final String lang = LanguageUtils.getLanguageCode();
			JsonObject jo = json.getAsJsonObject();
			String title = getLocalizedString(context, lang, jo, "title");
			String text = getLocalizedString(context, lang, jo, "text");

			return new TaskSchedule.StringPair(title, text);
		}
	}
	
	/**
	 * Reads and writes the fixed pattern in UTC with US symbols, so the device's zone and locale
	 * do not shift the parsed values.
	 */
	public static class GmtDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

		private final DateFormat format;

		private GmtDateTypeAdapter() {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		/**
		 * SimpleDateFormat is not thread-safe, so the method lock and the lock on format keep
		 * concurrent Gson calls from sharing it. Text that does not match the pattern is rethrown
		 * as JsonSyntaxException so Gson reports it as bad JSON.
		 */
		@Override
		public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			try {
				synchronized (format) {
					return format.parse(json.getAsString());
				}
			} catch (ParseException e) {
				throw new JsonSyntaxException(json.getAsString(), e);
			}
		}

		@Override
		public synchronized JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
			synchronized (format) {
				String dateFormatAsString = format.format(src);
				return new JsonPrimitive(dateFormatAsString);
			}
		}
	}

	/**
	 * Each call returns a new Observable, and the request starts only when it is subscribed.
	 */
	public synchronized Observable<Response<TaskSchedule>> fetchMaintenance(){
		return api.fetch("https://service.example/uploads/app/maintenance/");
	}

}
