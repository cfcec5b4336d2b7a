/*
 * Holds one puzzle package: its title, storage root, origin, id and version, its puzzles and
 * extras, and where its description and settings live. Builders such as PackageFactory create it
 * and then fill it through the setters. The localization and settings packs are read from their
 * URIs on first request and cached. Where they are read from depends on the origin: INTERNAL
 * packages read from assets and every other source from external storage. Completion is counted
 * from each puzzle's progress record, and a second group of getters returns the same values under
 * other names.
 */
package app.config2;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.config2.PackageReader.StorageLocation;
import extras.ExtraPuzzle;
import app.files.LocalizedText;
import app.files.Puzzle;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentPackage {
    /**
     * Stays -1 until setOrder is called.
     */
    private long order = -1;
    /**
     * For packages built by the folder-name constructor this is the root URI with that name
     * appended.
     */
    @Nullable
    private Uri iconUri;
    private Uri rootUri;
    private LocalizedText title;
    private PackageSource sourceType;
    /**
     * The id defaults to empty and the version to "0", the same version applyIdAndVersion falls
     * back to when a folder name carries none.
     */
    private String packageId = "";
    private String version = "0";
    private long lastModified = 0;
    private List<Puzzle> items;
    private List<ExtraPuzzle> extras;
    /**
     * Cache for getInfo, filled from infoUri on first successful load.
     */
    @Nullable
    private SettingsPack info;
    @Nullable
    private Uri infoUri;
    @Nullable
    private Uri sourceUri;
    /**
     * Cache for getSource, filled from sourceUri on first successful load.
     */
    @Nullable
    private LocalizationPack source;
    @Nullable
    private Uri thumbnailUri;

    /**
     * Items start as an empty list so getItemCount and countCompletedItems work before setItems is
     * called; extras stay null until setExtras.
     */
    protected ContentPackage(LocalizedText title, @Nullable Uri iconUri, Uri rootUri, PackageSource sourceType) {
        super();
        this.title = title;
        this.iconUri = iconUri;
        this.rootUri = rootUri;
        this.items = new ArrayList<Puzzle>();
        this.sourceType = sourceType;
    }

    /**
     * The string is appended to the root to form the icon URI, e.g. root "pk/12_v3" with
     * "icon.jpg" gives "pk/12_v3/icon.jpg".
     */
    public ContentPackage(LocalizedText title, String folderName, Uri rootUri, PackageSource sourceType) {
        this(title, Uri.withAppendedPath(rootUri, folderName), rootUri, sourceType);
    }

    /**
     * Null-tolerant comparison: two nulls are equal, and null against a non-null value is unequal.
     */
    private boolean valuesEqual(Object itemA, Object itemB) {
        return itemA == itemB || itemA != null && itemA.equals(itemB);

    }

    public void setIconUri(@Nullable Uri iconUri) {
        this.iconUri = iconUri;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    /**
     * A null text is ignored and the current title kept; otherwise the title is replaced by a
     * single-text LocalizedText.
     */
    public void setTitleText(String titleText) {
        if (titleText == null) {
            return;
        }
        this.title = new LocalizedText(titleText);
    }

    public void setTitle(LocalizedText title) {
        this.title = title;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setExtras(List<ExtraPuzzle> extras) {
        this.extras = extras;
    }

    public void setItems(List<Puzzle> items) {
        this.items = items;
    }

    public void setInfoUri(Uri infoUri) {
        this.infoUri = infoUri;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Nullable
    public Uri getThumbnailUri() {
        return this.thumbnailUri;
    }

    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public Uri getIconUri() {
        return this.iconUri;
    }

    public long getOrder() {
        return order;
    }

    /**
     * Equality looks only at iconUri, packageId and version; title, root, source type and items
     * play no part.
     */
    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a ContentPackage goes to Object's identity comparison.
        if (obj == null || !(obj instanceof ContentPackage)) {
            return super.equals(obj);
        }
        ContentPackage aPackage = (ContentPackage) obj;

        return valuesEqual(this.iconUri, aPackage.iconUri) &&
                        valuesEqual(this.packageId, aPackage.packageId) &&
                        valuesEqual(this.version, aPackage.version);
    }

    public boolean isEditable() {
        return false;
    }

    @Nullable
    public LocalizationPack getSource() {
        // Loads at most once; if fromUri yields null, the load is tried again on every call while
        // sourceUri is set.
        if (source == null && sourceUri != null) {
            // Only INTERNAL maps to assets; USER, EXTERNAL, COMMUNITY, SECRET_PUZZLES and TUTORIAL
            // all read from external storage.
            StorageLocation location = sourceType == PackageSource.INTERNAL ? StorageLocation.ASSETS : StorageLocation.EXTERNAL;
            source = LocalizationPack.fromUri(location, sourceUri);
        }
        return source;
    }

    @Nullable
    public Uri getSourceUri() {
        return sourceUri;
    }

    public LocalizedText getTitle() {
        return title;
    }

    public String getTitleText() {
        // Returns an empty string rather than null when no title has been set, as with the
        // tutorial package.
        if (title == null) {
            return "";
        }
        return title.getText();
    }

    public String getPackageId() {
        return packageId;
    }

    public Uri getRootUri() {
        return rootUri;
    }


    public List<ExtraPuzzle> getExtras() {
        return extras;
    }

    /**
     * Returns the first item with the given puzzle id, or null if none matches.
     *
     * @param itemId
     */
    public Puzzle findItem(long itemId) {
        for (Puzzle item : items) {
            if (item.getPuzzleId() == itemId) {
                return item;
            }
        }
        return null;
    }

    public List<Puzzle> getItems() {
        return items;
    }

    @Nullable
    public SettingsPack getInfo() {
        // Same lazy, retry-on-null loading as getSource, with the same choice of storage by source
        // type.
        if (info == null && infoUri != null) {
            StorageLocation location = sourceType == PackageSource.INTERNAL ? StorageLocation.ASSETS : StorageLocation.EXTERNAL;
            info = SettingsPack.fromUri(location, infoUri);
        }
        return info;
    }

    @Nullable
    public Uri getInfoUri() {
        return infoUri;
    }


    public Uri getWebUri() {
        return null;
    }

    /**
     * Counts puzzles whose progress record reports any completion, e.g. 2 of a package's 5
     * puzzles.
     */
    public int countCompletedItems() {
        int result = 0;
        for (Puzzle item : items) {
            if (item.getProgressRecord().hasAnyCompleted()) {
                result++;
            }
        }
        return result;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Uri getCoverUri() {
        return null;
    }

    public String getVersion() {
        return version;
    }

    public PackageSource getSourceType() {
        return sourceType;
    }

    public boolean isSourceValid() {
        // The second getSource call is served from the cache once the first has loaded the pack.
        return getSource() != null && getSource().hasLocalizedDescription();
    }

    public boolean isAllCompleted() {
        // An empty package never counts as complete even though 0 equals 0; with 3 items and 3
        // completed it returns true.
        return getItemCount() != 0 && countCompletedItems() == getItemCount();
    }

    public void setThumbnailUri(@Nullable Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    @Override
    public int hashCode() {
        // Combines packageId, iconUri, rootUri, sourceType and version with multiplier 31, using 0
        // for each null field.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((packageId == null) ? 0 : packageId.hashCode());
        result = prime * result + ((iconUri == null) ? 0 : iconUri.hashCode());
        result = prime * result + ((rootUri == null) ? 0 : rootUri.hashCode());
        result = prime * result + ((sourceType == null) ? 0 : sourceType.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    // The same data under the names the presenters and the database use.

    public List<Puzzle> getPuzzles() {
        return getItems();
    }

    public int getPuzzleCount() {
        return getItemCount();
    }

    public PackageSource getPackageSource() {
        return getSourceType();
    }

    public PackageSource getType() {
        return getSourceType();
    }

    /** The package's product code, which is its package id. */
    public String getCode() {
        return getPackageId();
    }

    public String getPackId() {
        return getPackageId();
    }

    /** The product codes that contain this package: its own. */
    public List<String> getCodes() {
        // Gives a one-element list with the package id, or an empty list if the id was set to
        // null.
        List<String> codes = new ArrayList<>();
        if (getPackageId() != null) {
            codes.add(getPackageId());
        }
        return codes;
    }

    public Uri getFolder() {
        return getRootUri();
    }

    public boolean isAssembled() {
        // Delegates to isAllCompleted, so an empty package is never reported as assembled.
        return isAllCompleted();
    }

    public void setName(String name) {
        setTitleText(name);
    }
}
