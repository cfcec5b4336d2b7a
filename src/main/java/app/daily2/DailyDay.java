/*
 * Builds the display model for one daily entry from a product and its optional package. It derives
 * date labels, download eligibility and price text, then pairs the package's puzzles into
 * DailyItem rows and turns their completion into a state code and a progress fraction. bindPackage
 * does this work and can be called again to rebind another package. The second constructor makes a
 * placeholder with state 1 and only date strings, and isActive and isEnabled read the state code
 * set here.
 */
package app.daily2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyException;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.CalendarUtils;
import com.rentania.utils.BillingUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.files.Puzzle;

import app.config2.ContentPackage;

import extras.ExtraPuzzle;

import app.user.PurchaseKeyStore;

public class DailyDay {

    public List<DailyItem> items;
    public boolean isBonus;
    private boolean enabled = true;
    private boolean isExtended;
    private String subtitle;
    private String dayString;
    public String monthString;
    private int day;
    public boolean allFreeCompleted;
    // 1: placeholder, 2: no package, 3: in progress, 4: bonus in progress, 5: all solved
    private int state;
    private boolean isFree;
    public com.rentania.mpuzzle.android.entities.Product entity;
    /**
     * Null when bindPackage received no package, which is also when state is 2.
     */
    @Nullable
    private ContentPackage mPackage;

    public String packageId;
    public String priceText;
    public boolean canDownload;
    public Uri iconUri;
    /**
     * Fraction from 0 to 1, assigned only in states 3 and 4; other states leave the previous
     * value, 0 for a new object.
     */
    private float progress;

    public DailyDay(@NonNull com.rentania.mpuzzle.android.entities.Product entity, @Nullable ContentPackage pack, boolean isFree, boolean isBonus, boolean isExtended) {
        this.entity = entity;
        this.isFree = isFree;
        this.isBonus = isBonus;
        this.isExtended = isExtended;
        bindPackage(pack);
    }

    /**
     * The label is one more than the index, zero-padded: day 0 gives "01" and months_short[0], so
     * day must be a valid index into that array.
     */
    private void updateDateStrings(int day) {
        this.dayString = String.format(Locale.US, "%02d", day + 1);
        this.monthString = ResourceUtils.getInstance().getStringArray(R.array.months_short)[day];
    }

    public boolean isEnabled() {
        return isActive() && enabled;
    }

    public List<DailyItem> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDayString() {
        return dayString;
    }

    public ContentPackage getPackage() {
        return mPackage;
    }

    public int getDay() {
        return day;
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    /**
     * States 1 and 2 have no items to show, so they are never active and never enabled.
     */
    public boolean isActive() {
        return state != 1 && state != 2;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void bindPackage(@Nullable ContentPackage pack) {
        mPackage = pack;

        packageId = entity.getCode();
        subtitle = entity.getName();

        // Uses a UTC calendar so the available date gives the same field value on any device time
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        CalendarUtils.setTimeInSeconds(calendar, entity.getAvailableDate());
        day = CalendarUtils.getMonth(calendar);
        updateDateStrings(day);

        // Any one of four grants: the constructor flag, a free product, a premium product, or a
        // stored purchase key matching the package code.
        canDownload = isFree || entity.isFree() || BillingUtils.isPremium(entity) || PurchaseKeyStore.getInstance().getAllKeys().contains(packageId);

        if (canDownload) {
            priceText = ResourceUtils.getInstance().getString(R.string.shop_inner_btn_free_download);
        } else {
            priceText = String.valueOf(entity.getCoins());
        }
        // Without a package, items is null and progress and allFreeCompleted keep their earlier
        // values.
        if (pack == null) {
            state = 2;
            items = null;
            return;
        }
        items = new ArrayList<>();

        int free = 0;
        int bonus = 0;
        int count = 0;

        List<Puzzle> puzzles = pack.getItems();
        List<ExtraPuzzle> extraPuzzles = pack.getExtras();
        // The package is expected to list base puzzles first and their bonus puzzles after them,
        // with one extra per pair.
        boolean hasExtra = !pack.getExtras().isEmpty();
        for (Puzzle puzzle : puzzles) {
            if (!puzzle.hasExtra()) {
                count++;
            }
        }
        // With extras present, the base count must be half the puzzle list and match the extra
        // count: 10 puzzles, 5 extras and 5 without hasExtra pass.
        if (hasExtra && (puzzles.size() / 2 != extraPuzzles.size() || puzzles.size() / 2 != count)) {
            throw new DailyException();
        }
        for (int i = 0; i < count; i++) {
            Puzzle puzzle = puzzles.get(i);
            Puzzle extra = null;
            if (hasExtra) {
                // Bonus puzzle i sits count places after base puzzle i, e.g. index 2 pairs with
                // index 7 when count is 5.
                extra = puzzles.get(i + count);
            }
            items.add(new DailyItem(puzzle, extra, hasExtra ? extraPuzzles.get(i) : null, isBonus, isExtended));
            if (puzzle.getProgressRecord().hasAnyCompleted()) {
                free++;
            }
            if (extra != null && extra.getProgressRecord().hasAnyCompleted()) {
                bonus++;
            }
        }
        // An empty package gives count 0, so it reaches state 5 and never divides by zero.
        allFreeCompleted = free == count;
        // With count 5 and extras: free 5, bonus 2 gives state 4 and progress 0.4; free 3 gives
        // state 3 and progress 0.6.
        if (allFreeCompleted && (bonus == count || !hasExtra)) {
            state = 5;
        } else if (allFreeCompleted && bonus > 0) {
            state = 4;
            progress = (float)bonus / (float)count;
        } else {
            state = 3;
            progress = (float)free / (float)count;
        }
    }

    /**
     * Placeholder with no product or package; its day drives only the date strings.
     */
    public DailyDay(boolean isBonus, int day, boolean isExtended) {
        this.isBonus = isBonus;
        this.day = day;
        this.state = 1;
        this.isExtended = isExtended;
        updateDateStrings(day);
    }
}
