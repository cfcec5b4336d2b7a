/*
 * Maps Picture objects to the PICTURE table for greenDAO and adds one lookup of pictures by
 * product code, sorted by position. The key is _id, an INTEGER PRIMARY KEY that SQLite treats as
 * the rowid, so the row id returned by an insert is written back into the entity. bindValues
 * writes ten columns by 1-based index and readEntity reads them by 0-based offset, in the order
 * fixed by Properties and CREATE TABLE. The product-code query is built once, shared by all
 * callers and taken per thread before its parameter is set.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import packtype.DaoSession;
import packtype.Picture;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "PICTURE";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FullUrl = new Property(2, String.class, "fullUrl", false, "FULL_URL");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property OpenedIcon = new Property(7, String.class, "openedIcon", false, "OPENED_ICON");
        /**
         * AvailableDate is a boxed Long, so unlike the primitive fields it can be null and is
         * stored in a nullable INTEGER column.
         */
        public final static Property AvailableDate = new Property(8, Long.class, "availableDate", false, "AVAILABLE_DATE");
        public final static Property ProductCode = new Property(9, String.class, "productCode", false, "PRODUCT_CODE");
    }

    /**
     * Built lazily on the first getPicturesByProductCode call and reused afterwards; the
     * check-and-build is guarded by synchronizing on this DAO.
     */
    private Query<Picture> productCodeQuery;

    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FULL_URL\" TEXT," + // 2: fullUrl
                "\"POSITION\" INTEGER NOT NULL ," + // 3: position
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"ICON\" TEXT," + // 5: icon
                "\"IMAGE\" TEXT," + // 6: image
                "\"OPENED_ICON\" TEXT," + // 7: openedIcon
                "\"AVAILABLE_DATE\" INTEGER," + // 8: availableDate
                "\"PRODUCT_CODE\" TEXT);"); // 9: productCode
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        database.execSQL(sql);
    }

    /**
     * Returns every picture whose PRODUCT_CODE equals code, in ascending POSITION order; rows with
     * positions 2, 0 and 1 for one code come back as 0, 1, 2.
     */
    public List<Picture> getPicturesByProductCode(String code) {
        // The lock makes the one-time build run once even when several threads call in together.
        synchronized (this) {
            if (productCodeQuery == null) {
                QueryBuilder<Picture> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0; the real code is set on each
                // call before the query runs.
                queryBuilder.where(Properties.ProductCode.eq(null));
                // T is the alias greenDAO gives the queried table, so the raw ORDER BY clause
                // refers to it.
                queryBuilder.orderRaw("T.'POSITION' ASC");
                productCodeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not change the value another thread is using.
        Query<Picture> query = productCodeQuery.forCurrentThread();
        query.setParameter(0, code);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        // Clearing first stops a previous entity's values from filling columns left unbound below.
        stmt.clearBindings();
        // The id is bound without a null check, so whatever it holds, including 0, becomes _id
        // rather than a value SQLite would pick.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullUrl = entity.getFullUrl();
        if (fullUrl != null) {
            stmt.bindString(3, fullUrl);
        }
        // Position is bound directly to match its NOT NULL column.
        stmt.bindLong(4, entity.getPosition());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String openedIcon = entity.getOpenedIcon();
        if (openedIcon != null) {
            stmt.bindString(8, openedIcon);
        }
 
        // The nullable date is bound only when present; otherwise the cleared binding stores NULL.
        Long availableDate = entity.getAvailableDate();
        if (availableDate != null) {
            stmt.bindLong(9, availableDate);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(10, productCode);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        // Same mapping as the SQLiteStatement overload for greenDAO's DatabaseStatement; keep the
        // two identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullUrl = entity.getFullUrl();
        if (fullUrl != null) {
            stmt.bindString(3, fullUrl);
        }
        stmt.bindLong(4, entity.getPosition());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String openedIcon = entity.getOpenedIcon();
        if (openedIcon != null) {
            stmt.bindString(8, openedIcon);
        }
 
        Long availableDate = entity.getAvailableDate();
        if (availableDate != null) {
            stmt.bindLong(9, availableDate);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(10, productCode);
        }
    }

    @Override
    public Long getKey(Picture entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        Picture entity = new Picture();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * id and position use plain getters since their columns are NOT NULL; availableDate checks
     * isNull so a NULL column becomes a null Long rather than 0.
     */
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpenedIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvailableDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setProductCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id with getLong and no isNull check, relying on the NOT NULL key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid SQLite returns is _id itself; inserting a picture
        // with id 42 yields rowId 42, which is stored back and returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Picture entity) {
        // This DAO does not answer hasKey; every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
