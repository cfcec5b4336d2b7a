/*
 * Stores PromoEntry objects in the FEATURED_POPUPS_ITEM table through greenDAO, keyed by a row id
 * kept in _id. bindValues writes thirteen columns for inserts and updates, and readKey and
 * readEntity rebuild entries from cursor rows. updateKeyAfterInsert copies the assigned row id
 * into the sort key. Beyond the plain fields, readEntity rebuilds the entry's product object from
 * the PRODUCT_KEY and CONTENT_HASH columns, so those two columns carry the product across storage.
 * attachEntity then gives each entry the session saved at construction.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.CodeEntry;
import app.model.content.PromoEntry;
import packtype.DaoSession;

/**
 * Maps PromoEntry rows (the featured popups); the key is the sort key, the row id the database assigns in insert
 * order.
 */
public class FeaturedPopupsItemDao extends AbstractDao<PromoEntry, Long> {

    public static final String TABLENAME = "FEATURED_POPUPS_ITEM";

    /**
     * Ordinal n is bind parameter n + 1 and cursor position offset + n. The popup text fields sit
     * at ordinals 7 to 9, ahead of the keys, so CategoryKey is bound at 11 and read at offset +
     * 10.
     */
    public static class Properties {
        public final static Property SortKey = new Property(0, Long.class, "sortKey", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property CreatedAt = new Property(3, String.class, "createdAt", false, "CREATED_AT");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        /**
         * A primitive int, so its column is NOT NULL and it needs no null checks.
         */
        public final static Property Weight = new Property(6, int.class, "weight", false, "WEIGHT");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property ButtonText = new Property(9, String.class, "buttonText", false, "BUTTON_TEXT");
        public final static Property CategoryKey = new Property(10, Long.class, "categoryKey", false, "CATEGORY_KEY");
        public final static Property ProductKey = new Property(11, Long.class, "productKey", false, "PRODUCT_KEY");
        /**
         * Read back both as a plain field and as the product's code.
         */
        public final static Property ContentHash = new Property(12, String.class, "contentHash", false, "CONTENT_HASH");
    }

    /**
     * Used only in attachEntity.
     */
    private final DaoSession daoSession;

    public FeaturedPopupsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * _id INTEGER PRIMARY KEY is SQLite's row id, so a NULL sort key on insert lets SQLite choose
     * it; with ifNotExists false, SQLite raises an error when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEATURED_POPUPS_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: sortKey
                "\"ID\" TEXT," + // 1: id
                "\"TYPE\" TEXT," + // 2: type
                "\"CREATED_AT\" TEXT," + // 3: createdAt
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"LINK\" TEXT," + // 5: link
                "\"WEIGHT\" INTEGER NOT NULL," + // 6: weight
                "\"TEXT\" TEXT," + // 7: text
                "\"TITLE\" TEXT," + // 8: title
                "\"BUTTON_TEXT\" TEXT," + // 9: buttonText
                "\"CATEGORY_KEY\" INTEGER," + // 10: categoryKey
                "\"PRODUCT_KEY\" INTEGER," + // 11: productKey
                "\"CONTENT_HASH\" TEXT);"); // 12: contentHash
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEATURED_POPUPS_ITEM\"");
    }

    /**
     * Binds in Properties order with 1-based indexes after clearing earlier bindings, so a skipped
     * null getter leaves NULL in this reused statement rather than the previous entry's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromoEntry entity) {
        stmt.clearBindings();
        // A null sort key leaves _id NULL, and SQLite assigns the next row id.
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(1, sortKey);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(4, createdAt);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
        stmt.bindLong(7, entity.getWeight());
        // Text, title and button text take parameters 8 to 10, between weight and the keys.
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(10, buttonText);
        }
        Long categoryKey = entity.getCategoryKey();
        if (categoryKey != null) {
            stmt.bindLong(11, categoryKey);
        }
        // Bound from the entry's own product key and content hash fields, not from entity.product;
        // only readEntity links the two.
        Long productKey = entity.getProductKey();
        if (productKey != null) {
            stmt.bindLong(12, productKey);
        }
        String contentHash = entity.getContentHash();
        if (contentHash != null) {
            stmt.bindString(13, contentHash);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PromoEntry entity) {
        // Same columns and indexes as the DatabaseStatement overload; change both together.
        stmt.clearBindings();
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(1, sortKey);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(4, createdAt);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
        stmt.bindLong(7, entity.getWeight());
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String buttonText = entity.getButtonText();
        if (buttonText != null) {
            stmt.bindString(10, buttonText);
        }
        Long categoryKey = entity.getCategoryKey();
        if (categoryKey != null) {
            stmt.bindLong(11, categoryKey);
        }
        Long productKey = entity.getProductKey();
        if (productKey != null) {
            stmt.bindLong(12, productKey);
        }
        String contentHash = entity.getContentHash();
        if (contentHash != null) {
            stmt.bindString(13, contentHash);
        }
    }

    @Override
    protected final void attachEntity(PromoEntry entity) {
        // Runs the framework attach step first, then the entry receives the session saved in the
        // constructor.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column; offset is 0 unless other columns precede this entity's in the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PromoEntry readEntity(Cursor cursor, int offset) {
        // Fresh entry filled by the three-argument overload, which also rebuilds its product.
        PromoEntry entity = new PromoEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PromoEntry entity, int offset) {
        // Overwrites the fields for all thirteen columns, nulls included, and then may replace
        // product.
        entity.setSortKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No NULL check, since the column is NOT NULL.
        entity.setWeight(cursor.getInt(offset + 6));
        entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setButtonText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryKey(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setProductKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setContentHash(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The popup's product is kept as its key and code (PurchaseManager.fillFeaturedFields);
        // it is read back into the entry's product for the ads popup.
        if (entity.getProductKey() != null || entity.getContentHash() != null) {
            // This step must stay after the key and hash setters above, because it reads them
            // back. A product is built when either value is present: PRODUCT_KEY 42 with
            // CONTENT_HASH NULL gives a product with id 42 and code null. When both are NULL the
            // product field is not touched, so a new entry keeps its initial product and an
            // existing entry read into again keeps the one it had.
            CodeEntry product = new CodeEntry();
            product.id = entity.getProductKey();
            product.code = entity.getContentHash();
            entity.product = product;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(PromoEntry entity, long rowId) {
        // Example: an entry inserted with no sort key into a table whose highest row id is 9
        // typically receives 10, which is set as its sort key and returned.
        entity.setSortKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PromoEntry entity) {
        // A null entry gives null instead of an exception.
        return entity != null ? entity.getSortKey() : null;
    }

    @Override
    public boolean hasKey(PromoEntry entity) {
        // False for a null entry or one without a sort key, as before its first insert.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
