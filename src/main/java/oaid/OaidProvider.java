/*
 * Reads an OAID string from a system content provider and hands it to a callback. The caller
 * checks isSupported first, which reads a system property, then calls fetchOaid, which queries the
 * provider and reports either the value or an error.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * Oaid from provider
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OaidProvider implements deviceid.OaidSource {

    private Context context;

    public OaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // A missing property falls back to "0", so the source counts as supported only when the
        // property is exactly "1".
        return (deviceid.SystemPropertyReader.get("persist.sys.identifierid.supported", "0").equals("1"));
    }

    @Override
    public void fetchOaid(@NonNull deviceid.OaidCallback callback) {
        final Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try {
            Cursor idCursor = context.getContentResolver().query(uri, null, null, null, null);
            if (idCursor == null) {
                // Throwing here sends a null cursor through the same catch path, so the callback's
                // onError receives it.
                throw new NullPointerException();
            }
            idCursor.moveToFirst();
            // Reads the "value" column of the first row. An empty cursor or a missing column makes
            // this call throw, which also ends in onError.
            String result = idCursor.getString(idCursor.getColumnIndex("value"));
            // A null or empty string counts as a failed lookup rather than a valid OAID.
            if (result != null && result.length() > 0) {
                LogUtils.i("OaidUtils", "oaid from provider: " + uri);
                callback.onOaid(result);
            } else {
                throw new RuntimeException("OAID query failed");
            }
        } catch (Exception e) {
            LogUtils.e("OaidUtils", "", e);
            callback.onError(e);
        }
    }
}
