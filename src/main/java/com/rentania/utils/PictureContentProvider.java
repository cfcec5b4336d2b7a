/*
 * Serves picture files as read-only content: subclasses map a Uri to a File and a display name,
 * and this class answers metadata queries and type lookups from them. Insert, update and delete
 * throw RuntimeException. query() builds a single-row cursor holding only the requested columns it
 * knows.
 */
package com.rentania.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class PictureContentProvider extends ContentProvider {
	private static String[] MIME_TYPES = new String[]{"image/jpeg", "image/png"};
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("PictureContentProvider.delete not supported");
	}

	/**
	 * The filter is not checked; both JPEG and PNG are offered for any Uri.
	 */
	@Override
	public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
		return MIME_TYPES;
	}

	/**
	 * The type comes from the path's extension, so a path ending "photo.png" yields "png" and then
	 * "image/png"; a path without a known extension gives null.
	 */
	@Override
	public String getType(Uri uri) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("PictureContentProvider.insert not supported");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The cursor takes the caller's projection as its column list, so columns come back in the
		// order asked for.
		MatrixCursor result = new MatrixCursor(projection);
		File file = null;
		try {
			// getFile keeps each path inside the folder it serves, as openFile relies on; when it
			// throws FileNotFoundException, the caller gets a cursor with the requested columns and
			// no rows.
			file = getFile(uri);
		} catch (FileNotFoundException e) {
			CrashLogger.logException(e);
			return result;
		}
	
		Object[] row = new Object[projection.length];
		for (int i = 0; i < projection.length; i++) {
			// Column names are matched ignoring case, so "_DISPLAY_NAME" counts too. For a
			// projection of display name and size the row becomes {getDisplayName(uri),
			// file.length()}; unknown columns stay null.
			if (projection[i].compareToIgnoreCase(OpenableColumns.DISPLAY_NAME) == 0) {
				row[i] = getDisplayName(uri);
			} else if (projection[i].compareToIgnoreCase(OpenableColumns.SIZE) == 0) {
				// getFile may return null without throwing, in which case size and data stay null.
				if (file != null) row[i] = file.length();
			} else if (projection[i].compareToIgnoreCase(MediaStore.MediaColumns.DATA) == 0) {
				if (file != null) row[i] = file;
			} else if (projection[i].compareToIgnoreCase(MediaStore.MediaColumns.MIME_TYPE) == 0) {
				// Reported as JPEG regardless of the file's own type.
				row[i] = "image/jpeg";
			} else if  (projection[i].compareToIgnoreCase(MediaStore.MediaColumns.ORIENTATION) == 0) {
				row[i] = 0;
			}
		}
		result.addRow(row);
	
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new RuntimeException("PictureContentProvider.update not supported");
	}


	protected abstract File getFile(Uri uri) throws FileNotFoundException;
	
	protected abstract String getDisplayName(Uri uri);
}
