/*
 * Reads and writes string values in one private SharedPreferences file that every caller of this
 * class shares. Each method catches any exception and logs it as a warning. After such a failure,
 * a write is dropped and a read returns the caller's default.
 */
package track;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

public class TrackPrefs
{
	private static final String SHARE_PREFERENCE_NAME = "excellent_appic_sdk_track";
	
	/**
	 * 保存key值
	 *
	 * @param context 上下文
	 * @param key     key
	 * @param value   value
	 */
	public static final void putValue(Context context, String key, String value)
	{
		try
		{
			Context mContext = context;
			SharedPreferences settings = mContext.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background, so a following getValue already sees the new value.
			editor.apply();
		}
		catch (Exception e)
		{
			LogUtils.w("TrackSPValueHandler", e.toString());
		}
	}
	
	/**
	 * 获取key值
	 *
	 * @param context 上下文
	 * @param key     key
	 * @return value
	 */
	public static final String getValue(Context context, String key, String defaultValue)
	{
		try
		{
			Context mContext = context;
			SharedPreferences settings = mContext.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
			String value = settings.getString(key, defaultValue);
			return value;
		}
		catch (Exception e)
		{
			LogUtils.w("TrackSPValueHandler", e.toString());
		}
		// Reached only when the read above threw.
		return defaultValue;
	}
}
