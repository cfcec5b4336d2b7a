/*
 * Base fragment that gets an image from a camera app or a content picker and reports it to
 * subclasses through onImagePicked, onImagePickFailed or onPermissionDenied. A camera shot is
 * written to a timestamp-named file in app storage, then copied to a fixed temp.jpg whose file Uri
 * is delivered. A gallery pick delivers the returned Uri directly. Storage permission for the
 * gallery goes through a handler built in onCreate, and permission and confirm-popup results are
 * forwarded to it.
 */
package com.rentania.mpuzzle.android.game.fragments.imagepicker;

import app.daily.PermissionCallbacks;
import app.daily.PermissionType;
import app.daily.StoragePermissionHandler;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.CrashLogger;

import java.io.File;
import java.util.List;

import org.andengine.util.FileUtils;

import timber.log.Timber;

public abstract class ImagePickerFragment extends LoadableFragment
		implements ConfirmPopupFragment.ConfirmPopupListener {
	private static final String PHOTO_TIME_STAMP_KEY = "photoTimeStamp";

	private final static int REQUEST_IMAGE_CAPTURE = 1;
	private final static int GALLERY_REQUEST_CODE = 34;
	private PermissionCallbacks permissionInteractor;

	/**
	 * Names the pending camera file; set when the camera opens, reset to 0 after the copy, and
	 * saved and restored across recreation so the result still finds the same file.
	 */
	private long mPhotoTimeStamp;

	/**
	 * Builds the capture path from mPhotoTimeStamp and creates the photos folder first if it is
	 * absent; timestamp 1234 gives photos/temp_image_1234.jpg, so the camera launch and the result
	 * handler resolve the same file only while the field is unchanged.
	 */
	private File fileForCreatedImage() {
		File dir = new File(mActivity.getFilesDir(), "photos/");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		return new File(dir, "temp_image_" + mPhotoTimeStamp + ".jpg");
	}

	private void openCamera() {
		// A fresh timestamp is taken before the file is built, so each capture gets a new name.
		mPhotoTimeStamp = System.currentTimeMillis();
		File file = fileForCreatedImage();
		Uri uri = IntentUtils.getFileUri(mActivity, file);
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		// The camera app needs access to the output uri; how it is granted depends on the platform version
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
				photoIntent.setClipData(ClipData.newUri(mActivity.getContentResolver(), "A photo", uri));
				photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			} else{
				List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(photoIntent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
					mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
			}
		}

		// The photo is written to the output file rather than returned in the result Intent, and
		// onActivityResult reads it back through fileForCreatedImage.
		startActivityForResult(photoIntent, REQUEST_IMAGE_CAPTURE);
	}

	private void sendGalleryIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Select"), GALLERY_REQUEST_CODE);
	}

	protected void moveGallery() {
		// Nothing is sent here: the permission handler gets sendGalleryIntent as the grant action
		// and onPermissionDenied as the denial action.
		permissionInteractor.setPermissionCallbacks(this::sendGalleryIntent, this::onPermissionDenied);
	}

	protected void movePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no app can handle image capture, the method returns without opening anything and
		// calls no subclass callback.
		if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
			openCamera();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
			try {
				// Depends on mPhotoTimeStamp still holding the value set in openCamera or restored
				// in onCreate.
				File source = fileForCreatedImage();
				File copy = new File(mActivity.getFilesDir(), "temp.jpg");
				// An exception here skips the delete and the callback and falls through to
				// onImagePickFailed below.
				FileUtils.copyFile(source, copy);
				source.delete();
				mPhotoTimeStamp = 0;
				onImagePicked(Uri.fromFile(copy));
				return;
			} catch (Exception e) {
				CrashLogger.logException(e);
				Timber.e(e);
			}
		} else if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
			onImagePicked(data.getData());
			return;
		}
		// Reached for cancelled results, a failed copy, and request codes this class does not
		// handle.
		onImagePickFailed();
	}

	@Override
	public void onConfirmPopupResult(int request, ConfirmPopupFragment.ConfirmResult result) {
		permissionInteractor.onConfirmPopupResult(request, result);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built here because it needs mActivity, mNavigation and the child fragment manager, so
		// moveGallery and the two forwarding methods assume onCreate has run.
		permissionInteractor = new StoragePermissionHandler(mActivity, mNavigation, this, getChildFragmentManager(), PermissionType.READ_STORAGE);

		if (savedInstanceState != null) {
			mPhotoTimeStamp = savedInstanceState.getLong(PHOTO_TIME_STAMP_KEY);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(PHOTO_TIME_STAMP_KEY, mPhotoTimeStamp);
	}

	protected abstract void onImagePicked(Uri imageUri);

	protected abstract void onImagePickFailed();

	protected abstract void onPermissionDenied();
}
