/*
 * Maps PriceSchedule objects to the PRICE_SCHEDULE table for greenDAO, keyed by the text column
 * code. createTable also adds an ascending index on code, and dropTable removes the table, which
 * in SQLite drops its indexes with it. The boolean active flag is stored as INTEGER 1 or 0 and
 * turned back into a boolean on read. Bind indexes and cursor offsets follow the order fixed by
 * Properties and CREATE TABLE.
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
import packtype.PriceSchedule;

public class PriceScheduleDao extends AbstractDao<PriceSchedule, String>  {

    public static final String TABLENAME = "PRICE_SCHEDULE";

    public static class Properties {
        /**
         * Code is the primary key and maps to the lowercase column code, unlike the upper-case
         * names of the other four columns.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "code");
        public final static Property End = new Property(1, long.class, "end", false, "END");
        public final static Property Start = new Property(2, long.class, "start", false, "START");
        public final static Property Amount = new Property(3, int.class, "amount", false, "AMOUNT");
        public final static Property Active = new Property(4, boolean.class, "active", false, "ACTIVE");
    }

    public PriceScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All five columns are NOT NULL. The index is created right after the table with the same
        // IF NOT EXISTS choice, so a repeated call with ifNotExists true leaves both in place.
        database.execSQL("CREATE TABLE " + constraint + "\"PRICE_SCHEDULE\" (" +
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"END\" INTEGER NOT NULL ," + // 1: end
                "\"START\" INTEGER NOT NULL ," + // 2: start
                "\"AMOUNT\" INTEGER NOT NULL ," + // 3: amount
                "\"ACTIVE\" INTEGER NOT NULL );"); // 4: active
        // Add Indexes
        database.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_SCHEDULE_code ON \"PRICE_SCHEDULE\" (\"code\" ASC);");
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_SCHEDULE\"";
        database.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PriceSchedule entity) {
        // Clearing first stops a previous entity's values from filling parameters left unbound.
        stmt.clearBindings();
 
        // A null code leaves parameter 1 as NULL, which the NOT NULL primary key rejects.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getAmount());
        // true is stored as 1 and false as 0, since the ACTIVE column is an INTEGER.
        stmt.bindLong(5, entity.isActive() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PriceSchedule entity) {
        // Same mapping as the SQLiteStatement overload for greenDAO's DatabaseStatement; keep the
        // two identical.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
        stmt.bindLong(2, entity.getEnd());
        stmt.bindLong(3, entity.getStart());
        stmt.bindLong(4, entity.getAmount());
        stmt.bindLong(5, entity.isActive() ? 1L: 0L);
    }

    @Override
    public String getKey(PriceSchedule entity) {
        // A null entity gives a null key, so hasKey(null) returns false.
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public PriceSchedule readEntity(Cursor cursor, int offset) {
        PriceSchedule entity = new PriceSchedule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, PriceSchedule entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnd(cursor.getLong(offset + 1));
        entity.setStart(cursor.getLong(offset + 2));
        entity.setAmount(cursor.getInt(offset + 3));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setActive(cursor.getShort(offset + 4) != 0);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(PriceSchedule entity, long rowId) {
        // rowId is ignored because the text code, not SQLite's rowid, is the key.
        return entity.getCode();
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(PriceSchedule entity) {
        // True whenever the entity's code is non-null.
        return getKey(entity) != null;
    }

}
