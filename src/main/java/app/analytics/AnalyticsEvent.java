/*
 * Builds one analytics event whose fields are serialized under the names given by @SerializedName.
 * The two-argument constructor fills the build, device, consent, subscription and user fields from
 * app singletons, then signs them. The full constructor takes every field as given and does not
 * sign. Parameters can be added after construction and are not part of the signature. Equality and
 * hashing use only uniqueId, which is marked @NotSerialized.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.utils.HashUtils;
import com.rentania.utils.ResourceUtils;

import api.request.DeviceKeyStore;
import app.user.PuzzleAccessChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import serialization.NotSerialized;

public class AnalyticsEvent {
	/**
	 * Used only by equals and hashCode. It stays 0 after the two-argument constructor until
	 * setUniqueId runs, so two such events compare equal until each gets an id.
	 */
	@NotSerialized
  private long uniqueId;

	@SerializedName("event_name")
  private String eventName;

	@SerializedName("event_time")
  private String eventTime;

	@SerializedName("env")
  private String env;

	@SerializedName("params")
  private List<EvritoAnalyticsEventParameter> params;

	@SerializedName("platform")
  private String platform;

	@SerializedName("build_version")
  private String buildVersion;

	@SerializedName("os_version")
  private String osVersion;

	@SerializedName("device")
  private String device;

	@SerializedName("user_id")
  private String userId;

	@SerializedName("xid")
  private String xid;

	@SerializedName("registration_time")
  private String registrationTime;

	@SerializedName("signature")
  private String signature;

	@SerializedName("session_id")
  private String sessionId;

	@SerializedName("appsflyer_id")
	private String appsflyerId;

	/**
	 * Set in populate: 1 allowed, 2 not allowed, 3 not needed, 0 for any other state.
	 */
	@SerializedName("gdpr_consent")
	private int gdprConsent;

	/**
	 * 1 when PuzzleAccessChecker reports any access, otherwise 0.
	 */
	@SerializedName("subscriber")
	private int subscriber;

	/**
	 * Assigns every field as passed and runs neither populate nor computeSignature, so the given
	 * signature is kept unchanged.
	 */
	public AnalyticsEvent(long uniqueId, String eventName, String eventTime, String env, List<EvritoAnalyticsEventParameter> params, String platform, String buildVersion, String osVersion, String device, String userId, String xid, String registrationTime, String signature, String sessionId, String appsflyerId, int gdprConsent, int subscriber) {
		this.uniqueId = uniqueId;
		this.eventName = eventName;
		this.eventTime = eventTime;
		this.env = env;
		this.params = params;
		this.platform = platform;
		this.buildVersion = buildVersion;
		this.osVersion = osVersion;
		this.device = device;
		this.userId = userId;
		this.xid = xid;
		this.registrationTime = registrationTime;
		this.signature = signature;
		this.sessionId = sessionId;
		this.appsflyerId = appsflyerId;
		this.gdprConsent = gdprConsent;
		this.subscriber = subscriber;
	}

	/**
	 * sessionId must be set before populate, because computeSignature hashes it; params starts
	 * empty so addParameter can append.
	 */
	public AnalyticsEvent(String eventName, String sessionId) {
		this.eventName = eventName;
		this.params = new ArrayList<>();
		this.sessionId = sessionId;
		populate();
	}

	// Hash of the identifying fields followed by the shared secret.
	private void computeSignature() {
		// Fields are joined with no separator in a fixed order: env, eventName, platform,
		// buildVersion, userId, sessionId. Null fields are skipped, so env "prod", eventName
		// "open" and all others null give "prodopen" before the suffix. Reordering these steps
		// changes every signature.
		StringBuilder builder = new StringBuilder();
		if (env != null) {
			builder.append(env);
		}

		if (eventName != null) {
			builder.append(eventName);
		}

		if (platform != null) {
			builder.append(platform);
		}

		if (buildVersion != null) {
			builder.append(buildVersion);
		}

		if (userId != null) {
			builder.append(userId);
		}

		if (sessionId != null) {
			builder.append(sessionId);
		}
		builder.append("YOUR_ANALYTICS_SECRET");
		signature = HashUtils.md5(builder.toString());
	}

	private void populate() {
		env = "prod";
		// Epoch milliseconds as a decimal string.
		eventTime = String.valueOf(System.currentTimeMillis());
		platform = AppBuildInfo.market;
		buildVersion = AppBuildInfo.versionName;
		device = Build.MANUFACTURER + " " + Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(ResourceUtils.getInstance().getContext());
		// Any state other than the three named ones falls to 0.
		switch (GamePreferences.getInstance().getGdprState()) {
			case ALLOWED:
				gdprConsent = 1;
				break;
			case NOT_ALLOWED:
				gdprConsent = 2;
				break;
			case NOT_NEEDED:
				gdprConsent = 3;
				break;
			default:
				gdprConsent = 0;
		}
		subscriber = PuzzleAccessChecker.getInstance().hasAnyAccess() ? 1 : 0;

		// The user ids must be read before signing, because userId is part of the hash.
		fillUserIds();

		computeSignature();
	}

	private void fillUserIds() {
		Context context = ResourceUtils.getInstance().getContext();
		// Any of these three values may come back null or empty; hasUserIds checks userId and xid.
		userId = DeviceKeyStore.getInstance(context).getMarketKey();
		xid = DeviceKeyStore.getInstance(context).getXid();
		registrationTime = DeviceKeyStore.getInstance(context).getRegistrationTime();
	}

	public void addParameter(EvritoAnalyticsEventParameter parameter) {
		params.add(parameter);
	}

	/**
	 * A null list is ignored. Parameters added here never change the signature.
	 */
	public void addParameters(ArrayList<EvritoAnalyticsEventParameter> params) {
		if (params != null) {
			this.params.addAll(params);
		}
	}

	public String getAppsflyerId() {
		return appsflyerId;
	}

	public String getBuildVersion() {
		return buildVersion;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact class, so a subclass instance is never equal to this class.
		if (o == null || AnalyticsEvent.class != o.getClass())
			return false;
		AnalyticsEvent that = (AnalyticsEvent) o;
		return uniqueId == that.uniqueId;
	}

	public String getDevice() {
		return device;
	}

	public String getEnv() {
		return env;
	}

	public int getGdprConsent() {
		return gdprConsent;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uniqueId);
	}

	public long getUniqueId() {
		return uniqueId;
	}

	public String getEventName() {
		return eventName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Returns the live list, so changes by the caller change this event.
	 */
	public List<EvritoAnalyticsEventParameter> getParams() {
		return params;
	}

	public String getPlatform() {
		return platform;
	}

	public String getRegistrationTime() {
		return registrationTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSignature() {
		return signature;
	}

	public int getSubscriber() {
		return subscriber;
	}

	public String getEventTime() {
		return eventTime;
	}

	public String getUserId() {
		return userId;
	}

	public String getXid() {
		return xid;
	}

	/**
	 * True only when userId and xid are both non-null and non-empty; registrationTime is not
	 * checked.
	 */
	public boolean hasUserIds() {
		return userId != null && xid != null && userId.length() > 0 && xid.length() > 0;
	}

	public void setUniqueId(long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Re-reads the three stored ids and re-signs. eventTime and the other populated fields keep
	 * their earlier values.
	 */
	public void refreshUserAndSignature() {
		fillUserIds();
		computeSignature();
	}

}
