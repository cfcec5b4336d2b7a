/*
 * Keeps webshop sync values in a preferences file through the SharedPrefsStorage helpers, with one
 * lazily created instance whose Context comes from ResourceUtils. Only the popularity revision is
 * read back here. saveRevisions writes it together with the webshop revision, so both come from
 * the same server answer.
 */
package storage;

import android.content.Context;

import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.utils.ResourceUtils;

/**
 * Webshop sync state kept in its own preferences file: the catalog revisions sent with the next
 * price request, when the last sync ran, and in which language.
 */
public class ButtonStatus extends SharedPrefsStorage {

    private static final String PREFS_NAME = "webshop_sync";
    private static final String WEBSHOP_REVISION = "webshop_revision";
    private static final String POPULARITY_REVISION = "popularity_revision";
    private static final String SYNC_TIME = "sync_time";
    private static final String LANGUAGE = "language";
    private static final String FEATURED_TOP_PACK = "featured_top_pack_first";

    /**
     * Created on the first getInstance call and kept for the life of the process. The synchronized
     * getter builds it only once.
     */
    private static ButtonStatus instance;

    public synchronized static ButtonStatus getInstance() {
        if (instance == null) {
            instance = new ButtonStatus(ResourceUtils.getInstance().getContext());
        }
        return instance;
    }

    private ButtonStatus(Context context) {
        super(context, PREFS_NAME);
    }

    /**
     * The popularity revision of the last stored catalog; 0 before the first sync, which asks the
     * server for everything.
     */
    public long getLastUpdate() {
        return getLong(POPULARITY_REVISION, 0L);
    }

    public void saveRevisions(long webshopRevision, long popularityRevision) {
        putLong(WEBSHOP_REVISION, webshopRevision);
        // This is the value getLastUpdate returns, so the next request starts from the revision
        // saved here.
        putLong(POPULARITY_REVISION, popularityRevision);
    }

    public void saveSyncTime(long time) {
        putLong(SYNC_TIME, time);
    }

    public void saveLanguage(String language) {
        putString(LANGUAGE, language);
    }

    public void saveFeaturedTopPack(boolean featuredTopPackFirst) {
        putBoolean(FEATURED_TOP_PACK, featuredTopPackFirst);
    }
}
