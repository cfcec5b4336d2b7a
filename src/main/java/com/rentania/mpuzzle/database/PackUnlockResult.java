/*
 * Possible outcomes of trying to unlock a subscribe pack.
 */
package com.rentania.mpuzzle.database;

public enum PackUnlockResult
{
	PACK_NOT_EXIST,
	SUBSCRIBE_PACK_WAS_UNLOCKED,
	SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL
}
