/*
 * Keeps a signed-data string and its signature in memory and in a private SharedPreferences file,
 * loading both in the constructor. The pair counts as valid only when both values are non-null and
 * non-empty; otherwise getSignedPair returns null. Saving replaces the fields immediately and
 * writes both keys in one editor transaction.
 */
package app.drabera;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.ResourceUtils;

public class SignedDataStore {

    private SharedPreferences preferences;

    private volatile String signedData;
    private volatile String signature;

    public SignedDataStore() {
        preferences = ResourceUtils.getInstance().getContext()
                .getSharedPreferences("gold_pack_prefs", Context.MODE_PRIVATE);

        signedData = preferences.getString("signed_data", null);
        signature = preferences.getString("signature", null);
    }

    public String[] getSignedPair() {
        if (!isSignedDataValid()) return null;
        return new String[]{signedData, signature};
    }

    public boolean isSignedDataValid() {
        return signedData != null && signedData.length() > 0
                && signature != null && signature.length() > 0;
    }

    public void saveSignedData(String _signedData, String _signature) {
        signedData = _signedData;
        signature = _signature;

        // apply() writes to disk asynchronously, so the in-memory values are current before the
        // file is.
        preferences.edit()
                .putString("signed_data", _signedData)
                .putString("signature", _signature)
                .apply();
    }
}
