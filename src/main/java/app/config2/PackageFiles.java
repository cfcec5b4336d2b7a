/*
 * Static helpers that place package content on disk and keep the packages repository in step with
 * it. Named app directories come from Context.getDir, which creates them when missing; user
 * packages live in subfolders of user_packages, and downloaded ones live in packages as folders
 * named id_vversion. Saving a community image writes the JPEG, adds a Puzzle to the package,
 * derives a 400x288 icon, then saves the package through the repository obtained from
 * AppComponentHolder.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.UriUtils;

import app.di2.AppComponentHolder;
import app.files.Puzzle;
import app.files.PuzzleFactory;
import app.prefs.IntPreference;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class PackageFiles {



	/**
	 * Builds the puzzle from the two files, stamps the current date, then stores the id returned
	 * by insertPuzzle, so the returned puzzle carries its database id.
	 */
	public static Puzzle createPackage(PackagesRepository packagesRepository, ContentPackage contentPackage, File file, File tempFile, String id){
		final Puzzle puzzle = PuzzleFactory.createFromPaths(tempFile, file, id, contentPackage);
		puzzle.setDate(new Date());
		puzzle.setPuzzleId(packagesRepository.insertPuzzle(puzzle));
		return puzzle;
	}

	public static Puzzle saveCommunityPackage(ContentPackage contentPackage, Bitmap image) {
		Puzzle puzzle = null;
		File rootPath = new File(contentPackage.getRootUri().getPath());
		// Each call consumes the next number from a per-folder counter, so repeated saves into one
		// package get distinct file names.
		String imageName = createUserPackageName(rootPath);
		File picFile = new File(rootPath, imageName + ".jpg");
		FileOutputStream imageOut = null;
		try {
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
			imageOut = new FileOutputStream(picFile);
            image.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
			puzzle = PuzzleFactory.createFromPaths(picFile, null, imageName, contentPackage);
			puzzle.setDate(new Date());
			puzzle.setTimestamp(new Date().getTime());

			contentPackage.getItems().add(puzzle);
			File iconFile = saveIcon(rootPath, image);
			if(iconFile!=null)
			{
				contentPackage.setIconUri(Uri.fromFile(iconFile));
			}
			AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().savePackage(contentPackage);
		} catch (Exception ex) {
			CrashLogger.logException(ex);
			timber.log.Timber.d(ex);
			picFile.delete();
		} finally {
			StreamUtils.closeQuietly(imageOut);
		}
		return puzzle;
	}

	public static File getCommunityImagesDir() {
		return getOrCreateDir(getCommunityPackagesDir(), "CommunityImages");
	}

	public static ContentPackage getExternalPackage() {
        PackagesRepository packageDao = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
		// The external-apps album is looked up by its stored name. On first use it is created in
		// user_packages/external, given its title and saved; later calls get the stored one.
		ContentPackage contentPackage = packageDao.getPackageByName("user_external");
        ContentPackage newContentPackage;
		if (contentPackage == null) {
            newContentPackage  = PackageFactory.createUserPackage(getUserPackageDir("external"));
			newContentPackage.setTitle(PackageFactory.AlbumTitles.getAlbumTitle(PackageFactory.AlbumTitles.AlbumType.EXTERNAL_APPS));
            packageDao.savePackage(newContentPackage);
        } else {
            newContentPackage = contentPackage;
        }
        return newContentPackage;
	}

	private static File getOrCreateDir(File rootDir, String dirName) {
		File newDir = new File(rootDir, dirName);
		if (!newDir.exists()) {
			newDir.mkdirs();
		}
		return newDir;
	}

	public static File getExtendedLanviTecFile(String fileName) {
		return new File(getExtendedLanviTecDir(), fileName);
	}

	private static String createUserPackageName(File rootDir) {
		String name = "user_" + rootDir.getName();
		IntPreference loader = new IntPreference(name);
		// Reads the counter stored under "user_" plus the folder name, adds one and writes it back
		// before formatting; e.g. a stored 6 yields id 7.
		int id = loader.get() + 1;
		loader.set(id);
		return PuzzleFileUtils.formatFourDigits(id);
	}

	public static String buildPackagePath(String packageId, String title, String version) {
		// E.g. ("42", "pack", "3") gives "42/pack_v3" with the Android separator.
		return packageId + File.separator +
				title + "_v" + version;
	}

    public static String getPackagesPath() {
       return getPackagesDir().getAbsolutePath() + File.separator;
    }

	public static File getCommunityPackagesDir() {
        return getAppDir("community_packages");
    }

    public static File getExtendedLanviTecDir() {
        return getAppDir("extended_cross_promo");
    }

    public static File getPackagesDir() {
        return getAppDir("packages");
    }

    public static File[] listPackageDirs() {
        return getPackagesDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
					final String name = pathname.getName(); // like 00000_v0
					// matches needs the whole name to fit: "00012_v3" passes, while "00012_v3_old"
					// and "abc_v1" do not; plain files are skipped.
					return name.matches("([0-9]+)_v([0-9]+)");
				}
				return false;
            }
        });
    }

	public static File getMissionsDir() {
		return getAppDir("missions");
	}

	private static File getAppDir(String name) {
		File filesDir = ResourceUtils.getInstance().getContext().getDir(name, 0);
		return filesDir;
	}

	public static File getUserPackagesDir() {
		return getAppDir("user_packages");
	}

	public static File createUserPackageDir() {
		// Uses the current time in milliseconds as the folder name.
		return getUserPackageDir(String.valueOf(System.currentTimeMillis()));
	}

	public static File getUserPackageDir(String packageId) {
		File dir = new File(getUserPackagesDir(), packageId);
		// mkdirs does nothing when the folder already exists; its result is not checked.
		dir.mkdirs();
		return dir;
	}

	public static void deletePackage(String packageId) {
        // Removes every version folder of one package id. The pattern must match the whole name,
        // so id 12 removes 12_v1 and 12_v7 but not 112_v1.
        String patternStr = String.format("%s_v[0-9]+", packageId);
		File[] dirs = listPackageDirs();
		for (File dir : dirs) {
			if (dir.getName().matches(patternStr)) {
				FileUtils.deleteFile(dir);
			}
		}
	}

	public static File getSecretPuzzlesDir() {
		return getOrCreateDir(getMissionsDir(), "SecretPuzzles");
	}

	@Nullable
	public static File saveIcon(File packageRootDir, Bitmap src) {
		// Scales by the larger of the two ratios so the 400x288 target is fully covered, and crops
		// the centre of the source to the matching aspect. E.g. an 800x600 image gives scale 0.5
		// and a crop of 800x576 starting 12 rows down, which becomes a 400x288 icon.
		float scale = Math.max(400.0f / (float)src.getWidth(), 288.0f / (float)src.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);

		int resultionWidth = (int)(400.0f / scale);
		int resultionHeight = (int)(288.0f / scale);

		Bitmap newIcon = Bitmap.createBitmap(src,
				(src.getWidth() - resultionWidth) / 2,
				(src.getHeight() - resultionHeight) / 2, resultionWidth, resultionHeight, matrix, true);

		// Overwrites any existing icon.jpg in the package root.
		File iconFile = new File(packageRootDir, "icon.jpg");
		try(FileOutputStream out = new FileOutputStream(iconFile)) {
			newIcon.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			CrashLogger.logException(e);
			timber.log.Timber.d(e);
			iconFile.delete();
			return null;
		}
		newIcon.recycle();
		return iconFile;
	}

	public static void updatePackageIcon(ContentPackage contentPackage) {

		if (contentPackage.getSourceType() != PackageSource.USER) {
			//not a user package
			return;
		}

		// The puzzle with the smallest id supplies the icon.
		Puzzle firstPuzzle = kotlin.collections.CollectionsKt.minByOrNull(contentPackage.getItems(), Puzzle::getPuzzleId);
		PackagesRepository packageDao = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
		if (firstPuzzle != null) {
			Uri puzzleUri = firstPuzzle.getPreviewUri();
			if (puzzleUri != null) {
				File puzzleFile = UriUtils.toFile(puzzleUri);
				Bitmap original = puzzleFile.exists() ? BitmapFactory.decodeFile(puzzleFile.getAbsolutePath()) : null;
				if (original != null) {
					// saveIcon returns null when the icon cannot be written; the package then keeps its
					// old icon and is not saved.
					File iconFile = saveIcon(UriUtils.toFile(contentPackage.getRootUri()), original);
					original.recycle();

					if(iconFile!=null) {
						contentPackage.setIconUri(Uri.fromFile(iconFile));
						packageDao.savePackage(contentPackage);
					}
				}
			}

		} else {
			// With no puzzles left, the package loses its icon: the reference is cleared and saved
			// before the file is deleted.
			Uri iconUri = contentPackage.getIconUri();
			if (iconUri != null) {
				contentPackage.setIconUri(null);
				packageDao.savePackage(contentPackage);
				File iconFile = UriUtils.toFile(iconUri);
				if (iconFile.exists()) {
					iconFile.delete();
				}
			}
		}
	}

}
