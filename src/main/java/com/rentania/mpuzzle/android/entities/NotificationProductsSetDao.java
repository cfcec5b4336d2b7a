/*
 * Maps NotificationProductsSet objects to the NOTIFICATION_PRODUCTS_SET table for greenDAO, keyed
 * by a text id. The static schema methods create and drop the table, bindValues copies an entity's
 * seven fields into a statement by 1-based index, and readEntity and readKey read them back from a
 * cursor by 0-based offset from the row's start. Properties, the CREATE TABLE list, the bind
 * indexes and the cursor offsets all follow the same column order. Because the key is a String
 * held by the entity, no value is taken from SQLite after an insert.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import packtype.DaoSession;
import packtype.NotificationProductsSet;

public class NotificationProductsSetDao extends AbstractDao<NotificationProductsSet, String> {

    public static final String TABLENAME = "NOTIFICATION_PRODUCTS_SET";

    /**
     * Id is the only property flagged as primary key; ProductsCount and DiscountPercent are
     * primitive ints and the rest are Strings.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property SmallIconUrl = new Property(3, String.class, "smallIconUrl", false, "SMALL_ICON_URL");
        public final static Property ProductsCount = new Property(4, int.class, "productsCount", false, "PRODUCTS_COUNT");
        public final static Property DiscountPercent = new Property(5, int.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property DisappearTime = new Property(6, String.class, "disappearTime", false, "DISAPPEAR_TIME");
    }

    public NotificationProductsSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true adds IF NOT EXISTS so an existing table is left as is; the two count
     * columns are NOT NULL, the text columns other than ID accept null.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_PRODUCTS_SET\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"SMALL_ICON_URL\" TEXT," + // 3: smallIconUrl
                "\"PRODUCTS_COUNT\" INTEGER NOT NULL ," + // 4: productsCount
                "\"DISCOUNT_PERCENT\" INTEGER NOT NULL ," + // 5: discountPercent
                "\"DISAPPEAR_TIME\" TEXT);"); // 6: disappearTime
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_PRODUCTS_SET\"";
        database.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationProductsSet entity) {
        // Clearing first keeps values from a previously bound entity out of the columns left
        // unbound below.
        stmt.clearBindings();
 
        // A null id is left unbound and so sent as NULL, which the NOT NULL primary key constraint
        // rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(4, smallIconUrl);
        }
        // Both counts are primitive and bound unconditionally, matching their NOT NULL INTEGER
        // columns.
        stmt.bindLong(5, entity.getProductsCount());
        stmt.bindLong(6, entity.getDiscountPercent());
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(7, disappearTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationProductsSet entity) {
        // Same mapping as the SQLiteStatement overload for greenDAO's DatabaseStatement; keep the
        // two identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null) {
            stmt.bindString(4, smallIconUrl);
        }
        stmt.bindLong(5, entity.getProductsCount());
        stmt.bindLong(6, entity.getDiscountPercent());
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null) {
            stmt.bindString(7, disappearTime);
        }
    }

    @Override
    public String getKey(NotificationProductsSet entity) {
        // A null entity gives a null key rather than a NullPointerException, so hasKey(null)
        // returns false.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public NotificationProductsSet readEntity(Cursor cursor, int offset) {
        NotificationProductsSet entity = new NotificationProductsSet();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Text columns go through isNull so NULL becomes a Java null, while the two ints are read
     * directly because their columns are NOT NULL.
     */
    public void readEntity(Cursor cursor, NotificationProductsSet entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSmallIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductsCount(cursor.getInt(offset + 4));
        entity.setDiscountPercent(cursor.getInt(offset + 5));
        entity.setDisappearTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the id at the same offset that readEntity uses for setId.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NotificationProductsSet entity, long rowId) {
        // rowId is ignored: for a TEXT primary key SQLite's rowid is separate from ID, so the
        // entity's own id is returned as its key.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(NotificationProductsSet entity) {
        // True whenever the entity holds a non-null id.
        return getKey(entity) != null;
    }

}
