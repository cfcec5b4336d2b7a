/*
 * Pairs a product code with its purchase status, which defaults to NONE; PurchaseStateConverter
 * maps the status to and from its enum ordinal for storage.
 */
package com.rentania.mpuzzle.android.entities;

import java.io.Serializable;

public class PurchasedState implements Serializable
{
	private static final long serialVersionUID = -981717719521001469L;

	/**
	 * Stored values are ordinals, so reordering or inserting constants changes what saved rows
	 * mean.
	 */
	public enum PurchaseState
	{
		NONE,
		RESTORED,
		PURCHASED,
		SUBSCRIBED
	}

	// Stores the state as its ordinal
	public static class PurchaseStateConverter
	{
		public Integer toOrdinal(PurchaseState purchaseState) 
		{
			return Integer.valueOf(purchaseState.ordinal());
		}
		
		/**
		 * Throws on a null ordinal or on one outside 0 to 3.
		 */
		public PurchaseState fromOrdinal(Integer ordinal)
		{
			return  PurchaseState.values()[ordinal];
		}
	}
	
	private String code;

	private PurchaseState purchaseState = PurchaseState.NONE;

	public PurchasedState(String code, PurchaseState purchaseState) {
		this.code = code;
		this.purchaseState = purchaseState;
	}

	public PurchasedState() {
	}

	public String getCode() {
		return code;
	}

	public PurchaseState getPurchaseState() {
		return purchaseState;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public void setPurchaseState(PurchaseState purchaseState) {
		this.purchaseState = purchaseState;
	}
	
}
