/*
 * Makes blocking HTTP calls that must run off the main thread, each passing its URL through
 * ServerUrlInterceptor.resolve first. downloadToFile sends an OkHttp request with optional
 * headers, streams a 200 body into a file while a ProgressReporter tracks bytes, and returns
 * status and headers for any code. fetchString reads a whole body as UTF-8 text with
 * HttpURLConnection. HttpResponse carries the status and headers back, and ProgressListener is
 * handed to the reporter factory.
 */
package com.rentania.utils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import server.ServerUrlInterceptor;

public class HttpDownloader {

	@WorkerThread
	@Nullable
	public static HttpResponse downloadToFile(String fileUrl, String filePath,
											  @Nullable ProgressListener progressListener,
											  Map<String,String> headers) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			okhttp3.Response response = executeRequest(fileUrl, headers);
			String contentLength = response.header("Content-Length");
			// With no Content-Length the total is 0; a non-numeric header throws
			// NumberFormatException.
			final long totalSize = contentLength == null ? 0 : Long.parseLong(contentLength);
			final int responseCode = response.code();

            Map<String, List<String>> responseHeaders =  response.headers().toMultimap();
			// Built before the body is read, so non-200 responses still return their status and
			// headers.
			HttpResponse httpResponse = new HttpResponse(responseCode, responseHeaders);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				is = response.body().byteStream();
				os = new FileOutputStream(filePath);

				byte data[] = new byte[1024];
				int count;

				// The reporter is advanced once per chunk and finished only after the file is
				// flushed.
				ProgressReporter progressReporter = new ProgressReporterFactory().create(totalSize, progressListener);
				while ((count = is.read(data)) != -1) {
					os.write(data, 0, count);
					progressReporter.advance(count);
				}

				os.flush();
				progressReporter.finish();
			} else {
				// Non-200 bodies are never read; closing the response releases its connection.
				response.close();
			}

            return httpResponse;

		}  finally {
			// Closing in finally frees the streams even when a read or write throws; either may
			// still be null.
			org.andengine.util.StreamUtils.close(is);
			org.andengine.util.StreamUtils.close(os);
		}
	}

    @WorkerThread
    public static @Nullable
    String fetchString(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(ServerUrlInterceptor.resolve(url)).openConnection();
        // HttpURLConnection throws here for status 400 and above, so the null return below covers
        // only other non-200 codes.
        InputStream inputStream = con.getInputStream();

        InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
        StringBuilder sb = new StringBuilder();

        int singleChar;
        // Reads one UTF-16 char per call and appends it unchanged.
        while ((singleChar = reader.read()) != -1) {
            sb.append((char) singleChar);
        }

        reader.close();
        inputStream.close();

        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        con.disconnect();
        return sb.toString();
    }

    private static okhttp3.Response executeRequest(String url, Map<String,String> headers) throws IOException {
        okhttp3.Request.Builder build = new okhttp3.Request.Builder()
                .url(ServerUrlInterceptor.resolve(url));
        if( headers != null ){
            for(Map.Entry<String,String> header : headers.entrySet()) {
                System.out.println(header.getKey() + "/" + header.getValue());
                build.header(header.getKey(), header.getValue());
            }
        }
        // A new client is created on each call, and execute blocks until the response headers
        // arrive.
        return new okhttp3.OkHttpClient().newCall(build.build()).execute();
    }

	public static class HttpResponse{
	    private final int statusCode;
	    private final Map<String, List<String>> headers;

	    public HttpResponse(int statusCode, Map<String, List<String>> headers){
	        this.statusCode = statusCode;
	        this.headers = headers;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }

        /**
         * Only 200 counts; other 2xx codes report false.
         */
        public boolean isSuccessful(){
	        return statusCode == HttpURLConnection.HTTP_OK;
        }
    }

	public interface ProgressListener{
	    void onProgress(long downloadedSize, long totalSize, int progress);

    }
}
