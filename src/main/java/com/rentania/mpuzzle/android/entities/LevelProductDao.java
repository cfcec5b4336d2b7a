/*
 * Maps LevelProduct objects to rows of the LEVEL_PRODUCT table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity's fields into a
 * prepared statement, and the readEntity pair rebuilds an entity from a cursor row. Column order
 * is shared by the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes and
 * the 0-based cursor offsets, so a column that is added or moved must change in all four places
 * together. The table has no primary key: the key type is Void and every key method yields null.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import app.level.LevelProduct;
import packtype.DaoSession;

/**
 * Void as the key type goes with getKey, readKey and updateKeyAfterInsert all returning null, so
 * no key is ever taken from an entity, a row or an insert.
 */
public class LevelProductDao extends AbstractDao<LevelProduct, Void> {

    public static final String TABLENAME = "LEVEL_PRODUCT";

    /**
     * Each Property's first argument is its ordinal, which equals the cursor offset used in
     * readEntity and is one less than the bind index in bindValues; the primary-key flag is false
     * for all nine.
     */
    public static class Properties {
        public final static Property Level = new Property(0, int.class, "level", false, "LEVEL");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property IconFullUrl = new Property(3, String.class, "iconFullUrl", false, "ICON_FULL_URL");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property OriginalName = new Property(5, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static Property IconUrl = new Property(6, String.class, "iconUrl", false, "ICON_URL");
        public final static Property BigIconUrl = new Property(7, String.class, "bigIconUrl", false, "BIG_ICON_URL");
        public final static Property FirstPictureUrl = new Property(8, String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
    }

    public LevelProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
     * existing schema does nothing instead of failing. LEVEL is the only NOT NULL column; the
     * eight TEXT columns accept null.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"LEVEL_PRODUCT\" (" +
                "\"LEVEL\" INTEGER NOT NULL ," + // 0: level
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"ICON_FULL_URL\" TEXT," + // 3: iconFullUrl
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"ORIGINAL_NAME\" TEXT," + // 5: originalName
                "\"ICON_URL\" TEXT," + // 6: iconUrl
                "\"BIG_ICON_URL\" TEXT," + // 7: bigIconUrl
                "\"FIRST_PICTURE_URL\" TEXT);"); // 8: firstPictureUrl
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL raise an SQL error.
     */
    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEVEL_PRODUCT\"";
        database.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LevelProduct entity) {
        // The statement is reused across entities, so bindings are cleared first; a column skipped
        // below because its value is null then goes in as SQL NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
        // Level is bound without a null check, matching its NOT NULL column.
        stmt.bindLong(1, entity.getLevel());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null) {
            stmt.bindString(4, iconFullUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(6, originalName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null) {
            stmt.bindString(8, bigIconUrl);
        }
 
        String firstPictureUrl = entity.getFirstPictureUrl();
        if (firstPictureUrl != null) {
            stmt.bindString(9, firstPictureUrl);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LevelProduct entity) {
        // Same column mapping as the SQLiteStatement overload, written against greenDAO's
        // DatabaseStatement wrapper; both must be kept in step when a column changes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLevel());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String iconFullUrl = entity.getIconFullUrl();
        if (iconFullUrl != null) {
            stmt.bindString(4, iconFullUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(6, originalName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String bigIconUrl = entity.getBigIconUrl();
        if (bigIconUrl != null) {
            stmt.bindString(8, bigIconUrl);
        }
 
        String firstPictureUrl = entity.getFirstPictureUrl();
        if (firstPictureUrl != null) {
            stmt.bindString(9, firstPictureUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Void getKey(LevelProduct entity) {
        // With no key column the key is always null, which makes hasKey false for every entity.
        return null;
    }

    @Override
    public LevelProduct readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and lets the overload below fill it; that overload can also
        // refresh an existing instance.
        LevelProduct entity = new LevelProduct();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, LevelProduct entity, int offset) {
        // offset is where this entity's columns begin in the row; with offset 3, for example, code
        // is read from index 4. Level uses getInt with no isNull check, relying on the NOT NULL
        // column.
        entity.setLevel(cursor.getInt(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconFullUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginalName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBigIconUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstPictureUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null comes back whatever the row holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(LevelProduct entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(LevelProduct entity) {
        // Since getKey never returns a value here, this is false for every entity, including null.
        return getKey(entity) != null;
    }

}
