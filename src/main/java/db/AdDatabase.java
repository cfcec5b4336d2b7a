/*
 * Keeps ad download records in a local SQLite table named ad and converts between its rows and
 * DownloadItem objects. A shared instance comes from getInstance once APCore has a context, and
 * each read, write and delete hands that context and this helper to DBUtils. Column names used in
 * the reads and writes must match those created in onCreate.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.DBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdDatabase extends SQLiteOpenHelper {

    /**
     * Stays null until getInstance sees a non-null APCore context.
     */
    private static AdDatabase instance = null;

    public AdDatabase(Context context) {
        super(context, "appicplay_ad.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot both build a helper; with no context yet it returns null
     * and caches nothing, so a later call can still create the instance.
     */
    public synchronized static AdDatabase getInstance() {
        if (instance == null) {
            if (APCore.getContext() == null) return instance;
            instance = new AdDatabase(APCore.getContext());
        }

        return instance;
    }

    public List<DownloadItem> findByPackage(String packageName) {
        // Each result row arrives as a column-name to string map and is copied field by field into
        // a new DownloadItem.
        List<Map<String, String>> results = DBUtils.queryTableWithWhere(APCore.getContext(), this, "ad", new String[]{"pkg"}, new String[]{packageName});
        List<DownloadItem> aux = new ArrayList<>();
        for (Map<String, String> map : results) {
            DownloadItem ad = new DownloadItem();
            ad.setId(map.get("_id"));
            ad.setFile(map.get("file"));
            ad.setPkg(map.get("pkg"));
            ad.setDownloadId(map.get("downloadID"));
            ad.setConversion(map.get("conversion"));
            ad.setClickId(map.get("clickID"));
            ad.setRequestId(map.get("requestID"));
            aux.add(ad);
        }
        return aux;
    }

    public void insert(DownloadItem ad) {
        // _id is left out so SQLite assigns it as the INTEGER PRIMARY KEY; the arrays are
        // positional, so each name must line up with the getter at the same index.
        ContentValues initialValues = DBUtils.buildContentValues(new String[]{"file", "pkg", "downloadID", "conversion", "clickID", "requestID"},
                new String[]{ad.getFile(), ad.getPkg(), ad.getDownloadId(), ad.getConversion(), ad.getClickId(), ad.getRequestId()});
        DBUtils.doInsert(APCore.getContext(), this, "ad", initialValues);
    }

    public List<DownloadItem> findAll(){
        List<Map<String, String>> results = DBUtils.queryTable(APCore.getContext(), this, "ad");
        List<DownloadItem> aux = new ArrayList<>();
        for (Map<String, String> map : results) {
            DownloadItem ad = new DownloadItem();
            ad.setId(map.get("_id"));
            ad.setFile(map.get("file"));
            ad.setPkg(map.get("pkg"));
            ad.setDownloadId(map.get("downloadID"));
            ad.setConversion(map.get("conversion"));
            ad.setClickId(map.get("clickID"));
            ad.setRequestId(map.get("requestID"));
            aux.add(ad);
        }
        return aux;
    }

    public void delete(DownloadItem download){
        // Matches on _id alone, so the item needs the id read back by findAll or findByPackage.
        DBUtils.del(APCore.getContext(), this, "ad", new String[]{"_id"}, new String[]{download.getId()});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE ad (_id INTEGER PRIMARY KEY,"
                + "file TEXT," + "pkg TEXT," + "downloadID TEXT," + "conversion TEXT"
                + "," + "requestID TEXT,"
                + "clickID TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
