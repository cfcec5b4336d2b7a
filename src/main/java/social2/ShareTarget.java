package social2;

import android.net.Uri;

/**
 * Exposes a display name and an image Uri for a profile entry.
 */
public interface ShareTarget {

    String getName();

    Uri getImageUri();
}
