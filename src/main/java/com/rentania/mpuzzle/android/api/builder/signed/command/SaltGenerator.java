/*
 * Shared source of short random strings, created lazily on the first getInstance call and backed
 * by one SecureRandom.
 */
package com.rentania.mpuzzle.android.api.builder.signed.command;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class SaltGenerator {
    private static SaltGenerator instance;
    private SecureRandom rand = new SecureRandom();

    public static SaltGenerator getInstance() {
        if (instance == null) {
            instance = new SaltGenerator();
        }
        return instance;
    }

    // 40 random bits written in base 32
    public String nextSalt() {
        // Up to 8 digits, because 32^8 = 2^40; leading zeros are dropped, so any value below 32^7
        // gives 7 or fewer digits, down to "0".
        return new BigInteger(40, rand).toString(32);
    }
}
