/*
 * Builds and hands out images and videos of a puzzle. Share bitmaps are made by drawing the puzzle
 * picture and then frame, medal and level overlays on top, and are written as JPEG files to the
 * app's external cache. Those files then go to send intents or to a SocialSession upload. Puzzle
 * previews and recorded videos are also saved into the device media store under a Pictures album,
 * after deleting any row with the same display name. Media names come from a localized save name
 * plus the puzzle id, so saving the same puzzle again targets the same display name.
 */
package com.rentania.mpuzzle.android.game.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.constansts.StoreFlavor;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.andengine.util.StreamUtils;

import device.DeviceUtils;
import difficulty.Difficulty;
import app.files.Puzzle;
import social2.SocialSession;
import timber.log.Timber;

public final class ShareHelper {
	/**
	 * Album folder name inside Pictures, fixed once at class load from the China build flag.
	 */
	private final static String albumName = StoreFlavor.isChinaBuild() ? "魔法拼图" : "Magic Puzzles";
	/**
	 * Value for RELATIVE_PATH on Android Q and newer, i.e. the Pictures directory followed by the
	 * album folder.
	 */
	private final static String galleryPath = Environment.DIRECTORY_PICTURES + File.separator + albumName;

	/**
	 * Used only by insertImageIntoGallery; createShareFile passes JPEG to compress directly.
	 */
	private final static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	/**
	 * True when at least one activity resolves the intent. When the intent has a package set, this
	 * tells whether that app can take it, and the Instagram methods use it as their installed
	 * check.
	 */
	private static boolean isActivityAvailable(Intent intent) {
		return ResourceUtils.getInstance().getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0;
	}

	/**
	 * Used only below Android Q, where the DATA column needs a real path. The results of mkdirs
	 * and createNewFile are ignored, so an existing folder or file is simply reused.
	 */
	private static File createPictureFile(String imageName) throws IOException {
		File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
		directory.mkdirs();
		File file = new File(directory, imageName);
		file.createNewFile();
		return file;
	}

	/**
	 * Deletes every row under contentUri whose DISPLAY_NAME equals filename and returns how many
	 * rows went.
	 */
	private static int deleteGalleryEntry(Context context, Uri contentUri, String filename) {
		ContentResolver contentResolver = context.getContentResolver();
		String queryEquals = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
		return contentResolver.delete(contentUri, queryEquals, new String[]{filename});
	}

	/**
	 * Returns a File for the DATA path of the first row with this display name. Returns null when
	 * the cursor is null or empty. Try-with-resources closes the cursor on every path.
	 */
	private static File findGalleryFile(Context context, Uri contentUri, String filename) {
		ContentResolver contentResolver = context.getContentResolver();
		String queryEquals = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
		try (Cursor query = contentResolver.query(contentUri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}, queryEquals, new String[]{filename}, null)) {
			if (query != null && query.moveToFirst()) {
				return new File(query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA)));
			}
		}
		return null;
	}

	/**
	 * Draws into source itself, so source must be mutable, and returns the same object. The logo
	 * sits flush with the bottom-right corner: with a 1000x800 source and a 200x100 logo it is
	 * drawn at (800, 700).
	 */
	public static Bitmap addLogoWatermark(Bitmap source, Resources resources) {
		Canvas canvas = new Canvas(source);
		Paint paint = new Paint();
		int w = source.getWidth();
		int h = source.getHeight();
		Bitmap bmLogo = BitmapFactory.decodeResource(resources, R.drawable.share_logo);
		canvas.drawBitmap(bmLogo, w - bmLogo.getWidth(), h - bmLogo.getHeight(), paint);
		bmLogo.recycle();
		return source;
	}

	private static String getMediaSaveName() {
		return ResourceUtils.getInstance().getString(R.string.media_file_save_name);
	}

	/**
	 * With a save name of "name" and puzzle id 42, passing ".jpg" yields "name_42.jpg".
	 */
	private static String buildMediaFileName(Puzzle puzzle, String extension) {
		return String.format("%s_%s%s", getMediaSaveName(), puzzle.getPuzzleId(), extension);
	}

	/**
	 * The target picks the composition: GALLERY only watermarks, FACEBOOK_WALL uses the wall
	 * frame, and every other target builds the level image. The result is written at JPEG quality
	 * 100. On IOException the trace is printed and null is returned.
	 */
	public static File createShareFile(Context context, ShareTarget shareTarget, Bitmap bitmap, int shareLayerRes, Difficulty difficulty, boolean showMedal) {
		File f = null;
		try {
			Bitmap bd = null;
			switch (shareTarget) {
				case GALLERY:
					bd = addLogoWatermark(bitmap, context.getResources());
					break;
				case FACEBOOK_WALL:
					bd = composeFacebookWallImage(bitmap, context.getResources());
					break;
				default:
					bd = composeLevelShareImage(bitmap, context.getResources(), shareLayerRes, difficulty, showMedal);
					break;
			}
			// The name depends only on the target, e.g. "mp_instagram.jpg", so each share
			// overwrites the previous file for that target.
			f = new File(context.getExternalCacheDir(), "mp_" + shareTarget.name().toLowerCase() + ".jpg");
			FileOutputStream fos = new FileOutputStream(f);
			bd.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return f;
	}

	/**
	 * Feeds a freshly loaded preview into createShareFile. The non-gallery compositions recycle
	 * that bitmap once it is drawn.
	 */
	private static File createPuzzleShareFile(Context context, ShareTarget shareTarget, Puzzle puzzle, int shareLayerRes, Difficulty difficulty, boolean showMedal) {
		return createShareFile(context, shareTarget, puzzle.loadPreview(), shareLayerRes, difficulty, showMedal);
	}

	private static Intent buildShareIntent(BaseActivity activity, Puzzle puzzle, int shareLayerRes, Difficulty difficulty, boolean showMedal, ShareTarget shareTarget, @Nullable String packageName) {
		File imageFile = createPuzzleShareFile(activity, shareTarget, puzzle, shareLayerRes, difficulty, showMedal);
		Uri uri = IntentUtils.getFileUri(activity, imageFile);

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject));

		if (packageName != null && !packageName.isEmpty()) {
			shareIntent.setPackage(packageName);
		}

		return shareIntent;
	}

	/**
	 * The output canvas takes its size from the outWidth and outHeight that decodeResource puts
	 * into the options for the frame resource. Everything drawn afterwards uses those pixel
	 * dimensions.
	 */
	public static Bitmap composeLevelShareImage(Bitmap bm, Resources res, int shareLayerRes, Difficulty difficulty, boolean showMedal) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactory.decodeResource(res, shareLayerRes, options);
		int resH = options.outHeight;
		int resW = options.outWidth;
		Bitmap outBmp = Bitmap.createBitmap(resW, resH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outBmp);
		Paint paint = new Paint();

		// draw resized puzzle picture
		float s = (float)resW / (float)bm.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(s, s);
		canvas.drawBitmap(bm, matrix, paint);
		// The caller's bitmap is unusable after this call.
		bm.recycle();

		// draw frame
		Bitmap bmFrame = BitmapFactory.decodeResource(res, shareLayerRes);
		canvas.drawBitmap(bmFrame, 0, 0, paint);
		bmFrame.recycle();

		// draw rotation
		if (showMedal) {
			Bitmap bmRotation = BitmapFactory.decodeResource(res, R.drawable.share_medal_rotation);
			canvas.drawBitmap(bmRotation,
					res.getDimensionPixelSize(R.dimen.share_social_rotation_left),
					res.getDimensionPixelSize(R.dimen.share_social_rotation_top), paint);
			bmRotation.recycle();
		}

		// draw level icon
		if (difficulty != null) {
			int medalResId = 0;
			switch (difficulty) {
				case BEGINNER:
					medalResId = R.drawable.share_medal_35;
					break;
				case ADVANCED:
					medalResId = R.drawable.share_medal_70;
					break;
				case PROFESSIONAL:
					medalResId = R.drawable.share_medal_140;
					break;
				case MASTER:
					medalResId = R.drawable.share_medal_280;
					break;
				case GRANDMASTER:
					medalResId = R.drawable.share_medal_630;
					break;
				case DIFF_41x29:
					medalResId = R.drawable.share_medal_1189;
			}

			Bitmap bmLevelIcon = BitmapFactory.decodeResource(res, medalResId);
			canvas.drawBitmap(bmLevelIcon,
					res.getDimensionPixelSize(R.dimen.share_social_level_left),
					res.getDimensionPixelSize(R.dimen.share_social_level_top), paint);
			bmLevelIcon.recycle();
		}

		return outBmp;
	}

	/**
	 * Works like composeLevelShareImage with the fixed post_user_puzzle frame, but scales by
	 * height. A 500-high frame and a 1000-high picture give s = 0.5. The input bitmap is recycled
	 * here too.
	 */
	public static Bitmap composeFacebookWallImage(Bitmap bm, Resources res) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactory.decodeResource(res, R.drawable.post_user_puzzle, options);
		int resH = options.outHeight;
		int resW = options.outWidth;
		Bitmap outBmp = Bitmap.createBitmap(resW, resH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outBmp);
		Paint paint = new Paint();

		float s = (float)resH / (float)bm.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(s, s);
		canvas.drawBitmap(bm, matrix, paint);
		bm.recycle();

		Bitmap bmFrame = BitmapFactory.decodeResource(res, R.drawable.post_user_puzzle);
		canvas.drawBitmap(bmFrame, 0, 0, paint);
		bmFrame.recycle();
		return outBmp;
	}

	private static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Synchronized on the class, so its find-delete-insert steps cannot interleave with another
	 * image or video save. An old row is removed only when its DATA path exists as a file.
	 */
	public synchronized static void saveImageToGallery(Puzzle puzzle) {
		Context context = ResourceUtils.getInstance().getContext();
		String filename = buildMediaFileName(puzzle, ".jpg");

		// remove if file already exist
		Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		File file = findGalleryFile(context, externalUri, filename);
		if (file != null && file.exists()) {
			deleteGalleryEntry(context, externalUri, filename);
		}

		// save to gallery
		Bitmap originBitmap = puzzle.loadPreviewCached(true);
		// The watermark is drawn onto the cached preview itself, and that bitmap is recycled once
		// the insert returns.
		Bitmap bitmap = addLogoWatermark(originBitmap, context.getResources());

		insertImageIntoGallery(context, bitmap, filename);

		bitmap.recycle();
	}

	/**
	 * On Q and newer the media store places the file by RELATIVE_PATH. Older versions get a
	 * pre-created file path in DATA. The insert goes to external or internal images depending on
	 * storage state, at JPEG quality 90. Any exception is logged and shown as the error toast.
	 */
	private static void insertImageIntoGallery(Context context, Bitmap bitmap, String filename) {
		Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
			contentValues.put(MediaStore.MediaColumns.TITLE, filename);
			// DATE_ADDED is in seconds, so the milliseconds are divided by 1000.
			contentValues.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000));
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, galleryPath);
			} else {
				File pictureFile = createPictureFile(filename);
				contentValues.put(MediaStore.MediaColumns.DATA, pictureFile.getAbsolutePath());
			}

			Uri insertUri = isExternalStorageMounted() ? baseUri : MediaStore.Images.Media.INTERNAL_CONTENT_URI;

			ContentResolver contentResolver = context.getContentResolver();
			Uri uri = contentResolver.insert(insertUri, contentValues);
			OutputStream outputStream = contentResolver.openOutputStream(uri);
			try {
				bitmap.compress(compressFormat, 90, outputStream);
			} finally {
				// Runs in finally so the stream is closed even when compress throws.
				StreamUtils.close(outputStream);
			}

			Toast.makeText(context, R.string.game_share_gallery_success, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			CrashLogger.logException(e);
			Toast.makeText(context, R.string.game_share_gallery_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Follows the same flow as saveImageToGallery, but with video content URIs, an .mp4 name and a
	 * byte copy of videoFile. Below Q, the target file is still created in the Pictures album
	 * folder.
	 */
	public synchronized static void saveVideoToGallery(File videoFile, Puzzle puzzle) {
		Context context = ResourceUtils.getInstance().getContext();
		Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String filename = buildMediaFileName(puzzle, ".mp4");

		// remove if file already exist
		File file = findGalleryFile(context, baseUri, filename);
		if (file != null && file.exists()) {
			deleteGalleryEntry(context, baseUri, filename);
		}

		Timber.d("Save video to gallery %s", filename);

		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
			contentValues.put(MediaStore.MediaColumns.TITLE, filename);
			contentValues.put(MediaStore.MediaColumns.ALBUM, getMediaSaveName().hashCode());
			contentValues.put(MediaStore.MediaColumns.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000));
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, galleryPath);
			} else {
				File pictureFile = createPictureFile(filename);
				contentValues.put(MediaStore.MediaColumns.DATA, pictureFile.getAbsolutePath());
			}

			Uri insertUri = isExternalStorageMounted() ? baseUri : MediaStore.Video.Media.INTERNAL_CONTENT_URI;

			ContentResolver contentResolver = context.getContentResolver();
			Uri uri = contentResolver.insert(insertUri, contentValues);
			OutputStream outputStream = contentResolver.openOutputStream(uri);
			StreamUtils.copyAndClose(new FileInputStream(videoFile), outputStream);

			Toast.makeText(context, R.string.game_share_gallery_success, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			CrashLogger.logException(e);
			Toast.makeText(context, R.string.game_share_gallery_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The package check comes first, so no share file is written when the app is missing.
	 */
	public static void shareToFacebook(Activity activity, Puzzle puzzle, int shareLayerRes, Difficulty difficulty, boolean showMedal, SocialSession session) throws FacebookNotInstalledException {
		if (!DeviceUtils.isPackageInstalled(activity, "com.facebook.katana"))
			throw new FacebookNotInstalledException();
		File file = createPuzzleShareFile(activity, ShareTarget.FACEBOOK, puzzle, shareLayerRes, difficulty, showMedal);
		session.uploadPhoto(file);
	}

	/**
	 * buildShareIntent writes the share file before the availability check, so the file exists
	 * even when InstagramNotInstalledException is thrown.
	 */
	public static void shareToInstagram(BaseActivity activity, Puzzle puzzle, int shareLayerRes, Difficulty difficulty, boolean showMedal) throws InstagramNotInstalledException {
		Intent shareIntent = buildShareIntent(activity, puzzle, shareLayerRes, difficulty, showMedal, ShareTarget.INSTAGRAM, "com.instagram.android");

		if (!isActivityAvailable(shareIntent)) {
			throw new InstagramNotInstalledException();
		}
		startShareChooser(activity, shareIntent);
	}

	public static void shareByMail(BaseActivity activity, Puzzle puzzle, int shareLayerRes, Difficulty difficulty, boolean showMedal) {
		Intent shareIntent = buildShareIntent(activity, puzzle, shareLayerRes, difficulty, showMedal, ShareTarget.MAIL, null);
		startShareChooser(activity, shareIntent);
	}

	/**
	 * Decodes the image at filePath through the media store. When decoding fails it logs and
	 * uploads nothing. The FACEBOOK_WALL composition does not use shareLayerRes.
	 */
	public static void shareImageToFacebookWall(Activity activity, String filePath, int shareLayerRes, SocialSession session) {
		BaseActivity ctx = (BaseActivity) activity;
		Bitmap bitmapBase = null;
		try {
			File file = new File(filePath);
	        bitmapBase = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), Uri.fromFile(file));
		} catch (IOException e) {
			CrashLogger.logException(e);
			Timber.d(e);
		}

		if (bitmapBase != null) {
			File file = createShareFile(activity, ShareTarget.FACEBOOK_WALL, bitmapBase, shareLayerRes, null, false);
			session.uploadPhoto(file);
		}
	}

	public static void shareVideoChooser(Activity activity, File video, String subject) {
		Uri videoUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			videoUri = IntentUtils.getFileUri(activity, video);
		} else {
			videoUri = Uri.fromFile(video);
		}

		ShareCompat.IntentBuilder.from(activity)
				.setStream(videoUri)
				.setText(subject)
				.setType("video/mp4")
				.setChooserTitle("Share video...")
				.startChooser();
	}

	public static void shareVideoToFacebook(BaseActivity act, File video, String title, SocialSession session) throws FacebookNotInstalledException {
		if (!DeviceUtils.isPackageInstalled(act, "com.facebook.katana"))
			throw new FacebookNotInstalledException();
		session.shareVideo(video, title);
	}

	public static void shareVideoToInstagram(Context context, File video) throws InstagramNotInstalledException {
		Uri uri = IntentUtils.getFileUri(context, video);

		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("video/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.setPackage("com.instagram.android");

		if (!isActivityAvailable(share))
			throw new InstagramNotInstalledException();

		startShareChooser(context, share);
	}

	/**
	 * Every intent sent from here is wrapped in a chooser titled with the share_title string.
	 */
	private static void startShareChooser(Context context, Intent shareIntent) {
		context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)));
	}

	public static int getShareLayerResource() {
		return R.drawable.share_layer;
	}

	/**
	 * Besides choosing the composition, the lowercase name of each constant forms part of the
	 * cache file name.
	 */
	private enum ShareTarget {
		GALLERY,
		FACEBOOK_WALL,
		INSTAGRAM,
		FACEBOOK,
		MAIL
	}
}
