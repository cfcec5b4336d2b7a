/*
 * FragmentLikeActivity whose back press is swallowed, because onBackPressed never calls super.
 */
package com.rentania.mpuzzle.android.activities;

public class TestActivity extends FragmentLikeActivity {
	@Override
	public void onBackPressed() {

	}
}
