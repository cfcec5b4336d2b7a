/*
 * Maps PackInfo entities to the SHOP_PRICE table for greenDAO, keyed by their string code. Each
 * row has two nullable text columns for shop price and price code and a required integer amount.
 * createTable and dropTable issue the table statements. bindValues writes parameters 1 to 4, and
 * readEntity reads cursor columns offset to offset+3 in the same order. Properties lists the same
 * four columns with matching indices, so a column change has to be made in all these places.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import packtype.DaoSession;
import packtype.PackInfo;

/** 
 * DAO for table {@link PackInfo}.
*/
public class ShopPriceDao extends AbstractDao<PackInfo, String> {

    public static final String TABLENAME = "SHOP_PRICE";

    public ShopPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The index also gets IF NOT EXISTS, so calling this with true on an existing schema runs
        // without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only PRICE_AMOUNT_MICROS is NOT NULL among the non-key columns, which matches bindValues
        // always binding it.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_PRICE\" (" +
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"SHOP_PRICE\" TEXT," + // 1: shopPrice
                "\"PRICE_CODE\" TEXT," + // 2: priceCode
                "\"PRICE_AMOUNT_MICROS\" INTEGER NOT NULL );"); // 3: priceAmountMicros
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHOP_PRICE_code ON \"SHOP_PRICE\"" +
                " (\"code\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackInfo entity) {
        // Bindings are cleared first, so a null code, shop price or price code that is left
        // unbound goes in as NULL.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(2, shopPrice);
        }
 
        String priceCode = entity.getPriceCode();
        if (priceCode != null) {
            stmt.bindString(3, priceCode);
        }
        // Bound with no null check, matching the long.class type in Properties and the NOT NULL
        // column, so an amount of 0 is stored as 0 and not as NULL.
        stmt.bindLong(4, entity.getPriceAmountMicros());
    }

    /**
     * Binds the same four positions as the SQLiteStatement overload, so the two must be changed
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PackInfo entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String shopPrice = entity.getShopPrice();
        if (shopPrice != null) {
            stmt.bindString(2, shopPrice);
        }
 
        String priceCode = entity.getPriceCode();
        if (priceCode != null) {
            stmt.bindString(3, priceCode);
        }
        stmt.bindLong(4, entity.getPriceAmountMicros());
    }

    @Override
    public String getKey(PackInfo entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public PackInfo readEntity(Cursor cursor, int offset) {
        PackInfo entity = new PackInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, PackInfo entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without an isNull check, unlike the three text columns, because the column cannot
        // hold NULL.
        entity.setPriceAmountMicros(cursor.getLong(offset + 3));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override    
    protected final String updateKeyAfterInsert(PackInfo entity, long rowId) {
        // The key is the code, so the rowId from the insert is not used.
        return entity.getCode();
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Code = new Property(0, String.class, "code", true, "code");
        public static final Property ShopPrice = new Property(1, String.class, "shopPrice", false, "SHOP_PRICE");
        public static final Property PriceCode = new Property(2, String.class, "priceCode", false, "PRICE_CODE");
        /**
         * Index 3 and long.class match cursor offset+3 in readEntity and the NOT NULL INTEGER
         * column in createTable.
         */
        public static final Property PriceAmountMicros = new Property(3, long.class, "priceAmountMicros", false, "PRICE_AMOUNT_MICROS");
    }

    @Override
    public boolean hasKey(PackInfo entity) {
        return getKey(entity) != null;
    }

}
