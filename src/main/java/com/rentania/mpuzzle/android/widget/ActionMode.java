/*
 * Two-value mode flag with the constants NORMAL and DELETE; it defines no behavior.
 */
package com.rentania.mpuzzle.android.widget;

public enum ActionMode
{
	NORMAL,
	DELETE
}
