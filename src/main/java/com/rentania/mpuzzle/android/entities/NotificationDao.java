/*
 * Maps Notification entities to rows of the MESSAGE table, which has sixteen TEXT columns, through
 * greenDAO's AbstractDao. Properties fixes each field's ordinal, and that ordinal ties together
 * the column order in createTable, the statement parameters in both bindValues overloads (ordinal
 * + 1) and the cursor columns in readEntityFields (offset + ordinal). The notification kind is
 * stored as text through one shared converter, in both directions. The key is the string id, so
 * inserting never changes it. Attached entities receive the DAO session held since construction.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.entities.converters.NotificationKindConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationDao extends AbstractDao<Notification, String> {

    /**
     * Same name as the literal quoted in createTable and dropTable; the three must change
     * together.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Ordinals run 0 to 15 and must match column order. For example, Title has ordinal 9, so it is
     * bound at parameter 10 and read at cursor index offset + 9.
     */
    public static class Properties {
        /**
         * The only primary-key property; readKey and updateKeyAfterInsert rely on it sitting at
         * ordinal 0.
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
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a NotificationKind.
         */
        public final static Property NotificationType = new Property(12, String.class, "notificationType", false, "NOTIFICATION_TYPE");
        public final static Property Hide = new Property(13, String.class, "hide", false, "HIDE");
        public final static Property Viewed = new Property(14, String.class, "viewed", false, "VIEWED");
        public final static Property Data = new Property(15, String.class, "data", false, "DATA");
    }

    /**
     * Holds the DaoSession passed to the constructor; attachEntity gives it to each entity the DAO
     * attaches.
     */
    private DaoSession daoConfig;
    /**
     * A single instance serves both writing (kind to text) and reading (text to kind), so both
     * directions use the same mapping.
     */
    private final NotificationKindConverter notificationKindConverter = new NotificationKindConverter();

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoConfig = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
     * existing table does nothing; with false, an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is NOT NULL; every other column accepts NULL, which is how unset entity fields
        // are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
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
                "\"NOTIFICATION_TYPE\" TEXT," + // 12: notificationType
                "\"HIDE\" TEXT," + // 13: hide
                "\"VIEWED\" TEXT," + // 14: viewed
                "\"DATA\" TEXT);"); // 15: data
    }

    /**
     * ifExists true adds IF EXISTS, so dropping a missing table is not an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, and
        // without the clear it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL constraint on ID rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }

        String endTimestamp = entity.getEndTimestamp();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }

        String createTimestamp = entity.getCreateTimestamp();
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

        String url = entity.getUrl();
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

        Notification.NotificationKind notificationType = entity.getNotificationType();
        if (notificationType != null) {
            // The enum is written as the converter's text, not bound directly; reading back in
            // readEntityFields reverses it.
            stmt.bindString(13, notificationKindConverter.convertToDatabaseValue(notificationType));
        }

        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(14, hide);
        }

        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(15, viewed);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(16, data);
        }
    }

    /**
     * Android framework statement variant; its body must stay identical to the DatabaseStatement
     * overload, index for index, or rows written by the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        // Same reason as the other overload: reused statements would otherwise carry stale values
        // into skipped null fields.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(2, serverType);
        }

        String endTimestamp = entity.getEndTimestamp();
        if (endTimestamp != null) {
            stmt.bindString(3, endTimestamp);
        }

        String createTimestamp = entity.getCreateTimestamp();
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

        String url = entity.getUrl();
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

        Notification.NotificationKind notificationType = entity.getNotificationType();
        if (notificationType != null) {
            // Converted the same way as in the other overload, so both paths store the same text
            // for a given kind.
            stmt.bindString(13, notificationKindConverter.convertToDatabaseValue(notificationType));
        }

        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(14, hide);
        }

        String viewed = entity.getViewed();
        if (viewed != null) {
            stmt.bindString(15, viewed);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(16, data);
        }
    }

    /**
     * The SQLite rowId is ignored because the key is the entity's own string id, already set
     * before insert.
     */
    @Override
    protected final String updateKeyAfterInsert(Notification entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Notification entity) {
        // Tolerates a null entity by returning a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        // An entity counts as keyed once its id is non-null; unlike getKey, this reads the id
        // without a null check.
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO refresh an existing entity instance in place through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it from the cursor row starting at column offset.
        Notification entity = new Notification();
        readEntityFields(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Overwrites every field of the given entity, including the id, with the row's values.
        readEntityFields(cursor, entity, offset);
    }

    public void readEntityFields(Cursor cursor, Notification entity, int offset) {
        // Each column is read at offset + ordinal, and SQL NULL becomes Java null. For example,
        // with offset 0, NULL in column 14 sets viewed to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTimestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTimestamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreviewUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductsSetId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setButtonText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The converter is called only for non-null text, so it never receives null when reading.
        entity.setNotificationType(cursor.isNull(offset + 12) ? null : notificationKindConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setHide(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setViewed(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the ID column, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final void attachEntity(Notification entity) {
        // The superclass step runs first, then the entity gets the session so its own methods can
        // reach other DAOs.
        super.attachEntity(entity);
        entity.setDaoSession(daoConfig);
    }
}
