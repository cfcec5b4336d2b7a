/*
 * Carries a picked image's Uri and whether it came from the camera or the gallery, packed into a
 * Parcel so it can travel between Android components. The enum travels as its numeric identifier
 * and is mapped back on read.
 */
package com.rentania.mpuzzle.android.game.fragments.imagepicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PickedImageInfo implements Parcelable {

    private Uri imageUri;
	private ImageSource source;

    public Uri getImageUri() {
        return imageUri;
    }
	
	public ImageSource getSource() {
		return source;
	}
	
	/**
	 * Fields are written Uri first, then the source identifier; the Parcel constructor must read
	 * them in that same order. Writing the identifier instead of the ordinal keeps parcels stable
	 * if the constants are reordered.
	 */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageUri, flags);
		dest.writeInt(source.getIdentifier());
    }

    public PickedImageInfo(Uri imageUri, ImageSource source) {
        this.imageUri = imageUri;
		this.source = source;
    }

	/**
	 * For example, a GALLERY source written as 2 comes back through fromIdentifier(2) as GALLERY.
	 */
	private PickedImageInfo(Parcel in) {
        imageUri = in.readParcelable(Uri.class.getClassLoader());
		source = ImageSource.fromIdentifier(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickedImageInfo> CREATOR = new Creator<PickedImageInfo>() {
        public PickedImageInfo createFromParcel(Parcel p) {
            return new PickedImageInfo(p);
        }

        public PickedImageInfo[] newArray(int size) {
            return new PickedImageInfo[size];
        }
    };
	
	public enum ImageSource {
        CAMERA (1),
        GALLERY (2);
		
		private ImageSource(int identifier) {
            this.mIdentifier = identifier;
        }
		
		/**
		 * Linear search over the constants; an identifier matching none, such as 3, throws
		 * IllegalArgumentException instead of returning null.
		 */
		public static ImageSource fromIdentifier(int identifier) {
            for (ImageSource source : values()) {
                if (identifier == source.mIdentifier) {
                    return source;
                }
            }
            throw new IllegalArgumentException("Unknown identifier: " + identifier);
        }

        public int getIdentifier() {
            return mIdentifier;
        }
		
		private int mIdentifier;
    }
}
