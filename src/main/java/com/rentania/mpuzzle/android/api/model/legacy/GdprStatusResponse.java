package com.rentania.mpuzzle.android.api.model.legacy;

import qk.c;

/**
 * Carries the "gdpr_status" value as a plain string.
 */
public class GdprStatusResponse {
	@c("gdpr_status")
	public String gdprStatus;
}
