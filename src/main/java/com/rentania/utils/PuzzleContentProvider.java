/*
 * Resolves content Uris to files for the puzzle app and builds the images it shares. The first
 * path segment picks the root: external or user storage directories, or an app asset copied into a
 * cache file. The static helpers draw a logo, frame or medals onto a bitmap and save the result as
 * a JPEG in the external cache dir, one file per share target.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.rentania.mpuzzle.cn.R;

import difficulty.Difficulty;
import game.base.env.storage.StorageDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.andengine.util.StreamUtils;

public class PuzzleContentProvider extends PictureContentProvider {
	/**
	 * The requested mode is not consulted; the file is always opened read-only.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	protected File getFile(Uri uri) throws FileNotFoundException {
		if ("external".equals(getFirstSegment(uri))) {
			File file = new File(StorageDirs.getExternalDir(), buildPath(uri));
			FileUtils.checkInsideDirectory(file, StorageDirs.getExternalDir());
			return file;
		} else if ("user".equals(getFirstSegment(uri))) {
			File file = new File(StorageDirs.getUserDir(), buildPath(uri));
			FileUtils.checkInsideDirectory(file, StorageDirs.getUserDir());
			return file;
		}  else if ("internal".equals(getFirstSegment(uri))) {
			// Each call copies the asset over the same temp-picture.jpg, so a later request
			// replaces an earlier file's content. The substring drops the leading separator:
			// "/internal/img/p.jpg" opens the asset "img/p.jpg". An IOException is logged and null
			// is returned.
			try {
				File imageFile = new File(getContext().getCacheDir(), "temp-picture.jpg");
				if (!imageFile.exists()) {
					imageFile.getParentFile().mkdirs();
					imageFile.createNewFile();
				}
				// copies the asset into the temporary cache file
				StreamUtils.copyAndClose(getContext().getAssets().open(buildPath(uri).substring(1)), new FileOutputStream(imageFile));
				return imageFile;
			} catch (IOException e) {
				CrashLogger.logException(e);
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Skips the first segment and prefixes each remaining one with the separator, so [user, a,
	 * b.jpg] becomes "/a/b.jpg"; a single segment gives "".
	 */
	private String buildPath(Uri uri) {
		List<String> pathSegments = uri.getPathSegments();
		StringBuilder builder = new StringBuilder();
		for (int i = 1; i < pathSegments.size(); i++) {
			builder.append(File.separator).append(pathSegments.get(i));
		}
		return builder.toString();
	}
	
	/**
	 * Returns null unless at least two segments exist, so a bare "/external" matches no root.
	 */
	private String getFirstSegment(Uri uri) {
		List<String> pathSegments = uri.getPathSegments();
		if (pathSegments.size() > 1) {
			return pathSegments.get(0);
		} else {
			return null;
		}
	}
	
	@Override
	protected String getDisplayName(Uri uri) {
		return "Magic Puzzle";
	}
	
	/**
	 * Draws the logo into the given bitmap itself, so it must be mutable; for a 1000x800 image and
	 * a 200x100 logo the logo lands at (800, 700), the bottom-right corner.
	 */
	public static Bitmap addShareLogo(Bitmap userBitmap, Resources resources) {
		Canvas c = new Canvas(userBitmap);
		Paint color = new Paint();
		int width = userBitmap.getWidth();
		int height = userBitmap.getHeight();
		Bitmap shareLogo = BitmapFactory.decodeResource(resources, R.drawable.share_logo);
		c.drawBitmap(shareLogo, width - shareLogo.getWidth(), height - shareLogo.getHeight(), color);
		shareLogo.recycle();
		return userBitmap;
	}
	
	/**
	 * GALLERY draws on the passed bitmap, while the other targets build a new bitmap and recycle
	 * the passed one, so the caller must not reuse it afterwards. Returns null on IOException.
	 */
	public static File saveShareImage(Context context, ShareTarget target, Bitmap image, int layoutResId, Difficulty level, boolean isRotation) {
		File result = null;
		try {
			switch (target) {
			case GALLERY:
				addShareLogo(image, context.getResources());
				break;
            case FACEBOOK_WALL:
                image = composeFacebookWallImage(image, context.getResources());
                break;
			default:
				image = composeSharePicture(image, context.getResources(), layoutResId, level, isRotation);
			}
			
			// The name follows the target, so INSTAGRAM gives mp_instagram.jpg, and each share to
			// the same target overwrites the last file.
			result = new File(context.getExternalCacheDir(), "mp_" + target.name().toLowerCase() + ".jpg");
			
			FileOutputStream fileOutputStream = new FileOutputStream(result);
			image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}
	
    /**
     * Scales the user image to the frame's height and draws it at the origin, then overlays the
     * frame. For a 1200x630 frame and a 1000x1000 image the factor is 0.63, giving a 630x630
     * picture in the top-left. The input bitmap is recycled.
     */
    public static Bitmap composeFacebookWallImage(Bitmap userImage, Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(resources, R.drawable.post_user_puzzle, options);
        int height = options.outHeight;
        int width = options.outWidth;
        
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas picture = new Canvas(image);
        Paint color = new Paint();
       
        float resize = (float)height / (float)userImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(resize, resize);
        picture.drawBitmap(userImage, matrix, color);
        userImage.recycle();

        Bitmap layout = BitmapFactory.decodeResource(resources, R.drawable.post_user_puzzle);
        picture.drawBitmap(layout, 0, 0, color);
        layout.recycle();
        
        return image;
    }
    
	/**
	 * Scales by width rather than height: with an 800x600 layout and a 400x400 image the factor is
	 * 2.0, and the 800x800 result is cut off below 600 by the canvas. The layout is drawn after
	 * the image so it sits on top.
	 */
	public static Bitmap composeSharePicture(Bitmap userImage, Resources resources, int layoutResId, Difficulty level, boolean isRotation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactory.decodeResource(resources, layoutResId, options);
		int height = options.outHeight;
		int width = options.outWidth;
		
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas picture = new Canvas(image);
		Paint color = new Paint();
		
		float resize = (float)width / (float)userImage.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(resize, resize);
		picture.drawBitmap(userImage, matrix, color);
		userImage.recycle();

		Bitmap layout = BitmapFactory.decodeResource(resources, layoutResId);
		picture.drawBitmap(layout, 0, 0, color);
		layout.recycle();
		
		// Medals are drawn after the layout, at offsets from dimension resources, so they appear
		// above the frame.
		if (isRotation) {
			Bitmap rotation = BitmapFactory.decodeResource(resources, R.drawable.share_medal_rotation);
			picture.drawBitmap(rotation, 
					resources.getDimensionPixelSize(R.dimen.share_social_rotation_left), 
					resources.getDimensionPixelSize(R.dimen.share_social_rotation_top), 
					color);
			rotation.recycle();
		}
		
		// Each listed difficulty picks its own medal drawable; a null level adds no medal.
		if (level != null) {
			int levelId = 0;
			switch(level) {
			case BEGINNER:
				levelId = R.drawable.share_medal_35;
				break;
			case ADVANCED:
				levelId = R.drawable.share_medal_70;
				break;
			case PROFESSIONAL:
				levelId = R.drawable.share_medal_140;
				break;
			case MASTER:
				levelId = R.drawable.share_medal_280;
				break;
			case GRANDMASTER:
				levelId = R.drawable.share_medal_630;
				break;
			case DIFF_41x29:
				levelId = R.drawable.share_medal_1189;
				break;
			default:
				break;
			}
			Bitmap levelPicture = BitmapFactory.decodeResource(resources, levelId);
			picture.drawBitmap(levelPicture, 
					resources.getDimensionPixelSize(R.dimen.share_social_level_left), 
					resources.getDimensionPixelSize(R.dimen.share_social_level_top), 
					color);
			levelPicture.recycle();
		}
		
		return image;
	}
	
	public enum ShareTarget {
		GALLERY, 
        FACEBOOK_WALL,
		INSTAGRAM,
		FACEBOOK,
		MAIL
	}
}
