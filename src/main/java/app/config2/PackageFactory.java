/*
 * Builds ContentPackage objects from the places packages live: bundled asset folders under "pk/",
 * external directories, user photo folders, two fixed albums and the tutorial asset folder. Asset
 * and external packages take their title from the localization pack's package name, fall back to a
 * plain "name" file, and derive id and version from a folder name shaped like "12_v3". Each
 * builder creates the package first and lists its root afterwards, because the item loaders read
 * the root URI from the package and hand the package to PuzzleFactory for every puzzle. Item
 * loaders turn only all-digit entry names into puzzles, except for the tutorial folder.
 */
package app.config2;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.UriUtils;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ResourceUtils;

import app.di2.AppComponentHolder;
import app.files.LocalizedText;
import app.files.Puzzle;
import app.files.PuzzleFactory;
import app.xmlconfig.PlistLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PackageFactory {
    /**
     * String.format(FOLDER_PATTERN, "pk", "12", "3") yields "pk/12_v3" when the separator is "/",
     * the same "<id>_v<version>" shape that applyIdAndVersion splits apart.
     */
    static final String FOLDER_PATTERN = "%s" + File.separator + "%s_v%s";

    public static class AlbumTitles {
        /**
         * Builds a built-in album title from eleven string resources of one family, passed
         * positionally in a fixed order of prefixes; a new case must keep that order. Every
         * AlbumType value has a case, so a non-null argument always gets a title, while a null
         * argument makes the switch throw NullPointerException.
         */
        public static LocalizedText getAlbumTitle(AlbumType albumType) {
            LocalizedText title = null;

            Context ctx = ResourceUtils.getInstance().getContext();

            switch (albumType) {
                case EXTERNAL_APPS:
                    title = new LocalizedText(ctx.getString(R.string.en_ps_photo_external),
                            ctx.getString(R.string.ru_ps_photo_external),
                            ctx.getString(R.string.de_ps_photo_external),
                            ctx.getString(R.string.es_ps_photo_external),
                            ctx.getString(R.string.pt_ps_photo_external),
                            ctx.getString(R.string.fr_ps_photo_external),
                            ctx.getString(R.string.it_ps_photo_external),
                            ctx.getString(R.string.tr_ps_photo_external),
                            ctx.getString(R.string.zh_ps_photo_external),
                            ctx.getString(R.string.ja_ps_photo_external),
                            ctx.getString(R.string.ko_ps_photo_external));
                    break;
                case MY_PHOTO:
                    title = new LocalizedText(ctx.getString(R.string.en_ps_photo_my_photo),
                            ctx.getString(R.string.ru_ps_photo_my_photo),
                            ctx.getString(R.string.de_ps_photo_my_photo),
                            ctx.getString(R.string.es_ps_photo_my_photo),
                            ctx.getString(R.string.pt_ps_photo_my_photo),
                            ctx.getString(R.string.fr_ps_photo_my_photo),
                            ctx.getString(R.string.it_ps_photo_my_photo),
                            ctx.getString(R.string.tr_ps_photo_my_photo),
                            ctx.getString(R.string.zh_ps_photo_my_photo),
                            ctx.getString(R.string.ja_ps_photo_my_photo),
                            ctx.getString(R.string.ko_ps_photo_my_photo));
                    break;
                case MY_FAMILY:
                    title = new LocalizedText(ctx.getString(R.string.en_ps_photo_my_family),
                            ctx.getString(R.string.ru_ps_photo_my_family),
                            ctx.getString(R.string.de_ps_photo_my_family),
                            ctx.getString(R.string.es_ps_photo_my_family),
                            ctx.getString(R.string.pt_ps_photo_my_family),
                            ctx.getString(R.string.fr_ps_photo_my_family),
                            ctx.getString(R.string.it_ps_photo_my_family),
                            ctx.getString(R.string.tr_ps_photo_my_family),
                            ctx.getString(R.string.zh_ps_photo_my_family),
                            ctx.getString(R.string.ja_ps_photo_my_family),
                            ctx.getString(R.string.ko_ps_photo_my_family));
                    break;
                case MY_FRIENDS:
                    title = new LocalizedText(ctx.getString(R.string.en_ps_photo_my_friends),
                            ctx.getString(R.string.ru_ps_photo_my_friends),
                            ctx.getString(R.string.de_ps_photo_my_friends),
                            ctx.getString(R.string.es_ps_photo_my_friends),
                            ctx.getString(R.string.pt_ps_photo_my_friends),
                            ctx.getString(R.string.fr_ps_photo_my_friends),
                            ctx.getString(R.string.it_ps_photo_my_friends),
                            ctx.getString(R.string.tr_ps_photo_my_friends),
                            ctx.getString(R.string.zh_ps_photo_my_friends),
                            ctx.getString(R.string.ja_ps_photo_my_friends),
                            ctx.getString(R.string.ko_ps_photo_my_friends));
                    break;
                case MY_UNIVERSE:
                    title = new LocalizedText(ctx.getString(R.string.en_ps_photo_my_universe),
                            ctx.getString(R.string.ru_ps_photo_my_universe),
                            ctx.getString(R.string.de_ps_photo_my_universe),
                            ctx.getString(R.string.es_ps_photo_my_universe),
                            ctx.getString(R.string.pt_ps_photo_my_universe),
                            ctx.getString(R.string.fr_ps_photo_my_universe),
                            ctx.getString(R.string.it_ps_photo_my_universe),
                            ctx.getString(R.string.tr_ps_photo_my_universe),
                            ctx.getString(R.string.zh_ps_photo_my_universe),
                            ctx.getString(R.string.ja_ps_photo_my_universe),
                            ctx.getString(R.string.ko_ps_photo_my_universe));
                    break;
            }

            return title;
        }

        /**
         * Album kinds, each mapped to its own family of title resources in getAlbumTitle.
         */
        public enum AlbumType {
            MY_PHOTO,
            MY_FAMILY,
            MY_FRIENDS,
            MY_UNIVERSE,
            EXTERNAL_APPS
        }
    }

    /**
     * Loads a bundled package with its items from "pk/<folderName>"; for "12_v3" the root is
     * "pk/12_v3", the id "12" and the version "3".
     */
    public static SelectablePackage loadPackage(String folderName) throws IOException {
        // create package
        SelectablePackage contentPackage = createAssetPackage("pk/" + folderName, folderName, true);
        return contentPackage;
    }


    /**
     * Builds an EXTERNAL package from a directory: the icon is picked among its entries, the title
     * comes from the localization pack or the "name" file, id and version come from the directory
     * name, and items come from its all-digit subfolders.
     */
    public static DownloadablePackage createExternalPackage(File sourceDir) {
        Uri contentDir = Uri.fromFile(sourceDir);
        Uri iconUri = Uri.fromFile(PuzzleFileUtils.resolveIconFile(firstChildFile(sourceDir)));
        String folderName = sourceDir.getName();
        // load package description
        LocalizationPack localizationPack = LocalizationPack.fromFile(sourceDir);

        SettingsPack settingsPack = SettingsPack.fromFile(sourceDir);

        // resolve package title
        LocalizedText packageTitle = localizationPack != null ? localizationPack.getPackageName() : null;
        // Taken when there is no localization pack or it gives no package name; readPackageName
        // itself returns null when the "name" file is absent.
        if (packageTitle == null) {
            String packageId = readPackageName(sourceDir);
            packageTitle = new LocalizedText(packageId);
        }

        // create package
        DownloadablePackage contentPackage = new DownloadablePackage(packageTitle, iconUri, contentDir, PackageSource.EXTERNAL);
        // Id and version come from the directory name rather than the constructor, so they are
        // applied right after construction; the size is set to the current time.
        applyIdAndVersion(contentPackage, folderName);
        contentPackage.setSize(System.currentTimeMillis());

        // load contentPackage items
        List<Puzzle> packageItems = loadFileItems(contentPackage, localizationPack, settingsPack);
        File packSelectorFile = new File(sourceDir, "package-settings.plist");
        // The pack selector file is optional; when it is absent setFiles is never called.
        if (packSelectorFile.exists()) {
            contentPackage.setFiles(PlistLoader.loadPackSelector(sourceDir, packSelectorFile));
        }

        contentPackage.setItems(packageItems);

        // set source description
        if (localizationPack != null)
            contentPackage.setSourceUri(localizationPack.getPackageUri());

        // Only the URIs are kept; getSource and getInfo reload the packs on first use, from
        // external storage because this package's source type is EXTERNAL.
        if (settingsPack != null)
            contentPackage.setInfoUri(settingsPack.getSettingsUri());

        return contentPackage;
    }

    /**
     * Makes a puzzle for each all-digit name under the package's asset root; unlike loadFileItems
     * no sorting is applied, and a failed listing gives no items.
     */
    private static List<Puzzle> loadAssetItems(ContentPackage contentPackage, @Nullable LocalizationPack localizationPack, @Nullable SettingsPack settingsPack) {
        List<Puzzle> packageItems = new ArrayList<Puzzle>();

        String[] sources = listAssetNames(contentPackage);
        for (String puzzleName : sources) {
            if (isNumeric(puzzleName)) {
                Puzzle item = PuzzleFactory.createFromFolder(contentPackage, puzzleName, localizationPack, settingsPack);
                packageItems.add(item);
            }
        }
        return packageItems;
    }

    /**
     * Builds an INTERNAL package rooted at an asset path, with icon "icon.jpg" appended to the
     * root, e.g. "pk/12_v3/icon.jpg". With includeItems false the package keeps the empty item
     * list from its constructor.
     */
    private static SelectablePackage createAssetPackage(String rootUri, String folderName, boolean includeItems) {
        // load description files
        LocalizationPack localizationPack = LocalizationPack.fromAssets(rootUri);
        SettingsPack settingsPack = SettingsPack.fromAssets(rootUri);

        // resolve package title
        LocalizedText packageTitle = localizationPack != null ? localizationPack.getPackageName() : null;
        if (packageTitle == null) {
            // readAssetName returns an empty string when "name" cannot be opened, so the title can
            // end up empty.
            String packageId = readAssetName(rootUri);
            packageTitle = new LocalizedText(packageId);
        }

        // create package
        SelectablePackage contentPackage = new SelectablePackage(packageTitle, "icon.jpg", Uri.parse(rootUri), PackageSource.INTERNAL);
        applyIdAndVersion(contentPackage, folderName);
        if (includeItems) {
            List<Puzzle> packageItems = loadAssetItems(contentPackage, localizationPack, settingsPack);
            contentPackage.setItems(packageItems);
        }

        // set source description
        if (localizationPack != null)
            contentPackage.setSourceUri(localizationPack.getPackageUri());

        if (settingsPack != null)
            contentPackage.setInfoUri(settingsPack.getSettingsUri());

        return contentPackage;
    }

    public static boolean isNumeric(String str) {
        // The whole string must be one or more ASCII digits: "12" is true, while "" and "12a" are
        // false.
        return str.matches("\\d+");
    }

    private static int compareByName(File f1, File f2) {
        // Plain string order, not numeric: "1", "10", "2" sort in exactly that order.
        return f1.getName().compareTo(f2.getName());
    }

    private static List<Puzzle> loadFileItems(ContentPackage contentPackage, @Nullable LocalizationPack localizationPack, @Nullable SettingsPack packageStatistic) {
        Uri rootUri = contentPackage.getRootUri();
        File packageFolder = UriUtils.toFile(rootUri);

        List<Puzzle> packageItems = new ArrayList<Puzzle>();
        File[] puzzleFolders = packageFolder.listFiles();
        // Sorting happens before filtering, so puzzles come out in the string order of their
        // folder names.
        Arrays.sort(puzzleFolders, PackageFactory::compareByName);
        for (File puzzleFolder : puzzleFolders) {
            String puzzleName = puzzleFolder.getName();
            if (puzzleName.matches("\\d+")) {
                Puzzle item = PuzzleFactory.createFromDirectory(contentPackage, puzzleFolder, localizationPack, packageStatistic);
                packageItems.add(item);
            }
        }
        return packageItems;
    }

    public static DownloadablePackage createUserPackage(File folder) {
        return buildUserPackage(folder, true);
    }

    /**
     * The id is "user_" plus the folder name, e.g. folder "5" gives "user_5"; the icon is set only
     * when icon.jpg exists, otherwise it stays null. lastModified and size share one timestamp.
     * With build false the item list stays empty, though createUserPackage passes true.
     */
    private static DownloadablePackage buildUserPackage(File directory, boolean build) {
        Uri rootUri = Uri.fromFile(directory);
        String packageId = "user_" + directory.getName();
        String albumTitle = ResourceUtils.getInstance().getString(R.string.ps_photo_create_album);
        LocalizedText packageTitle = new LocalizedText(albumTitle);
        File icon = new File(directory, "icon.jpg");
        Uri iconUri = icon.exists() ? UriUtils.fromFile(icon) : null;
        DownloadablePackage contentPackage = new DownloadablePackage(packageTitle, iconUri, rootUri, PackageSource.USER);
        contentPackage.setPackageId(packageId);
        final long now = System.currentTimeMillis();
        contentPackage.setLastModified(now);
        contentPackage.setSize(now);

        if (build) {
            // load contentPackage items
            List<Puzzle> packageItems = listItems(contentPackage);
            contentPackage.setItems(packageItems);
        }

        return contentPackage;
    }

    public static DownloadablePackage createSecretPuzzlesPackage() {
        return createAlbum(PackageSource.SECRET_PUZZLES, PackageFiles.getSecretPuzzlesDir());
    }

    /**
     * Creates an album with the directory name as id, no icon and no items, and saves it through
     * the packages repository before returning, so each call writes to the repository.
     */
    private static DownloadablePackage createAlbum(PackageSource type, File dir) {
        Uri rootUri = Uri.fromFile(dir);
        String packageId = dir.getName();
        String albumTitle = ResourceUtils.getInstance().getString(R.string.ps_photo_create_album);
        LocalizedText packageTitle = new LocalizedText(albumTitle);
        DownloadablePackage result = new DownloadablePackage(packageTitle, null, rootUri, type);
        result.setPackageId(packageId);
        result.setLastModified(System.currentTimeMillis());

        AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().savePackage(result);

        return result;
    }

    public static DownloadablePackage createCommunityPackage() {
        return createAlbum(PackageSource.COMMUNITY, PackageFiles.getCommunityImagesDir());
    }

    /**
     * The tutorial package has a null title, so getTitleText gives an empty string. Every entry in
     * the "tutorial" assets folder becomes a puzzle without the all-digit filter. If listing
     * fails, the exception is logged and the package comes back with no items.
     */
    public static SelectablePackage createTutorialPackage() {
        Context ctx = ResourceUtils.getInstance().getContext();
        SelectablePackage result = new SelectablePackage(null, "", Uri.parse("tutorial"), PackageSource.TUTORIAL);
        result.setPackageId("tutorial");

        try {
            List<Puzzle> packageItems = new ArrayList<Puzzle>();
            String[] sources = ctx.getAssets().list("tutorial");
            for (String puzzleName : sources) {
                Puzzle item = PuzzleFactory.createFromFile(result, puzzleName);
                packageItems.add(item);
            }
            result.setItems(packageItems);
        } catch (IOException e) {
            CrashLogger.logException(e);
        }

        return result;
    }

    /**
     * Makes one puzzle per all-digit entry directly under the root, unsorted. listFiles returns
     * null when the root is not a readable directory, which yields an empty list.
     */
    public static List<Puzzle> listItems(ContentPackage contentPackage) {
        List<Puzzle> result = new ArrayList<>();
        Uri rootUri = contentPackage.getRootUri();
        File rootFolder = UriUtils.toFile(rootUri);
        File[] files = rootFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().matches("\\d+")) {
                    // only entries with numeric names are puzzle items
                    continue;
                }

                Puzzle item = PuzzleFactory.createFromSingleFile(contentPackage, file);
                result.add(item);
            }
        }
        return result;
    }

    public static File firstChildFile(File packageFolder) {
        String[] files = packageFolder.list();
        String iconName = PuzzleFileUtils.findIconName(files);
        // The child's name is whatever PuzzleFileUtils.findIconName picks from the folder's
        // listing.
        return new File(packageFolder, iconName);
    }

    /**
     * Reads "<root>/name" from assets; any IOException is logged and the name comes back as an
     * empty string.
     */
    private static String readAssetName(String rootUri) {
        String content = "";
        Context ctx = ResourceUtils.getInstance().getContext();
        try {
            String descriptionPath = rootUri + "/name";
            InputStream inputStream = ctx.getAssets().open(descriptionPath);
            content = PuzzleFileUtils.readStreamOrEmpty(inputStream);
        } catch (IOException e) {
            CrashLogger.logException(e);
        }
        return content;
    }

    /**
     * Returns null when the directory has no "name" file; otherwise returns the file's content as
     * read by readStreamOrEmpty.
     */
    private static String readPackageName(File rootUri) {
        File descriptionFile = new File(rootUri, "name");
        if (!descriptionFile.exists())
            return null;

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(descriptionFile);
        } catch (FileNotFoundException e) {
            CrashLogger.logException(e);
            timber.log.Timber.e(e);
        }
        return PuzzleFileUtils.readStreamOrEmpty(inputStream);
    }

    /**
     * "12_v3" gives id "12" and version "3", and "12_V3" matches too because the pattern ignores
     * case. Names such as "abc" or "12" do not match, so the whole name becomes the id and the
     * version "0". A null name leaves the package's defaults untouched.
     */
    private static void applyIdAndVersion(ContentPackage result, String fullPackageId) {
        if (fullPackageId == null)
            return;

        String packageId = fullPackageId;
        String version = "";
        Pattern pattern = Pattern.compile("([0-9]+)_v([0-9]+)", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(fullPackageId);
        if (m.matches()) {
            packageId = m.group(1);
            version = m.group(2);
        }

        // The version can only be empty here when the pattern did not match, since both groups
        // require at least one digit.
        if (version.trim().length() < 1)
            version = "0";

        result.setPackageId(packageId);
        result.setVersion(version);
    }

    /**
     * Lists the asset directory named by the root URI's path, e.g. Uri.parse("pk/12_v3").getPath()
     * is "pk/12_v3". An IOException is logged and gives an empty array, so the package ends up
     * with no items.
     */
    public static String[] listAssetNames(ContentPackage contentPackage) {
        try {
            final Context ctx = ResourceUtils.getInstance().getContext();
            final AssetManager assets = ctx.getAssets();
            final String path = contentPackage.getRootUri().getPath();
            return assets.list(path);
        } catch (IOException e) {
            CrashLogger.logException(e);
            return new String[0];
        }
    }
}
