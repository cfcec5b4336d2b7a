/*
 * Seeds the packages repository: while no package of the INTERNAL source is stored, every package
 * file listed in the assets is parsed and saved, followed by four empty user photo albums unless a
 * shared preference says they were created. A lazily created singleton takes its repository from
 * the app's dependency component. The public methods are synchronized on the instance, so two
 * threads cannot seed at the same time.
 */
package com.rentania.mpuzzle.database;

import android.content.SharedPreferences;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ResourceUtils;

import app.di2.AppComponentHolder;
import app.config2.ContentPackage;
import app.config2.PackageFactory;
import app.config2.PackageFactory.AlbumTitles;
import app.config2.PackageFactory.AlbumTitles.AlbumType;
import app.config2.PackageFiles;
import app.config2.PackageSource;
import app.config2.SelectablePackage;
import app.files.LocalizedText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PackagesLoader {

	private PackagesRepository repository;
	private static PackagesLoader instance = null;
	
	public PackagesLoader(PackagesRepository _repository) {
		repository = _repository;
	}

	/**
	 * Synchronized on the class so that only one instance is ever created, even when threads race
	 * on the first call.
	 */
	public static synchronized PackagesLoader getInstance(){
		if(instance == null){
			PackagesRepository packagesRepository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
			instance = new PackagesLoader(packagesRepository);
		}
		return instance;
	}

	/**
	 * Both seeding steps run only while the INTERNAL count is 0, so once INTERNAL packages are
	 * stored, later calls do nothing.
	 */
	public synchronized void initPackages(){
		if(repository.countPackagesBySource(PackageSource.INTERNAL)==0){
			loadPackagesFromAssets();
			addPhotoPackagesIfNeeded();
		}
	}

	private void loadPackagesFromAssets() {

		final List<ContentPackage> packages = new ArrayList<>();
		
		// An IOException from listing or parsing stops the loop and is only logged; the packages
		// parsed before it are still saved below.
		try {
			final String[] files = PuzzleFileUtils.listPkAssets();
			for (String file : files) {
				final ContentPackage pack = PackageFactory.loadPackage(file);
				packages.add(pack);
			}
		} catch (IOException e) {
			CrashLogger.logException(e);
			e.printStackTrace();
		}

		repository.savePackages(packages);
	}

	private void addPhotoPackagesIfNeeded(){
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sp = ResourceUtils.getInstance().getContext().getSharedPreferences("magic_puzzle_prefs", 0);
		// This class only reads the flag and never sets it.
		if (!sp.getBoolean("is_photo_dir_created", false)){
			List<ContentPackage> packages = createPhotoPackages();
			repository.savePackages(packages);
		}
	}

	private ArrayList<ContentPackage> createPhotoPackages(){
		ArrayList<ContentPackage> result = new ArrayList<>();
		List<LocalizedText> albumTitles = getPhotoAlbums();
		for (LocalizedText title : albumTitles) {
			// Each album gets its own new user package directory, and the title is set after the
			// factory builds the package.
			ContentPackage p = PackageFactory.createUserPackage(PackageFiles.createUserPackageDir());
			p.setTitle(title);
			result.add(p);
		}
		return result;
	}
	
	private ArrayList<LocalizedText> getPhotoAlbums() {
		ArrayList<LocalizedText> photoAlbums = new ArrayList<LocalizedText>();

		// The order here is the order in which the albums are created and saved.
		photoAlbums.add(AlbumTitles.getAlbumTitle(AlbumType.MY_PHOTO));
		photoAlbums.add(AlbumTitles.getAlbumTitle(AlbumType.MY_FAMILY));
		photoAlbums.add(AlbumTitles.getAlbumTitle(AlbumType.MY_FRIENDS));
		photoAlbums.add(AlbumTitles.getAlbumTitle(AlbumType.MY_UNIVERSE));

		return photoAlbums;
	}

	/**
	 * Builds the tutorial package and saves it with no check for one already stored.
	 */
	public synchronized void addTutorialPackage() {
		final SelectablePackage tutorial = PackageFactory.createTutorialPackage();
		repository.savePackage(tutorial);
	}
}
