/*
 * Maps ProductBundle objects to rows of the PRODUCTBUNDLE SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues methods write an entity's fields into an
 * insert or update statement, and readEntity rebuilds an entity from a cursor row. Three
 * numberings must stay in step: Properties ordinal N is cursor column offset + N and statement
 * bind position N + 1. The product list is kept as one JSON text column through a
 * StringListJsonConverter. attachEntity hands the session to each entity the framework attaches.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.json.StringListJsonConverter;
import packtype.DaoSession;

import java.util.List;

public class ProductBundleDao extends org.greenrobot.greendao.AbstractDao<ProductBundle, Long> {

    public static final String TABLENAME = "PRODUCTBUNDLE";
    /**
     * One converter serves both directions: toJsonArray when binding position 13 and fromJsonList
     * when reading offset 12, so the text it writes must be text it can parse back.
     */
    private final StringListJsonConverter listConverter = new StringListJsonConverter();
    /**
     * Set once in the constructor and handed to every entity in attachEntity.
     */
    private DaoSession daoConfig;

    /**
     * Properties of entity ProductBundle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property marked as the primary key (fourth argument true) and maps to the
         * _id column; the ordinals 0 to 13 in this class are the cursor offsets readEntity uses.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(1, String.class, "code", false, "CODE");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        /**
         * Stored as INTEGER 1 or 0, or NULL when the Boolean is null.
         */
        public final static org.greenrobot.greendao.Property Paid = new org.greenrobot.greendao.Property(3, Boolean.class, "paid", false, "PAID");
        public final static org.greenrobot.greendao.Property OriginalName = new org.greenrobot.greendao.Property(4, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static org.greenrobot.greendao.Property CoinsPrice = new org.greenrobot.greendao.Property(5, Long.class, "coinsPrice", false, "COINS_PRICE");
        public final static org.greenrobot.greendao.Property Weight = new org.greenrobot.greendao.Property(6, Integer.class, "weight", false, "WEIGHT");
        public final static org.greenrobot.greendao.Property Appearance = new org.greenrobot.greendao.Property(7, String.class, "appearance", false, "APPEARANCE");
        public final static org.greenrobot.greendao.Property DisappearTime = new org.greenrobot.greendao.Property(8, String.class, "disappearTime", false, "DISAPPEAR_TIME");
        public final static org.greenrobot.greendao.Property IconUrl = new org.greenrobot.greendao.Property(9, String.class, "iconUrl", false, "ICON_URL");
        public final static org.greenrobot.greendao.Property SmallIconUrl = new org.greenrobot.greendao.Property(10, String.class, "smallIconUrl", false, "SMALL_ICON_URL");
        public final static org.greenrobot.greendao.Property ProductsCount = new org.greenrobot.greendao.Property(11, Integer.class, "productsCount", false, "PRODUCTS_COUNT");
        /**
         * Typed String because the column holds the JSON text of the entity's product list, not
         * the list itself.
         */
        public final static org.greenrobot.greendao.Property ProductList = new org.greenrobot.greendao.Property(12, String.class, "productList", false, "PRODUCT_LIST");
        /**
         * Apart from Id, this is the only property with a primitive type, matching the NOT NULL
         * column in createTable.
         */
        public final static org.greenrobot.greendao.Property DiscountPercent = new org.greenrobot.greendao.Property(13, int.class, "discountPercent", false, "DISCOUNT_PERCENT");
    }

    public ProductBundleDao(final org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
        daoConfig = daoSession;
    }

	/** Creates the underlying database table. */
    public static void createTable(final org.greenrobot.greendao.database.Database db, final boolean ifNotExists)
    {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PRODUCTBUNDLE"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid alias; that rowid is the
        // value later passed to updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCTBUNDLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"PAID\" INTEGER," + // 3: paid
                "\"ORIGINAL_NAME\" TEXT," + // 4: originalName
                "\"COINS_PRICE\" INTEGER," + // 5: coinsPrice
                "\"WEIGHT\" INTEGER," + // 6: weight
                "\"APPEARANCE\" TEXT," + // 7: appearance
                "\"DISAPPEAR_TIME\" TEXT," + // 8: disappearTime
                "\"ICON_URL\" TEXT," + // 9: iconUrl
                "\"SMALL_ICON_URL\" TEXT," + // 10: smallIconUrl
                "\"PRODUCTS_COUNT\" INTEGER," + // 11: productsCount
                "\"PRODUCT_LIST\" TEXT," + // 12: productList
                "\"DISCOUNT_PERCENT\" INTEGER NOT NULL );"); // 13: discountPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(final org.greenrobot.greendao.database.Database db, final boolean ifExists)
    {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCTBUNDLE\"");
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(final ProductBundle entity)
    {
        // The base class registers the entity first, then the entity receives the session held in
        // daoConfig.
        super.attachEntity(entity);
        entity.attach(daoConfig);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(final SQLiteStatement stmt, final ProductBundle entity)
    {
        // Clearing first matters because the nullable fields below are bound only when non-null;
        // without it a value left from the previous entity bound to this statement would be
        // written instead of NULL.
        stmt.clearBindings();

        // Bind positions are 1-based, one above the Properties ordinal: Id, ordinal 0, goes to
        // position 1, and DiscountPercent, ordinal 13, to position 14.
        stmt.bindLong(1, entity.getId());
 
        String code = entity.getCode();
        if (code != null)
        {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }
 
        Boolean paid = entity.getPaid();
        if (paid != null)
        {
            // TRUE becomes 1 and FALSE 0; readEntity turns any non-zero stored value back into
            // true.
            stmt.bindLong(4, paid ? 1L : 0L);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null)
        {
            stmt.bindString(5, originalName);
        }
 
        Long coinsPrice = entity.getCoinsPrice();
        if (coinsPrice != null)
        {
            stmt.bindLong(6, coinsPrice);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null)
        {
            stmt.bindLong(7, weight);
        }
 
        String appearance = entity.getAppearance();
        if (appearance != null)
        {
            stmt.bindString(8, appearance);
        }
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null)
        {
            stmt.bindString(9, disappearTime);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null)
        {
            stmt.bindString(10, iconUrl);
        }
 
        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null)
        {
            stmt.bindString(11, smallIconUrl);
        }

        Integer productsCount = entity.getProductsCount();
        if (productsCount != null)
        {
            stmt.bindLong(12, productsCount);
        }
 
        List<String> products = entity.getProducts();
        if (products != null)
        {
            // The list is serialized to one JSON array string. A null list leaves position 13
            // unbound, so the column is NULL, while an empty list is still passed to the converter
            // and bound.
            stmt.bindString(13, listConverter.toJsonArray(products));
        }
        // Bound with no null check, matching the int property and the NOT NULL column.
        stmt.bindLong(14, entity.getDiscountPercent());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(final org.greenrobot.greendao.database.DatabaseStatement stmt, final ProductBundle entity)
    {
        // Mirrors the SQLiteStatement bindValues position by position; any column change must be made here, in it and in
        // readEntity together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());

        String code = entity.getCode();
        if (code != null)
        {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }
 
        Boolean paid = entity.getPaid();
        if (paid != null)
        {
            stmt.bindLong(4, paid ? 1L : 0L);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null)
        {
            stmt.bindString(5, originalName);
        }
 
        Long coinsPrice = entity.getCoinsPrice();
        if (coinsPrice != null)
        {
            stmt.bindLong(6, coinsPrice);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null)
        {
            stmt.bindLong(7, weight);
        }
 
        String appearance = entity.getAppearance();
        if (appearance != null)
        {
            stmt.bindString(8, appearance);
        }
 
        String disappearTime = entity.getDisappearTime();
        if (disappearTime != null)
        {
            stmt.bindString(9, disappearTime);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null)
        {
            stmt.bindString(10, iconUrl);
        }

        String smallIconUrl = entity.getSmallIconUrl();
        if (smallIconUrl != null)
        {
            stmt.bindString(11, smallIconUrl);
        }

        Integer productsCount = entity.getProductsCount();
        if (productsCount != null)
        {
            stmt.bindLong(12, productsCount);
        }

        List<String> products = entity.getProducts();
        if (products != null)
        {
            stmt.bindString(13, listConverter.toJsonArray(products));
        }
        
        stmt.bindLong(14, entity.getDiscountPercent());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ProductBundle entity) {
        // Returns null only for a null entity; otherwise it returns the id as the entity reports
        // it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public ProductBundle readEntity(Cursor cursor, int offset) {
        ProductBundle entity = new ProductBundle();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing object, so the two-argument readEntity can build a fresh entity with it
     * and callers can refill one they already hold.
     */
    public void readEntity(Cursor cursor, ProductBundle entity, int offset) {
        // Offsets are relative to where this entity's columns begin. If they start at cursor
        // column 5, code is read from column 6 and the product list from column 17.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NULL gives a null Boolean, and any non-zero value gives true.
        entity.setPaid(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setOriginalName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoinsPrice(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAppearance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDisappearTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSmallIconUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductsCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // NULL yields a null list; otherwise the JSON text written by bindValues is parsed back
        // into a list.
        entity.setProducts(cursor.isNull(offset + 12) ? null : listConverter.fromJsonList(cursor.getString(offset + 12)));
        // Read without an isNull check, relying on the NOT NULL column.
        entity.setDiscountPercent(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset + 0.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProductBundle entity, long rowId) {
        // After an insert, the database-assigned rowid is written back into the entity and also
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing PRODUCTBUNDLE rows from entities.
        return true;
    }

    @Override
    public boolean hasKey(ProductBundle entity) {
        // True exactly when getKey yields a non-null value.
        return getKey(entity) != null;
    }
}
