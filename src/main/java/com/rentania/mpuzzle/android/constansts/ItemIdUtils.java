/*
 * Static checks of numeric item ids against small fixed id sets.
 */
package com.rentania.mpuzzle.android.constansts;

public class ItemIdUtils {

    static public long[] getPackIds(){
        return new long[]{2L, 8L, 116L, 4L, 119L};
    }

    static public long[] getPromoIds(){
        return new long[]{22L, 62L};
    }

    /**
     * Comparing the Long with long values unboxes it, here and in isPromoId, so a null id throws
     * NullPointerException.
     */
    static public boolean isSpecialId(Long id){
        return (id == 49L ||
               id == 3L ||
               id == 39L);
    }

    static public boolean isPromoId(Long id){
        for (long promoId:getPromoIds()){
            if (id == promoId){
                return true;
            } 
        }
        return false;
    }
}
