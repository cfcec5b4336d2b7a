/*
 * Builds Retrofit calls for many endpoints under one host and hands each call, with its
 * ApiRequest, to configureRequest. Each public method reads getParams for the query string, and
 * most read postParams for the form body. It then picks an absolute URL through buildUrl, creates
 * the call on the private StoreApi proxy and returns the same ApiRequest it received. sendPurchase
 * chooses between two download endpoints. The two upload methods build multipart bodies from a
 * local image path plus hashed and token text parts. Public methods are synchronized on the
 * instance, which covers only building and handing over the call.
 */
package com.rentania.mpuzzle.android.api.services;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.utils.HashUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import app.api.model.DownloadLinkResponse;
import app.api.model.PackDownloadResponse;
import app.api.model.ProductIdsResponse;
import app.api.model.ProductsResponse;
import app.api.model.SubscriptionStatusResponse;
import events.EventStatsResponse;
import music.MusicList;
import app.api.model2.PictureCollection;
import model.UserStatsResponse;
import app.api.model2.PictureItem;
import model.PuzzlesResponse;
import app.coins.CoinsInfoResponse;
import app.coins.CoinsResponse;
import app.coins.CoinsUpdateResponse;
import app.config.model.ServerConfig;
import app.request.handlers.GameRequestHandler;
import social2.SocialSession;
import app.user.PuzzleAccessChecker;
import api.request.ApiRequest;
import api.request.UserSession;
import purchase.PurchaseHistory;
import social.params.SharePostParams;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.api.model.legacy.LocationResponse;
import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.api.model.legacy.RewardsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ServerTimeResponse;
import com.rentania.mpuzzle.android.api.model.legacy.configs.ConfigResponse;

public class StoreService extends BaseService
{
	/**
	 * A single proxy is created in the constructor and every request method goes through it, so
	 * the Retrofit instance passed in decides the client, converters and call adapters.
	 */
	private StoreApi api;

	/**
	 * The social session only reaches the GameRequestHandler stored in the inherited sender field;
	 * this class keeps no reference to it.
	 */
	public StoreService(final Retrofit retrofit, final SocialSession socialSession)
	{
		super();
		api = retrofit.create(StoreApi.class);
		this.sender = new GameRequestHandler(this, socialSession);
	}

	// Multipart text fields: a hash of the file name plus a fixed suffix, and the session token if present
	private HashMap<String, RequestBody> buildFileParts(final File file) {
		// The value sent under the "md5" key is HashUtils.md5 of the bare file name plus
		// "iss". The directory is not part of it, so two files with the same name in different
		// folders give the same value.
		final String hash = HashUtils.md5(file.getName() + "iss");
		// The token is read from the UserSession singleton when the parts are built, so a later
		// token change affects later uploads, not this one.
		final String token2 = UserSession.getInstance().getToken2();
		final RequestBody md5Body = toTextPart(hash);
		final HashMap<String, RequestBody> ret = new HashMap<>();
		ret.put("md5", md5Body);
		// With no token, the map holds only the md5 part and no empty token field is sent.
		if (token2 != null) {
			final RequestBody tokenBody = toTextPart(token2);
			ret.put("token", tokenBody);
		}
		return ret;
	}

	/**
	 * Each text part is typed multipart/form-data rather than text/plain, and OkHttp encodes the
	 * string as UTF-8 because that media type names no charset.
	 */
	@NonNull
	private RequestBody toTextPart(String string) {
		return RequestBody.create(
				MediaType.parse("multipart/form-data"),
				string);
	}

	/**
	 * Uses the same StoreApi method as downloadPurchased and differs only in path, so both return
	 * a DownloadLinkResponse. data goes into the query string and postData into the form body.
	 */
	private synchronized Call<DownloadLinkResponse> downloadFree(final HashMap<String, Object> data, final HashMap<String, Object> postData)
	{
		return api.downloadProduct(buildUrl("api/webshop/product_download/free/"), data, postData);
	}

	private interface StoreApi
	{
		@GET
		Call<ProductIdsResponse> getSubscriptionProducts(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ProductsResponse> getProductsBriefInfo(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<MusicList> getSounds(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ProductIdsResponse> getInstalledProduct(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ProductIdsResponse> removeInstalledProduct(@Url String url, @QueryMap Map<String, Object> data);

		/**
		 * This POST has no body parameter, so all of its data travels in the query string, unlike
		 * the form-encoded POSTs below.
		 */
		@POST
		Call<ProductIdsResponse> addInstalledProduct(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<SubscriptionStatusResponse> getSubscription(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<LocationResponse> getIpGeo(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ApiResponse> setRewardsClosed(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ServerTimeResponse> getServerTime(@Url String url);

		@GET
		Call<RewardsResponse> getRewards(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<ServerConfig> getBehaviours(@Url String url, @QueryMap Map<String, Object> data);

		@GET
		Call<MasksResponse> getMasks(@Url String url, @QueryMap Map<String, Object> data);

		@FormUrlEncoded
		@POST
		Call<DownloadLinkResponse> downloadProduct(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<PurchaseHistory> getGpRefund(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@GET
		Call<ConfigResponse> getGameConfigs(@Url String url, @QueryMap Map<String, Object> data);

		@FormUrlEncoded
		@POST
		Call<UserStatsResponse> getStats(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<CoinsResponse> spendCurrency(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<Object> purchaseProductsSet(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<UserStatsResponse> addUserStats(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<CoinsInfoResponse> syncData(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<CoinsUpdateResponse> buyCurrency(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<ApiResponse> rateItFeedback(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<ApiResponse> addAppleUuid(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<Object> verifyReceipt(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<SubscriptionStatusResponse> updateSubscription(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<ApiResponse> setGpRefundClosed(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<PuzzlesResponse> addAssembledPuzzle(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<PuzzlesResponse> getAssembledPuzzle(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<EventStatsResponse> addEventStats(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		@FormUrlEncoded
		@POST
		Call<PackDownloadResponse> getCoinsDownload(@Url String url, @QueryMap Map<String, Object> data, @FieldMap Map<String, Object> postData);

		/**
		 * The text parts from buildFileParts go in as a PartMap next to one file Part.
		 */
		@Multipart
		@POST
		Call<PictureCollection> uploadPicture(@Url String url, @PartMap Map<String, RequestBody> data, @Part MultipartBody.Part file);

		@Multipart
		@POST
		Call<PictureItem> createSocialPuzzle(@Url String url, @PartMap Map<String, RequestBody> data, @Part MultipartBody.Part file);
	}

	private synchronized Call<DownloadLinkResponse> downloadPurchased(HashMap<String, Object> data, HashMap<String, Object> postData)
	{
		return api.downloadProduct(buildUrl("api/webshop/product_download/purchase/"), data, postData);
	}

	private String buildUrl(String param)
	{
		return "https://shop.example/" + param;
	}

	/**
	 * The image path comes from customParams under SharePostParams.imagePathKey. If the entry is
	 * missing, filePath is null and new File(null) throws NullPointerException. A non-String value
	 * fails the cast with ClassCastException.
	 */
	public synchronized ApiRequest uploadPicture(ApiRequest param) {
		String filePath = (String) param.customParams.get(SharePostParams.imagePathKey);
		File file = new File(filePath);
		String fileName = file.getName();

		// The md5 part comes from fileName alone, not from the file's bytes, so replacing the
		// image without renaming it sends the same value.
		HashMap<String, RequestBody> requestBodyMap = buildFileParts(file);
		// The file is sent under the form name "pictures[]" with its bare name and typed
		// image/jpeg, whatever it really holds. OkHttp reads the file when the request body is
		// written, so the file must still exist then.
		MultipartBody.Part filePart =
				MultipartBody.Part.createFormData(
						"pictures[]",
						fileName,
						RequestBody.create(MediaType.parse("image/jpeg"), file)
				);

		Call<PictureCollection> call = api.uploadPicture(buildUrl("api/image_storage/upload/"), requestBodyMap, filePart);
		// Nothing here executes the call; it and the request go to configureRequest together.
		configureRequest(param, call);
		return param;
	}

	/**
	 * Follows the same steps as uploadPicture, but the file part is named "image", the endpoint
	 * differs, and the response is one PictureItem instead of a PictureCollection.
	 */
	public synchronized ApiRequest createSocialPuzzle(ApiRequest param) {
		String filePath = (String) param.customParams.get(SharePostParams.imagePathKey);
		File file = new File(filePath);
		String fileName = file.getName();

		HashMap<String, RequestBody> requestBodyMap = buildFileParts(file);
		MultipartBody.Part filePart =
				MultipartBody.Part.createFormData(
						"image",
						fileName,
						RequestBody.create(MediaType.parse("image/jpeg"), file)
				);

		Call<PictureItem> call = api.createSocialPuzzle(buildUrl("api/social/puzzle_create/"), requestBodyMap, filePart);
		configureRequest(param, call);
		return param;
	}

	/**
	 * The response type is Object, so the body's Java shape depends on the converter installed in
	 * the Retrofit instance.
	 */
	public synchronized ApiRequest verifyReceipt(ApiRequest param)
	{
		Call<Object> call = api.verifyReceipt(buildUrl("api/receipt/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * May add subscription=1 to getParams, which changes the map held by the caller's request
	 * before the call is built.
	 */
	public synchronized ApiRequest sendPurchase(ApiRequest param)
	{
		String receiptRaw = null;
		String signature = null;

		// Values are cast to String, so a non-String receipt or signature throws
		// ClassCastException. An absent key and a null value both leave the local null.
		if (param.postParams.get("receipt") != null) {
			receiptRaw = (String) param.postParams.get("receipt");
		}
		if (param.postParams.get("signature") != null) {
			signature = (String) param.postParams.get("signature");
		}

		boolean isSubscribe = false;
		// Both conditions must hold: PuzzleAccessChecker reports some access, and method equals
		// PurchaseType.SUBSCRIBE.toString(). The equals call is on the enum string, so a missing
		// method just fails the test.
		if (PuzzleAccessChecker.getInstance().hasAnyAccess() && (PurchaseType.SUBSCRIBE.toString().equals(param.postParams.get("method")))) {
			param.getParams.put("subscription", "1");
			isSubscribe = true;
		}

		// Without a receipt or signature, or for a subscription, the free download endpoint is used
		Call<DownloadLinkResponse> call;
		// Example: a receipt present, no signature and no subscription gives false || false, so
		// the purchased endpoint is used. The free one is taken only when both are absent or
		// isSubscribe is true.
		if (((receiptRaw == null) && (signature == null)) || isSubscribe) {
			call = downloadFree(param.getParams, param.postParams);
		} else {
			call = downloadPurchased(param.getParams, param.postParams);
		}
		configureRequest(param, call);

		return param;
	}

	/**
	 * Sends query data from getParams and the form body from postParams. The result is parsed as
	 * UserStatsResponse, the same type getStats returns.
	 */
	public synchronized ApiRequest addUserStats(ApiRequest param)
	{
		Call<UserStatsResponse> call = api.addUserStats(buildUrl("api/user/stats/add/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * postParams are not sent; only getParams reach the server, in the query string of a POST.
	 */
	public synchronized ApiRequest addInstalledProduct(ApiRequest param)
	{
		Call<ProductIdsResponse> call = api.addInstalledProduct(buildUrl("api/user/installed_product/add/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest addAssembledPuzzle(ApiRequest param)
	{
		Call<PuzzlesResponse> call = api.addAssembledPuzzle(buildUrl("api/user/assembled_puzzle/add/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * Uses the same query-plus-form shape as buyCurrency; only the path and the response type,
	 * CoinsResponse versus CoinsUpdateResponse, differ.
	 */
	public synchronized ApiRequest spendCurrency(ApiRequest param)
	{
		Call<CoinsResponse> call = api.spendCurrency(buildUrl("api/user/currency/spend/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest syncData(ApiRequest param)
	{
		Call<CoinsInfoResponse> call = api.syncData(buildUrl("api/user/sync_data/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest buyCurrency(ApiRequest param)
	{
		Call<CoinsUpdateResponse> call = api.buyCurrency(buildUrl("api/user/currency/buy/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * GET endpoints like this one send only getParams; anything in postParams is not sent.
	 */
	public synchronized ApiRequest getBehaviours(ApiRequest param)
	{
		Call<ServerConfig> call = api.getBehaviours(buildUrl("api/user/behaviours/get/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getProductsBriefInfo(ApiRequest param)
	{
		Call<ProductsResponse> call = api.getProductsBriefInfo(buildUrl("api/webshop/products_brief_info/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getIpGeo(ApiRequest param)
	{
		Call<LocationResponse> call = api.getIpGeo(buildUrl("api/user/ip_geo/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * Posts to the get2 path although it reads data, and gets back the same UserStatsResponse type
	 * as addUserStats.
	 */
	public synchronized ApiRequest getStats(ApiRequest param)
	{
		Call<UserStatsResponse> call = api.getStats(buildUrl("api/user/stats/get2/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getGameConfigs(ApiRequest param)
	{
		Call<ConfigResponse> call = api.getGameConfigs(buildUrl("api/game_configs/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getInstalledProduct(ApiRequest param)
	{
		Call<ProductIdsResponse> call = api.getInstalledProduct(buildUrl("api/user/installed_product/get/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getMasks(ApiRequest param)
	{
		Call<MasksResponse> call = api.getMasks(buildUrl("api/masks/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getSounds(ApiRequest param)
	{
		Call<MusicList> call = api.getSounds(buildUrl("api/sounds/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * A form POST whose result is parsed as a PurchaseHistory rather than an ApiResponse.
	 */
	public synchronized ApiRequest getGpRefund(ApiRequest param)
	{
		Call<PurchaseHistory> call = api.getGpRefund(buildUrl("api/user/refunds/gp/get/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getRewards(ApiRequest param)
	{
		Call<RewardsResponse> call = api.getRewards(buildUrl("api/user/rewards/get/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * Issued as a GET, so its data goes only in the query string.
	 */
	public synchronized ApiRequest setRewardsClosed(ApiRequest param)
	{
		Call<ApiResponse> call = api.setRewardsClosed(buildUrl("api/user/rewards/set_closed/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getSubscription(ApiRequest param)
	{
		Call<SubscriptionStatusResponse> call = api.getSubscription(buildUrl("api/user/subscription/get/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest rateItFeedback(ApiRequest param)
	{
		Call<ApiResponse> call = api.rateItFeedback(buildUrl("api/user/rate_it/feedback/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest addAppleUuid(ApiRequest param)
	{
		Call<ApiResponse> call = api.addAppleUuid(buildUrl("api/apple/uuid/add/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest updateSubscription(ApiRequest param)
	{
		Call<SubscriptionStatusResponse> call = api.updateSubscription(buildUrl("api/user/subscription/update/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getAssembledPuzzle(ApiRequest param)
	{
		Call<PuzzlesResponse> call = api.getAssembledPuzzle(buildUrl("api/user/assembled_puzzle/get/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest setGpRefundClosed(ApiRequest param)
	{
		Call<ApiResponse> call = api.setGpRefundClosed(buildUrl("/api/user/refunds/gp/set_closed"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest getSubscriptionProducts(ApiRequest param)
	{
		Call<ProductIdsResponse> call = api.getSubscriptionProducts(buildUrl("api/user/subscription_products/get/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * A GET, unlike addInstalledProduct's POST; both send only getParams.
	 */
	public synchronized ApiRequest removeInstalledProduct(ApiRequest param)
	{
		Call<ProductIdsResponse> call = api.removeInstalledProduct(buildUrl("api/user/installed_product/remove/"), param.getParams);
		configureRequest(param, call);
		return param;
	}

	public synchronized ApiRequest addEventStats(ApiRequest param)
	{
		Call<EventStatsResponse> call = api.addEventStats(buildUrl("api/user/event_stats/add/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * Shares the product_download prefix with downloadFree and downloadPurchased but returns a
	 * PackDownloadResponse and is called directly rather than through sendPurchase.
	 */
	public synchronized ApiRequest getCoinsDownload(ApiRequest param)
	{
		Call<PackDownloadResponse> call = api.getCoinsDownload(buildUrl("api/webshop/product_download/coins/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * As in verifyReceipt, the response is typed Object and left to the converter.
	 */
	public synchronized ApiRequest purchaseProductsSet(ApiRequest param)
	{
		Call<Object> call = api.purchaseProductsSet(buildUrl("api/webshop/products_set/purchase/"), param.getParams, param.postParams);
		configureRequest(param, call);
		return param;
	}

	/**
	 * getParams and postParams are not sent; the ApiRequest only carries the call into
	 * configureRequest. This path has no api/ prefix.
	 */
	public synchronized ApiRequest getServerTime(ApiRequest param)
	{
		Call<ServerTimeResponse> call = api.getServerTime(buildUrl("unixtime/"));
		configureRequest(param, call);
		return param;
	}
}
