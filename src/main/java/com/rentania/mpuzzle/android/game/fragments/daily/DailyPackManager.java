/*
 * Chooses and lays out the monthly daily packs. It matches products to the current month by name
 * and builds the DailyDay list from the product list, the ContentPackages stored in
 * PackagesRepository, and the image download queue. It picks which item to highlight on a page and
 * decides whether a dated puzzle is available, blocked as past or blocked as future. Several
 * static helpers read global singletons (AppComponentHolder, VipAccountStorage, ServerTime), so
 * their results depend on app state as well as their arguments.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.TimeUtils;

import app.config2.ContentPackage;
import app.daily2.DailyDay;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import data.DataController;
import app.di2.AppComponentHolder;
import extras.ExtraPuzzle;
import app.files.Puzzle;
import server.time.ServerTime;
import vip.VipAccountStorage;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DailyPackManager {

    /**
     * Result of getAvailability. The two blocked values separate puzzles dated after the server's
     * day from older ones in the current month.
     */
    public enum PackAvailability {
        Available,
        BlockedByPast,
        BlockedByFuture
    }

    private final static String[] MONTH_NAMES = new String[]{
        "January",
        "February",
        "March",
        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December",
    };

    private final DownloadImagesQueue imageDownloader;
    private final PackagesRepository database;

    public DailyPackManager(PackagesRepository database, DownloadImagesQueue imageDownloader) {
        this.database = database;
        this.imageDownloader = imageDownloader;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Matches on the ContentPackage order, so placeholder days without a package never match;
     * returns null when nothing matches.
     */
    @Nullable
    public static DailyDay findById(List<DailyDay> days, long id) {
        return CollectionUtils.find(days,
                p -> matchesId(id, p)
        );
    }

    /**
     * Falls back to the last pack; null for an empty list (DailyPresenter.loadMonths then syncs the
     * market and tries again).
     */
    Product getPackOrLast(List<Product> packs) {
        Product product = getTodayPack(packs);
        if (product == null)
            return packs.isEmpty() ? null : packs.get(packs.size() - 1);
        return product;
    }


    /**
     * Reads the product list from the app component, so it needs no instance. It falls back to the
     * last product when no name matches the month.
     */
    @Nullable
    public static Product getCurrentPack() {
        List<Product> list = AppComponentHolder.getInstance().getAppComponent().getDataController().getProducts();
       return findPackForMonth(Calendar.getInstance(), list);
    }

    public static int countUnlocked(ContentPackage pack) {
        return CollectionUtils.count(
                pack.getItems(),
                DailyPackManager::isNotLocked
        );
    }

    /**
     * Scans from the end, so the last matching product in the list wins. A match needs both the
     * lower-cased English month name and the year as text inside getOriginalName. With no match
     * the last product is returned, so the result is null only for an empty list.
     */
    @Nullable
    public static Product findPackForMonth(Calendar calendar, List<Product> packs) {
        String monthName = MONTH_NAMES[calendar.get(Calendar.MONTH)].toLowerCase();
        String year = "" + calendar.get(Calendar.YEAR);

        for (int i = packs.size() - 1; i >= 0; --i) {
            Product product = packs.get(i);
            if (product.getOriginalName().toLowerCase().contains(monthName)
                    && product.getOriginalName().toLowerCase().contains(year)) {
                return product;
            }
        }

        if (packs.size() > 0) {
            return packs.get(packs.size() - 1);
        }


        return null;
    }

    Product getTodayPack(List<Product> packs) {
        return findPackForMonth(Calendar.getInstance(), packs);
    }


    /**
     * On the page at currentPageIndex, the day-of-month from TimeUtils indexes items directly and
     * the search moves forward from it. It first looks for an available item with its free puzzle
     * unsolved, but only when today's free one is done. Next it looks for an available item with
     * its bonus unsolved, then for any available item not SolvedBoth, and otherwise returns
     * today's item. Other pages pick at random among AvailableFree items, or among
     * SolvedFreeUnlockedBonus ones if there are none. Returns null for a negative pos, a day
     * without items, or a day index past the list.
     */
    @Nullable
    DailyItem pickBelviBex(List<DailyDay> days, int pos, int currentPageIndex) {
        if (pos < 0)
            return null;

        DailyDay day = days.get(pos);
        if (day.items == null || day.items.isEmpty())
            return null;

        if (pos == currentPageIndex) {
            DailyItem item;

            int todayDay = TimeUtils.getDayOfMonth();
            if (todayDay >= day.items.size())
                return null;

            item = day.items.get(todayDay);

            if (item.mIsFreeCompleted) {
                for (int i = todayDay; i < day.items.size(); ++i) {
                    DailyItem daily = day.items.get(i);
                    if (!daily.mIsFreeCompleted && !daily.isUnavailable()) {
                        return daily;
                    }
                }
            }

            for (int i = todayDay; i < day.items.size(); ++i) {
                DailyItem daily = day.items.get(i);
                if (!daily.mIsBonusCompleted && !daily.isUnavailable()) {
                    return daily;
                }
            }

            for (DailyItem daily : day.items) {
                if (daily.isUnavailable() || daily.mState == DailyElementStatus.SolvedBoth)
                    continue;

                return daily;
            }

            return item;
        }

        List<DailyItem> list = new ArrayList<>();
        for (DailyItem item : day.items) {
            if (item.mState == DailyElementStatus.AvailableFree) {
                list.add(item);
            }
        }

        if (list.isEmpty()) {
            for (DailyItem item : day.items) {
                if (item.mState == DailyElementStatus.SolvedFreeUnlockedBonus)
                    list.add(item);
            }
        }

        if (list.isEmpty())
            return null;

        // A new Random per call lets the choice differ between calls for the same day.
        return list.get(new Random().nextInt(list.size()));
    }

    /**
     * Reads the database, hence the worker-thread annotation. A pack with no stored package counts
     * as not completed.
     */
    @WorkerThread
    private static boolean isPackCompleted(Product pack) {
        ContentPackage contentPackage = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().getPackageByName(pack.getCode());
        return contentPackage != null && contentPackage.isAllCompleted();
    }

    @WorkerThread
    public boolean isCurrentPackCompleted() {
        Product currentPack = getCurrentPack();
        if (currentPack != null) {
            return isPackCompleted(currentPack);
        }
        return false;
    }

    /**
     * Returns either a single DailyDay or a padded list. The single form is used only while fewer
     * than two packages are stored, the month panel preference is unmarked, and dataController
     * holds at most one pack. With none stored, it shows today's product without content. With one
     * stored, it shows that product if it is the last product or today's pack is a different one,
     * and only while its free puzzles are not all done.
     */
    List<DailyDay> buildPackList(List<Product> packs, DataController dataController, int countInPage, int totalCount, boolean inPanel) {
        int halfLimit = calcPageCount(countInPage, totalCount);
        HashMap<String, ContentPackage> p = database.getPackagesMap(19);
        boolean vip = VipAccountStorage.getInstance().isVip();

        DailyDay single = null;
        boolean onePack = false;
        if (p.size() < 2 && !GamePreferences.getInstance().isDailyShowMonthPanel()) {
            if (p.size() == 0) {
                single = new DailyDay(getPackOrLast(packs), null, vip, vip, inPanel);
                onePack = true;
            } else if (p.size() == 1) {
                // The map holds exactly one entry here, so the first key gives the only stored
                // package.
                ContentPackage pack = p.get(p.keySet().iterator().next());
                Product last = packs.get(packs.size() - 1);
                if (last.getCode().equals(pack.getPackageId()) || getPackOrLast(packs) != last) {
                    for (Product product : packs) {
                        if (product.getCode().equals(pack.getPackageId())) {
                            single = new DailyDay(product, pack, vip, vip, inPanel);
                            break;
                        }
                    }
                    onePack = single != null && !single.allFreeCompleted;
                }
            }

            // Once the single form is passed over, the preference is marked so later calls go
            // straight to the full list.
            if (!onePack)
                GamePreferences.getInstance().markDailyShowMonthPanel();
        }

        if (onePack && dataController.getPacks().size() > 1)
            onePack = false;

        if (onePack) {
            return Collections.singletonList(single);
        }

        List<DailyDay> result = new ArrayList<>();
        for (Product product : packs) {
            ContentPackage pack = p.get(product.getCode());
            DailyDay item = new DailyDay(product, pack, vip, vip, inPanel);
            if (pack != null) {
                // A pack whose order is still found in the image download queue stays disabled.
                item.setEnabled(imageDownloader.findPack(pack.getOrder()) == null);
            }
            result.add(item);
        }

        // halfLimit placeholder months are added on each side, wrapping within 0 to 11. If the
        // first day is 0, the one prepended is 11, and a last day of 11 is followed by 0.
        for (int i = 0; i < halfLimit; ++i) {
            int day = result.get(0).getDay() - 1;
            if (day < 0)
                day = 11;
            result.add(0, new DailyDay(vip, day, inPanel));
        }

        for (int i = 0; i < halfLimit; ++i) {
            int day = result.get(result.size() - 1).getDay() + 1;
            if (day > 11)
                day = 0;
            result.add(new DailyDay(vip, day, inPanel));
        }

        return result;
    }

    private static Boolean matchesId(long id, DailyDay p) {
        ContentPackage pack = p.getPackage();
        return pack != null && pack.getOrder() == id;
    }

    /**
     * Compares the puzzle date with server time after TimeUtils normalisation. Undated puzzles
     * count as not in the future.
     */
    private static boolean isInFuture(Puzzle puzzle) {
        if (puzzle.getMetadata() == null || puzzle.getMetadata().getDate() == null)
            return false;

        Date currentDate = TimeUtils.getNormalizedDate(puzzle.getMetadata().getDate().getTime());
        return currentDate.after(TimeUtils.getNormalizedDate(ServerTime.getServerTimeMillis()));
    }

    /**
     * Blocks only puzzles without a chosen variant that are dated in the server's current year and
     * month, more than 3 days back by millisToDays. For example, a puzzle 4 days before the server
     * day in the same month is blocked, one 2 days back is not, and one from an earlier month is
     * not.
     */
    private static boolean isBlockedByPast(Puzzle puzzle) {
        if (puzzle.getProgressRecord().isVariantSet())
            return false;

        if (puzzle.getMetadata() == null || puzzle.getMetadata().getDate() == null)
            return false;

        Date currentDate = TimeUtils.getNormalizedDate(puzzle.getMetadata().getDate().getTime());
        Date serverDate = TimeUtils.getNormalizedDate(ServerTime.getServerTimeMillis());
        if (currentDate.after(serverDate))
            return false;

        long days = TimeUtils.millisToDays(serverDate.getTime() - currentDate.getTime());

        Calendar serverCalendar = Calendar.getInstance();
        serverCalendar.setTime(serverDate);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);

        return (currentCalendar.get(Calendar.YEAR) == serverCalendar.get(Calendar.YEAR))
                && (currentCalendar.get(Calendar.MONTH) == serverCalendar.get(Calendar.MONTH))
                && days > 3;
    }

    /**
     * VIP accounts and puzzles without metadata are always available. A future date blocks even
     * when isLocked is false, while the past rule applies only when isLocked is true.
     */
    public static PackAvailability getAvailability(Puzzle puzzle, boolean isLocked) {
        if (VipAccountStorage.getInstance().isVip())
            return PackAvailability.Available;

        if (puzzle.getMetadata() == null)
            return PackAvailability.Available;

        if (isInFuture(puzzle))
            return PackAvailability.BlockedByFuture;

        if (isLocked && isBlockedByPast(puzzle))
            return PackAvailability.BlockedByPast;

        return PackAvailability.Available;
    }

    /**
     * A puzzle counts as unlocked when it has no extra; countUnlocked tallies these over a
     * package's items.
     */
    private static Boolean isNotLocked(Puzzle puzzle) {
        return !puzzle.hasExtra();
    }



    /**
     * Reads the extra puzzles and writes the same list back before completing. An exception thrown
     * here reaches subscribers as an error through Completable.create.
     */
    private void savePacks(CompletableEmitter emitter) throws Exception {
        List<ExtraPuzzle> list = database.getExtraPuzzles();
        database.saveExtraPuzzles(list);
        emitter.onComplete();
    }

    /**
     * Nothing runs until subscription, and the work runs on whatever scheduler the caller
     * subscribes on.
     */
    Completable savePacksAsync() {
        return Completable.create(this::savePacks);
    }

    // number of extra pages added before and after the packs
    int calcPageCount(int countInPage, int totalCount) {
        // Grows c, truncated to int, as i * n * 0.77 plus n * 0.161 for i > 0 until c reaches
        // totalCount, then returns the last i used. With countInPage 5 and totalCount 10, c goes
        // 0, 4, 8, 12, so i ends at 4 and 3 is returned. A totalCount of 0 or less returns -1,
        // which adds no pages.
        int c = 0;
        int i = 0;
        while (c < totalCount) {
            c = (int) (i * countInPage - i * countInPage * 0.23f + ((i == 0) ? 0 : countInPage) * 0.161f);
            ++i;
        }
        return i - 1;
    }
}
