/*
 * Stores Product objects in the PRODUCT SQLite table for greenDAO and adds one query,
 * findByCategoryId, which lists a category's products ordered by weight. The schema has 26 columns
 * and a unique index on CODE. The two bindValues methods write fields at positions equal to the
 * Properties ordinal plus one, and readEntity reads them back at cursor offset plus ordinal.
 * Booleans become 1 or 0, addedTime becomes epoch milliseconds, and the related list becomes JSON
 * text through a StringListJsonConverter shared by binding and reading. The category query is
 * built lazily on first use, kept in a field and reused by every later call.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.json.StringListJsonConverter;
import packtype.DaoSession;

import java.util.Date;
import java.util.List;

public class ProductDao extends org.greenrobot.greendao.AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";
    /**
     * Used by both binders to write the related list and by readEntity to parse it back, so both
     * sides share one text format.
     */
    private final StringListJsonConverter listConverter = new StringListJsonConverter();
    /**
     * Set once in the constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoConfig;

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property OriginalName = new org.greenrobot.greendao.Property(1, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static org.greenrobot.greendao.Property IconUrl = new org.greenrobot.greendao.Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static org.greenrobot.greendao.Property BigIconUrl = new org.greenrobot.greendao.Property(3, String.class, "bigIconUrl", false, "BIG_ICON_URL");
        public final static org.greenrobot.greendao.Property FirstPictureUrl = new org.greenrobot.greendao.Property(4, String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
        /**
         * Boolean properties such as IsNew are primitive and stored in NOT NULL INTEGER columns as
         * 1 or 0.
         */
        public final static org.greenrobot.greendao.Property IsNew = new org.greenrobot.greendao.Property(5, boolean.class, "isNew", false, "IS_NEW");
        /**
         * IsFree is an int, not a boolean, and is stored and read as a plain integer.
         */
        public final static org.greenrobot.greendao.Property IsFree = new org.greenrobot.greendao.Property(6, int.class, "isFree", false, "IS_FREE");
        public final static org.greenrobot.greendao.Property IsVisible = new org.greenrobot.greendao.Property(7, boolean.class, "isVisible", false, "IS_VISIBLE");
        public final static org.greenrobot.greendao.Property Payment = new org.greenrobot.greendao.Property(8, int.class, "payment", false, "PAYMENT");
        public final static org.greenrobot.greendao.Property Coins = new org.greenrobot.greendao.Property(9, int.class, "coins", false, "COINS");
        public final static org.greenrobot.greendao.Property CategoryId = new org.greenrobot.greendao.Property(10, long.class, "categoryId", false, "CATEGORY_ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(11, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property ServerPrice = new org.greenrobot.greendao.Property(12, String.class, "serverPrice", false, "SERVER_PRICE");
        /**
         * AddedTime is a Date held in an INTEGER column as milliseconds since the epoch.
         */
        public final static org.greenrobot.greendao.Property AddedTime = new org.greenrobot.greendao.Property(13, Date.class, "addedTime", false, "ADDED_TIME");
        public final static org.greenrobot.greendao.Property IconFullUrl = new org.greenrobot.greendao.Property(14, String.class, "iconFullUrl", false, "ICON_FULL_URL");
        public final static org.greenrobot.greendao.Property Description = new org.greenrobot.greendao.Property(15, String.class, "description", false, "DESCRIPTION");
        public final static org.greenrobot.greendao.Property Weight = new org.greenrobot.greendao.Property(16, int.class, "weight", false, "WEIGHT");
        public final static org.greenrobot.greendao.Property PictureCount = new org.greenrobot.greendao.Property(17, int.class, "pictureCount", false, "PICTURE_COUNT");
        public final static org.greenrobot.greendao.Property Level = new org.greenrobot.greendao.Property(18, int.class, "level", false, "LEVEL");
        public final static org.greenrobot.greendao.Property HasDescriptions = new org.greenrobot.greendao.Property(19, boolean.class, "hasDescriptions", false, "HAS_DESCRIPTIONS");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(20, String.class, "code", false, "CODE");
        /**
         * Typed String because the column holds the JSON text of the entity's related list.
         */
        public final static org.greenrobot.greendao.Property Related = new org.greenrobot.greendao.Property(21, String.class, "related", false, "RELATED");
        /**
         * Popularity is a float stored as REAL; it is bound with bindDouble and read back with
         * getFloat.
         */
        public final static org.greenrobot.greendao.Property Popularity = new org.greenrobot.greendao.Property(22, float.class, "popularity", false, "POPULARITY");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(23, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property AvailableDate = new org.greenrobot.greendao.Property(24, long.class, "availableDate", false, "AVAILABLE_DATE");
        public final static org.greenrobot.greendao.Property IsHidden = new org.greenrobot.greendao.Property(25, boolean.class, "isHidden", false, "IS_HIDDEN");
    }

    /**
     * Built on the first findByCategoryId call and reused afterwards; it carries one placeholder
     * parameter for the category id.
     */
    private org.greenrobot.greendao.query.Query<Product> categoryQuery;

    public ProductDao(final org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
        this.daoConfig = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(final org.greenrobot.greendao.database.Database db, final boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id uses AUTOINCREMENT, so SQLite hands out increasing ids and does not reuse those of
        // deleted rows. The same constraint string is applied to the unique index that follows, so
        // IF NOT EXISTS covers both statements. That index makes an insert fail when another row
        // already has an equal non-null CODE, while several rows may still have a NULL code.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"ORIGINAL_NAME\" TEXT," + // 1: originalName
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"BIG_ICON_URL\" TEXT," + // 3: bigIconUrl
                "\"FIRST_PICTURE_URL\" TEXT," + // 4: firstPictureUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 5: isNew
                "\"IS_FREE\" INTEGER NOT NULL ," + // 6: isFree
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 7: isVisible
                "\"PAYMENT\" INTEGER NOT NULL ," + // 8: payment
                "\"COINS\" INTEGER NOT NULL ," + // 9: coins
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 10: categoryId
                "\"NAME\" TEXT," + // 11: name
                "\"SERVER_PRICE\" TEXT," + // 12: serverPrice
                "\"ADDED_TIME\" INTEGER," + // 13: addedTime
                "\"ICON_FULL_URL\" TEXT," + // 14: iconFullUrl
                "\"DESCRIPTION\" TEXT," + // 15: description
                "\"WEIGHT\" INTEGER NOT NULL ," + // 16: weight
                "\"PICTURE_COUNT\" INTEGER NOT NULL ," + // 17: pictureCount
                "\"LEVEL\" INTEGER NOT NULL ," + // 18: level
                "\"HAS_DESCRIPTIONS\" INTEGER NOT NULL ," + // 19: hasDescriptions
                "\"CODE\" TEXT," + // 20: code
                "\"RELATED\" TEXT," + // 21: related
                "\"POPULARITY\" REAL NOT NULL ," + // 22: popularity
                "\"TYPE\" TEXT," + // 23: type
                "\"AVAILABLE_DATE\" INTEGER NOT NULL ," + // 24: availableDate
                "\"IS_HIDDEN\" INTEGER NOT NULL );"); // 25: isHidden
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_CODE ON \"PRODUCT\"" +
                " (\"CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(final org.greenrobot.greendao.database.Database db, final boolean ifExists)
    {
        // In SQLite, dropping the table also removes IDX_PRODUCT_CODE.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"");
    }

    public List<Product> findByCategoryId(long id)
    {
        // The lock guards only the one-time build of the shared query, so two first callers cannot
        // both build it. Later calls pass the null check and leave the block at once.
        synchronized (this) {
            if (categoryQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<Product> qb = queryBuilder();
                // eq(null) only reserves parameter 0 in the built query; the real category id is
                // set for each call below, which is what lets one built query be reused.
                qb.where(Properties.CategoryId.eq(null));
                // T is the table alias greenDAO uses in its queries, so rows come back in
                // ascending WEIGHT order; rows with equal weights have no set order.
                qb.orderRaw("T.'WEIGHT' ASC");
                categoryQuery = qb.build();
            }
        }

        // Each call works on its own copy from forCurrentThread() with its own parameter, so concurrent callers
        // do not overwrite each other's category id.
        org.greenrobot.greendao.query.Query<Product> query = categoryQuery.forCurrentThread();
        // Parameter 0 is the placeholder from eq(null). For id 7 the query returns the products
        // whose CATEGORY_ID is 7, lowest weight first, or an empty list if none match.
        query.setParameter(0, id);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(final Product entity)
    {
        super.attachEntity(entity);
        // The base class registers the entity first, then the entity receives the session held in
        // daoConfig.
        entity.attach(daoConfig);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(final SQLiteStatement stmt, final Product entity)
    {
        // Clearing is needed because nullable fields below are bound only when non-null; otherwise
        // a previous entity's value could fill a column that should be NULL.
        stmt.clearBindings();

        // Positions run one above the Properties ordinals: Id, ordinal 0, at 1 through IsHidden,
        // ordinal 25, at 26.
        stmt.bindLong(1, entity.getId());
 
        String originalName = entity.getOriginalName();
        if (originalName != null)
        {
            stmt.bindString(2, originalName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null)
        {
            stmt.bindString(3, iconUrl);
        }
 
        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null)
        {
            stmt.bindString(4, bigIconUrl);
        }
 
        String firstPictureUrl = entity.getFirstPictureUrl();
        if (firstPictureUrl != null)
        {
            stmt.bindString(5, firstPictureUrl);
        }
        // Primitive booleans are always bound, true as 1 and false as 0, since their columns are
        // NOT NULL.
        stmt.bindLong(6, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsFree());
        stmt.bindLong(8, entity.getIsVisible() ? 1L : 0L);
        stmt.bindLong(9, entity.getPayment());
        stmt.bindLong(10, entity.getCoins());
        // Always bound; this is the column that findByCategoryId filters on.
        stmt.bindLong(11, entity.getCategoryId());
 
        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(12, name);
        }
 
        String serverPrice = entity.getServerPrice();
        if (serverPrice != null)
        {
            stmt.bindString(13, serverPrice);
        }
 
        Date addedTime = entity.getAddedTime();
        if (addedTime != null)
        {
            // A Date is written as its getTime() milliseconds, so a Date 1500 ms after the epoch
            // is stored as 1500; a null Date leaves the column NULL.
            stmt.bindLong(14, addedTime.getTime());
        }
 
        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null)
        {
            stmt.bindString(15, iconFullUrl);
        }
 
        String description = entity.getDescription();
        if (description != null)
        {
            stmt.bindString(16, description);
        }
        stmt.bindLong(17, entity.getWeight());
        stmt.bindLong(18, entity.getPictureCount());
        stmt.bindLong(19, entity.getLevel());
        stmt.bindLong(20, entity.getHasDescriptions() ? 1L : 0L);
 
        String code = entity.getCode();
        if (code != null)
        {
            stmt.bindString(21, code);
        }
 
        List<String> related = entity.getRelated();
        if (related != null)
        {
            // A null list leaves position 22 NULL; otherwise the converter's JSON array text is
            // stored.
            stmt.bindString(22, listConverter.toJsonArray(related));
        }
        // The float is widened to double for binding; readEntity narrows it back with getFloat.
        stmt.bindDouble(23, entity.getPopularity());
 
        String type = entity.getType();
        if (type != null)
        {
            stmt.bindString(24, type);
        }
        stmt.bindLong(25, entity.getAvailableDate());
        // The last of the 26 positions, matching IS_HIDDEN, the final column in createTable.
        stmt.bindLong(26, entity.isHidden() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(final org.greenrobot.greendao.database.DatabaseStatement stmt, final Product entity)
    {
        // This second binder writes the same 26 values in the same order as the SQLiteStatement bindValues, so a column
        // change must be made in both places and in readEntity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());

        String originalName = entity.getOriginalName();
        if (originalName != null)
        {
            stmt.bindString(2, originalName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null)
        {
            stmt.bindString(3, iconUrl);
        }
 
        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null)
        {
            stmt.bindString(4, bigIconUrl);
        }
 
        String firstPictureUrl = entity.getFirstPictureUrl();
        if (firstPictureUrl != null)
        {
            stmt.bindString(5, firstPictureUrl);
        }
        stmt.bindLong(6, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsFree());
        stmt.bindLong(8, entity.getIsVisible() ? 1L : 0L);
        stmt.bindLong(9, entity.getPayment());
        stmt.bindLong(10, entity.getCoins());
        stmt.bindLong(11, entity.getCategoryId());
 
        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(12, name);
        }
 
        String serverPrice = entity.getServerPrice();
        if (serverPrice != null)
        {
            stmt.bindString(13, serverPrice);
        }
 
        Date addedTime = entity.getAddedTime();
        if (addedTime != null)
        {
            stmt.bindLong(14, addedTime.getTime());
        }
 
        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null)
        {
            stmt.bindString(15, iconFullUrl);
        }
 
        String description = entity.getDescription();
        if (description != null)
        {
            stmt.bindString(16, description);
        }
        stmt.bindLong(17, entity.getWeight());
        stmt.bindLong(18, entity.getPictureCount());
        stmt.bindLong(19, entity.getLevel());
        stmt.bindLong(20, entity.getHasDescriptions() ? 1L : 0L);
 
        String code = entity.getCode();
        if (code != null)
        {
            stmt.bindString(21, code);
        }
 
        List<String> related = entity.getRelated();
        if (related != null)
        {
            stmt.bindString(22, listConverter.toJsonArray(related));
        }
        stmt.bindDouble(23, entity.getPopularity());
 
        String type = entity.getType();
        if (type != null)
        {
            stmt.bindString(24, type);
        }
        stmt.bindLong(25, entity.getAvailableDate());
        stmt.bindLong(26, entity.isHidden() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Product entity) {
        if(entity != null) {
            // Returns null only for a null entity; otherwise it returns the id as the entity
            // reports it.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Product entity) {
        // Any call throws, whatever entity is passed, so this DAO never answers whether a Product
        // has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument readEntity, which can also refill an
        // existing object.
        Product entity = new Product();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Offsets are relative to where this entity's columns begin; if they start at cursor
        // column 3, CATEGORY_ID is read from column 13 and IS_HIDDEN from column 28.
        entity.setId(cursor.getLong(offset + 0));
        entity.setOriginalName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero value reads back as true; these NOT NULL columns are read without isNull
        // checks.
        entity.setNew(cursor.getShort(offset + 5) != 0);
        entity.setIsFree(cursor.getInt(offset + 6));
        entity.setVisible(cursor.getShort(offset + 7) != 0);
        entity.setPayment(cursor.getInt(offset + 8));
        entity.setCoins(cursor.getInt(offset + 9));
        entity.setCategoryId(cursor.getLong(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServerPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The stored milliseconds are turned back into a Date, and NULL stays null.
        entity.setAddedTime(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setIconFullUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.getInt(offset + 16));
        entity.setPictureCount(cursor.getInt(offset + 17));
        entity.setLevel(cursor.getInt(offset + 18));
        entity.setHasDescriptions(cursor.getShort(offset + 19) != 0);
        entity.setCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // NULL yields a null list; otherwise the JSON text written by bindValues is parsed back
        // into a list.
        entity.setRelated(cursor.isNull(offset + 21) ? null : listConverter.fromJsonList(cursor.getString(offset + 21)));
        // Reading REAL as float undoes the widening done in bindValues, so the stored popularity
        // returns as the float that was bound.
        entity.setPopularity(cursor.getFloat(offset + 22));
        entity.setType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAvailableDate(cursor.getLong(offset + 24));
        entity.setHiddenState(cursor.getShort(offset + 25) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset + 0.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        // After an insert, the id SQLite assigned is written back into the entity and also
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing PRODUCT rows from entities.
        return true;
    }
}
