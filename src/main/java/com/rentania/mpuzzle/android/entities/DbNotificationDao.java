/*
 * Stores PromoItemData objects in the DB_NOTIFICATION table through greenDAO, and every one of the
 * fifteen columns is held as TEXT. The framework's insert and update paths call bindValues to copy
 * the entity's getters into statement parameters. Its query paths call readKey and readEntity to
 * rebuild entities from cursor rows. The column order in Properties, createTable, bindValues and
 * readEntity must stay identical, because each position serves as an index in all four. The
 * primary key is the entity's own string id, so nothing is written back to the entity after an
 * insert.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import packtype.DaoSession;

/**
 * Maps the stored promo notifications (PromoItemData); the key is the notification id from the server. The
 * columns follow the MESSAGE table of NotificationDao; visible, highlighted and extra are kept as HIDE, VIEWED and
 * DATA.
 */
public class DbNotificationDao extends AbstractDao<PromoItemData, String> {

    /**
     * Matches the quoted table name in createTable and dropTable; renaming one without the others
     * would point statements at a table that does not exist.
     */
    public static final String TABLENAME = "DB_NOTIFICATION";

    /**
     * Each Property ordinal is the column's place in the row: ordinal n is bound as statement
     * parameter n + 1 and read from cursor position offset + n. For example, Hide has ordinal 12,
     * so bindValues fills parameter 13 and readEntity reads offset + 12.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, and it is a String, so the key is chosen by
         * whoever fills the entity, not by the database.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ServerType = new Property(1, String.class, "serverType", false, "SERVER_TYPE");
        public final static Property EndTimestamp = new Property(2, String.class, "endTimestamp", false, "END_TIMESTAMP");
        public final static Property CreateTimestamp = new Property(3, String.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property ProductCode = new Property(5, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property PreviewUrl = new Property(6, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property ProductsSetId = new Property(8, String.class, "productsSetId", false, "PRODUCTS_SET_ID");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property ButtonText = new Property(10, String.class, "buttonText", false, "BUTTON_TEXT");
        public final static Property ImageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Hide = new Property(12, String.class, "hide", false, "HIDE");
        public final static Property Viewed = new Property(13, String.class, "viewed", false, "VIEWED");
        public final static Property Data = new Property(14, String.class, "data", false, "DATA");
    }

    public DbNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table already exists; with false,
     * SQLite raises an error in that case. ID is TEXT PRIMARY KEY NOT NULL, so no row can be
     * stored without an id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_NOTIFICATION\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"SERVER_TYPE\" TEXT," + // 1: serverType
                "\"END_TIMESTAMP\" TEXT," + // 2: endTimestamp
                "\"CREATE_TIMESTAMP\" TEXT," + // 3: createTimestamp
                "\"TEXT\" TEXT," + // 4: text
                "\"PRODUCT_CODE\" TEXT," + // 5: productCode
                "\"PREVIEW_URL\" TEXT," + // 6: previewUrl
                "\"URL\" TEXT," + // 7: url
                "\"PRODUCTS_SET_ID\" TEXT," + // 8: productsSetId
                "\"TITLE\" TEXT," + // 9: title
                "\"BUTTON_TEXT\" TEXT," + // 10: buttonText
                "\"IMAGE_URL\" TEXT," + // 11: imageUrl
                "\"HIDE\" TEXT," + // 12: hide
                "\"VIEWED\" TEXT," + // 13: viewed
                "\"DATA\" TEXT);"); // 14: data
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_NOTIFICATION\"");
    }

    /**
     * Fills one compiled statement with the entity's fields in column order, using 1-based
     * parameter indexes. A null field is skipped rather than bound, which leaves its parameter
     * NULL only because the bindings were cleared first. It must bind the same getters at the same
     * indexes as the SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoItemData entity) {
        // Statements are reused across entities, so without this a null field would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
        String id = entity.getId();
        // If the id is null, parameter 1 stays NULL and an insert fails on the NOT NULL primary
        // key.
        if (id != null) {
            stmt.bindString(1, id);
        }
        String serverType = entity.getTypeCode();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }
        String endTimestamp = entity.getEndDate();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }
        String createTimestamp = entity.getCreatedAt();
        if (createTimestamp != null) {
            stmt.bindString(4, createTimestamp);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(6, productCode);
        }
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(7, previewUrl);
        }
        String url = entity.getLink();
        if (url != null) {
            stmt.bindString(8, url);
        }
        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(9, productsSetId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(11, buttonText);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
        // HIDE is filled from getVisible and read back with setVisibleFlag in readEntity; that
        // pair is the round trip for this column.
        String hide = entity.getVisible();
        if (hide != null) {
            stmt.bindString(13, hide);
        }
        // VIEWED is filled from getHighlightedFlag and read back with setHighlightedText.
        String viewed = entity.getHighlightedFlag();
        if (viewed != null) {
            stmt.bindString(14, viewed);
        }
        String data = entity.getExtra();
        if (data != null) {
            stmt.bindString(15, data);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; any
     * column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoItemData entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String serverType = entity.getTypeCode();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }
        String endTimestamp = entity.getEndDate();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }
        String createTimestamp = entity.getCreatedAt();
        if (createTimestamp != null) {
            stmt.bindString(4, createTimestamp);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(6, productCode);
        }
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(7, previewUrl);
        }
        String url = entity.getLink();
        if (url != null) {
            stmt.bindString(8, url);
        }
        String productsSetId = entity.getProductsSetId();
        if (productsSetId != null) {
            stmt.bindString(9, productsSetId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(11, buttonText);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
        String hide = entity.getVisible();
        if (hide != null) {
            stmt.bindString(13, hide);
        }
        String viewed = entity.getHighlightedFlag();
        if (viewed != null) {
            stmt.bindString(14, viewed);
        }
        String data = entity.getExtra();
        if (data != null) {
            stmt.bindString(15, data);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, 0 for a plain query on this
     * table; a NULL ID comes back as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds an empty entity and fills it through the three-argument overload, so both read paths
     * share one column mapping.
     */
    @Override
    public PromoItemData readEntity(Cursor cursor, int offset) {
        PromoItemData entity = new PromoItemData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity and sets null where a column is NULL, so no value
     * already in the entity is kept. Positions run from offset + 0 to offset + 14 in Properties
     * order.
     */
    @Override
    public void readEntity(Cursor cursor, PromoItemData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreviewUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductsSetId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setButtonText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // These two setters pair with getVisible and getHighlightedFlag in bindValues, even though
        // their names differ from the getters that wrote the columns.
        entity.setVisibleFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHighlightedText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * The rowId SQLite returns is ignored because the key is the text id the entity already
     * carries; that same id is returned as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(PromoItemData entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(PromoItemData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PromoItemData entity) {
        // True only when the entity is non-null and has an id; an entity without one cannot be
        // stored here because of the NOT NULL key.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
