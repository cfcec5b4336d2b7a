/*
 * Builds Puzzle objects from the different forms package content takes: a folder in app assets, a
 * bare file, a directory on disk, an extra puzzle entry, explicit icon and image files, or a
 * single image file. Each builder constructs the Puzzle and then attaches a fresh PuzzleRecord
 * from createProgressFor. No builder assigns a puzzle id first, so that record starts with id -1.
 * Localization packs supply names and descriptions, and settings packs and promo ids set the
 * selected flag. A plain name file is read only when no localized name was found.
 */
package app.files;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.LocalizationPack;
import app.config2.PackageFactory;
import app.config2.SettingsPack;
import app.xmlconfig.PlistLoader;

public class PuzzleFactory {

    public static Puzzle createFromFolder(ContentPackage source, String path, LocalizationPack localizationPack, @Nullable SettingsPack settingsPack)
    {
        Context context = ResourceUtils.getInstance().getContext();
        // With root uri puzzles and path 0001 this gives puzzles/0001/. The icon is then
        // puzzles/0001/icon.jpg, and the folder name below is 0001, the last segment of path.
        String basePath = source.getRootUri() + File.separator + path + File.separator;
        String iconPath = basePath + "icon.jpg";
        String previewPath = basePath + "image.jpg";
        Puzzle puzzle = new Puzzle(new File(previewPath).getParentFile().getName(), iconPath, previewPath, source);
        puzzle.setProgressRecord(createProgressFor(puzzle));

        LocalizedText info = null;
        String namePath = basePath + "name";
        if(localizationPack != null) {
            info = localizationPack.getPuzzleName(path);
            if(info!= null) {
                puzzle.setNameInfo(info);
            }
            // Descriptions are looked up only when the pack declares it has them; a missing one
            // leaves the base name unset.
            if (localizationPack.hasDescriptions()) {
                LocalizedText baseInfo = localizationPack.getPuzzleDescription(path);
                if (baseInfo != null) {
                    puzzle.setBaseName(baseInfo);
                }
            }
        }
        if(settingsPack != null)
            puzzle.setSelected(settingsPack.isVipOnly(path));
        // Reached whenever no localized name was found, including when localizationPack is null.
        // The name file is opened from app assets; on failure the error is logged and the name
        // stays unset, so getName returns an empty string.
        if (info == null) {
            try {
                puzzle.setName(PuzzleFileUtils.readStreamOrEmpty(context.getAssets().open(namePath)));
            } catch (IOException e) {
                CrashLogger.logException(e);
                timber.log.Timber.e(e);
            }
        }
        return puzzle;
    }

    public static Puzzle createFromFile(ContentPackage source, String filename) {
        String filePath = source.getRootUri() + File.separator + filename;
        // Strips the last extension: sunset.final.jpg gives sunset.final, and a name with no dot
        // is unchanged. A name such as .hidden becomes empty because the whole name matches.
        String name = filename.replaceFirst("[.][^.]+$", "");
        // This overload stores the file as the preview and leaves the icon null.
        Puzzle puzzle = new Puzzle(name ,filePath, source);
        puzzle.setProgressRecord(createProgressFor(puzzle));
        return puzzle;
    }

    public static Puzzle createFromDirectory(ContentPackage source, File puzzleContentDirectory,
                                             @Nullable LocalizationPack localizationPack, @Nullable SettingsPack settingsPack) {
        String filename = puzzleContentDirectory.getName();

        File iconFilename = PackageFactory.firstChildFile(puzzleContentDirectory);
        File iconFile = PuzzleFileUtils.resolveIconFile(iconFilename);
        File nameFile = new File(puzzleContentDirectory, "name");
        String previewFilename = PuzzleFileUtils.findImageName(puzzleContentDirectory.list());
        File previewFile = PuzzleFileUtils.resolveImageFile(new File(puzzleContentDirectory, previewFilename));
        String puzzleFolderName = puzzleContentDirectory.getName();
        Puzzle puzzle;
        // The preview is attached only when the resolved image file exists; otherwise the puzzle
        // has just an icon and a null preview.
        if (previewFile.exists()) {
            puzzle = new Puzzle(puzzleFolderName, iconFile, previewFile, source);
        } else {
            puzzle = new Puzzle(puzzleFolderName, iconFile, source);
        }
        puzzle.setProgressRecord(createProgressFor(puzzle));
        File metadataFile = new File(puzzleContentDirectory, "content-settings.plist");
        if (metadataFile.exists()) {
            puzzle.setMetadata(PlistLoader.loadItemInfo(puzzleContentDirectory, metadataFile));
        }

        boolean promo = source instanceof DownloadablePackage && ItemIdUtils.isPromoId(((DownloadablePackage) source).getId());
        LocalizedText baseInfo = null;
        LocalizedText nameInfo = null;
        if (localizationPack != null) {
            // Unlike createFromFolder, the base name is set even when the pack has no description,
            // which sets it to null.
            baseInfo = localizationPack.getPuzzleDescription(filename);
            nameInfo = localizationPack.getPuzzleName(filename);
            if (nameInfo != null) {
                puzzle.setNameInfo(nameInfo);
            }
            puzzle.setBaseName(baseInfo);
        }

        // && binds tighter than ||, so a promo package selects the puzzle regardless of settings;
        // otherwise the VIP-only setting decides, and no settingsPack means false.
        boolean selected = promo || settingsPack != null && settingsPack.isVipOnly(filename);
        puzzle.setSelected(selected);
        // A localized name takes precedence. A FileNotFoundException here is logged and leaves the
        // name unset.
        if (nameInfo == null && nameFile.exists()) {
            try {
                puzzle.setName(PuzzleFileUtils.readStreamOrEmpty(new FileInputStream(nameFile)));
            } catch (FileNotFoundException e) {
                CrashLogger.logException(e);
                timber.log.Timber.d(e);
            }
        }
        return puzzle;
    }

    public static Puzzle createFromPaths(File iconPath, File imagePath, String pieceFolder, ContentPackage packageSource) {
        File icon = new File(iconPath.toString());
        // With no image file, the icon doubles as the preview.
        if(imagePath == null) {
            imagePath = icon;
        }
        // icon is passed as the icon and imagePath as the preview.
        Puzzle puzzle = new Puzzle(pieceFolder, icon, imagePath, packageSource);
        puzzle.setProgressRecord(createProgressFor(puzzle));
        return puzzle;
    }

    public static Puzzle createFromExtra(ContentPackage source, extras.ExtraPuzzle extra) {
        String extraName = extra.getImageCode();
        String folder = PuzzleFileUtils.formatFourDigits(extra.getPosition());

        // The leading slash in the child name still resolves under the root path, giving
        // root/extra_puzzles and then the position folder.
        File directory = new File(source.getRootUri().getPath(), "/extra_puzzles");
        File puzzleDir = new File(directory, folder);
        Uri icon = Uri.fromFile(new File(puzzleDir, "icon.jpg"));

        LocalizationPack pack = source.getSource();
        LocalizedText base = pack != null ? pack.getPuzzleDescription(extraName) : null;
        LocalizedText name = pack != null ? pack.getPuzzleName(extraName) : null;
        // Extra puzzles get no preview. Names and descriptions come from the package's own
        // localization pack, keyed by the image code.
        Puzzle puzzle = new Puzzle(extraName, icon, null, source, base, name);
        puzzle.setProgressRecord(PuzzleFactory.createProgressFor(puzzle));
        puzzle.setExtra(extra);

        File metadataFile = new File(puzzleDir, "content-settings.plist");
        if (metadataFile.exists()) {
            puzzle.setMetadata(PlistLoader.loadItemInfo(puzzleDir, metadataFile));
        }
        return puzzle;
    }

    public static Puzzle createFromSingleFile(ContentPackage source, File file) {
        String folder_name = file.getName();
        // The same file serves as icon and preview, and its full name, extension included, becomes
        // the folder name.
        Puzzle puzzle = new Puzzle(folder_name, file, file, source);
        puzzle.setProgressRecord(createProgressFor(puzzle));
        return puzzle;
    }

    public static PuzzleRecord createProgressFor(Puzzle puzzle) {
        // Reads the puzzle's id at this moment; a later setPuzzleId does not update the record.
        return new PuzzleRecord(puzzle.getPuzzleId());
    }
}
