/*
 * Installs a loaded pack into the packages repository. It builds a package from the downloaded
 * file and copies the id, progress and timestamp from the item's product. It then applies
 * subscription locking and extra-puzzle unlocking, saves the package and extras together, and
 * submits stats.
 */
package app.download;

import app.config2.DownloadablePackage;
import app.config2.PackageFactory;
import app.files.Puzzle;
import app.user.PurchaseKeyStore;

import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import java.util.Date;
import java.util.List;

import extras.ExtraPuzzle;

public class PackInstallerImpl implements PackInstaller {

    private final PackagesRepository database;

    public PackInstallerImpl(PackagesRepository database) {
        this.database = database;
    }

    @Override
    public DownloadOutcome install(DownloadItem item, PackContent content) {
        DownloadablePackage downloadablePackage = PackageFactory.createExternalPackage(content.getFile());
        Product product = item.getProduct();
        long packId = product.getCategoryId();
        downloadablePackage.setId(packId);
        downloadablePackage.setProgress(product.getLevel());
        // Subscription packs are saved locked, with every puzzle selected; other purchase methods
        // leave the puzzles as created.
        boolean locked = item.getMethod().equals(PurchaseType.SUBSCRIBE.toString());
        downloadablePackage.setLocked(locked);
        if (locked) {
            for (Puzzle puzzle : downloadablePackage.getPuzzles()) {
                puzzle.setSelected(true);
            }
        }
        Date addedTime = product.getAddedTime();
        downloadablePackage.setLastModified(addedTime.getTime());
        // Becomes the outcome total; a total of 0 means the completion notification carries no
        // package extra.
        long installed = downloadablePackage.getItemCount();
        List<ExtraPuzzle> items = content.getItems();
        // Extras are unlocked only when the key store already holds the extra id derived from this
        // item's id.
        if (PurchaseKeyStore.getInstance().getAllKeys().contains(ProductIds.toExtraId(item.getItemId()))) {
            for (ExtraPuzzle extraPuzzle : items) {
                extraPuzzle.setUnlocked(true);
            }
        }
        database.savePackage(downloadablePackage, items);
        StatsManager.getInstance().submitOperations(downloadablePackage, packId == 19L);
        return new DownloadOutcome(installed, downloadablePackage.isCompleted());

    }
}
