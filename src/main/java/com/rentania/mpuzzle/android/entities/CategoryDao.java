/*
 * Reads and writes shop category rows between the CATEGORY table and Category objects through
 * greenDAO's AbstractDao. Each Properties ordinal is both the column's position in the CREATE
 * TABLE statement and its cursor offset, and the statement bind index is that ordinal plus one.
 * The id is a primitive long stored as-is, so rows keep the id the entity already carries. Loaded
 * entities get the DaoSession through attachEntity, and the object is only as current as its last
 * readEntity or bindValues.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import packtype.Category;
import packtype.DaoSession;

/**
 * Maps Category rows (the shop categories); the key is the category id from the server.
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    /**
     * Table name used in the SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CATEGORY";

    /**
     * Ordinals 0 to 12 must stay in step with the column order in createTable, the bind indices in
     * bindValues, and the offsets in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property IconUrl = new Property(1, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property LocalizedImage = new Property(5, String.class, "localizedImage", false, "LOCALIZED_IMAGE");
        public final static Property LocalizedName = new Property(6, String.class, "localizedName", false, "LOCALIZED_NAME");
        public final static Property LocalizedImageUrl = new Property(7, String.class, "localizedImageUrl", false, "LOCALIZED_IMAGE_URL");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        /**
         * Boolean field kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property IsPromotional = new Property(9, boolean.class, "isPromotional", false, "IS_PROMOTIONAL");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Weight = new Property(11, int.class, "weight", false, "WEIGHT");
        public final static Property BannerIconUrl = new Property(12, String.class, "bannerIconUrl", false, "BANNER_ICON_URL");
    }

    /**
     * Kept so attachEntity can hand the session to each entity this DAO attaches.
     */
    private final DaoSession daoSession;

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CATEGORY" (...), so calling
     * it on an existing table does nothing; with false it fails if the table exists. Adding a
     * column means appending it here, in Properties, in both bindValues and in readEntity at the
     * same position.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"ICON_URL\" TEXT," + // 1: iconUrl
                "\"IMAGE\" TEXT," + // 2: image
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"LABEL\" TEXT," + // 4: label
                "\"LOCALIZED_IMAGE\" TEXT," + // 5: localizedImage
                "\"LOCALIZED_NAME\" TEXT," + // 6: localizedName
                "\"LOCALIZED_IMAGE_URL\" TEXT," + // 7: localizedImageUrl
                "\"NAME\" TEXT," + // 8: name
                "\"IS_PROMOTIONAL\" INTEGER NOT NULL," + // 9: isPromotional
                "\"TYPE\" INTEGER NOT NULL," + // 10: type
                "\"WEIGHT\" INTEGER NOT NULL," + // 11: weight
                "\"BANNER_ICON_URL\" TEXT);"); // 12: bannerIconUrl
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"");
    }

    /**
     * clearBindings runs first because a statement is reused across entities; without it a null
     * field would keep the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        // The id is always bound, so an insert stores the entity's own id rather than letting the
        // database pick one; an unset primitive id binds 0.
        stmt.bindLong(1, entity.getId());
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
        String localizedImage = entity.getLocalizedImage();
        if (localizedImage != null) {
            stmt.bindString(6, localizedImage);
        }
        String localizedName = entity.getLocalizedName();
        if (localizedName != null) {
            stmt.bindString(7, localizedName);
        }
        String localizedImageUrl = entity.getLocalizedImageUrl();
        if (localizedImageUrl != null) {
            stmt.bindString(8, localizedImageUrl);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        // Stored as 1 for true and 0 for false, which readEntity turns back with getShort != 0.
        stmt.bindLong(10, entity.isPromotional() ? 1L : 0L);
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getWeight());
        String bannerIconUrl = entity.getBannerIconUrl();
        if (bannerIconUrl != null) {
            stmt.bindString(13, bannerIconUrl);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; the two must be changed together or inserts
     * through one path would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(2, iconUrl);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
        String localizedImage = entity.getLocalizedImage();
        if (localizedImage != null) {
            stmt.bindString(6, localizedImage);
        }
        String localizedName = entity.getLocalizedName();
        if (localizedName != null) {
            stmt.bindString(7, localizedName);
        }
        String localizedImageUrl = entity.getLocalizedImageUrl();
        if (localizedImageUrl != null) {
            stmt.bindString(8, localizedImageUrl);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        stmt.bindLong(10, entity.isPromotional() ? 1L : 0L);
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getWeight());
        String bannerIconUrl = entity.getBannerIconUrl();
        if (bannerIconUrl != null) {
            stmt.bindString(13, bannerIconUrl);
        }
    }

    /**
     * Runs the base attach first, then gives the entity a reference to this DAO's session.
     */
    @Override
    protected final void attachEntity(Category entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        Category entity = new Category();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills every field from the columns starting at offset; with offset 0 the id is column 0 and
     * bannerIconUrl column 12, and a larger offset shifts all thirteen reads by the same amount.
     */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIconUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalizedImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalizedName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalizedImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero value reads as true, so 1 gives true and 0 gives false.
        entity.setPromotional(cursor.getShort(offset + 9) != 0);
        entity.setType(cursor.getInt(offset + 10));
        entity.setWeight(cursor.getInt(offset + 11));
        entity.setBannerIconUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * Overwrites the entity's id with the rowid SQLite reports, which equals the bound id for an
     * INTEGER PRIMARY KEY column.
     */
    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        // Boxes the primitive id, so the result is null only when the entity itself is null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        // True for every non-null entity, even one whose id was never set and is 0.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh entity fields from the database, for example after a reload.
        return true;
    }
}
