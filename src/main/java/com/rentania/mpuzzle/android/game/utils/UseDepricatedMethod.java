/*
 * An unchecked exception whose only member is a fixed serialization version id.
 */
package com.rentania.mpuzzle.android.game.utils;

public class UseDepricatedMethod extends RuntimeException {

	private static final long serialVersionUID = -8885520371474488368L;
	
}
