/*
 * Picks a random reward card from a weighted chart read from the app assets. generate loads the
 * chart again on every call, draws a bonus type by weight, then draws an amount within that type
 * by weight. The RewardCalculator then turns that amount into a RewardValue. At max level the set
 * of competing types leaves out stars. Read or parse errors are printed and leave a partial or
 * empty chart.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardPresenterImpl implements CardFactory {
    private final LevelManager config;
    private RewardCalculator scaler;

    public RewardPresenterImpl(LevelManager config, RewardCalculator scaler) {
        this.config = config;
        this.scaler = scaler;
    }

    @NonNull
    private String bonusKey(RewardType type) {
        switch (type) {
            case FEW_COINS:
                return "coins";
            case COINS_COLUMN:
                return "coins_pile";
            case COINS_BAG:
                return "coins_bag";
            case TWO_BAGS:
                return "coins_bag_x2";
            case SUNDUK:
                return "chest";
            case TWO_SUNDUKS:
                return "chest_x2";
            case STARS:
                return "exp";
            default:
                return null;
        }
    }

    // weighted random choice over the available bonus types
    private RewardType pickBonusType(HashMap<RewardType, BonusEntry> chart) {
        // Walks the types in getBonusTypes order, adding up weights until the sum passes the
        // random point. For example, with weights 5, 3 and 2 the total is 10, so points 0 to 4
        // pick the first type, 5 to 7 the second, and 8 to 9 the third. Every listed type must be
        // in the chart, and the total must be positive, because nextInt rejects zero.
        RewardType[] bonusTypes = getBonusTypes();
        int totalWeight = totalWeight(chart);

        int point = new java.util.Random(System.nanoTime()).nextInt(totalWeight);

        int firstIdx = 0;
        for (int i = 0; i < bonusTypes.length; i++) {
            BonusEntry cur = chart.get(bonusTypes[i]);
            firstIdx += cur.getWeight();
            if (firstIdx > point) {
                return bonusTypes[i];
            }
        }

        // Not reached while the point is below the summed weights.
        return null;
    }

    /**
     * Adds only the per-amount weights; the amounts themselves are ignored.
     */
    private int sumEntryWeights(BonusEntry entry) {
        int entryWeight = 0;

        List<Pair<Integer, Integer>> amounts = entry.getAmounts();
        for (int j = 0; j < amounts.size(); j++) {
            Pair<Integer, Integer> amountTuple = amounts.get(j);
            Integer amount = amountTuple.first;
            int weight = amountTuple.second;

            entryWeight += weight;
        }

        return entryWeight;
    }

    private int totalWeight(HashMap<RewardType, BonusEntry> chart) {
        int totalWeight = 0;

        RewardType[] bonusTypes = getBonusTypes();
        for (int bonusIdx = 0; bonusIdx < bonusTypes.length; bonusIdx++) {
            BonusEntry entry = chart.get(bonusTypes[bonusIdx]);
            totalWeight += entry.getWeight();
        }

        return totalWeight;
    }

    @Override
    public RewardCard generate() {
        // Each call reopens and parses the asset, and nothing is cached between calls.
        HashMap<RewardType, BonusEntry> chart = loadChart();
        return createReward(chart);
    }

    RewardType[] getBonusTypes() {
        // The order of this list decides which weight band each type gets in the cumulative walks.
        // A null level manager counts as not max level, so STARS is included.
        if (config != null && config.isMaxLevel()) {
            return new RewardType[]{RewardType.FEW_COINS, RewardType.COINS_COLUMN, RewardType.COINS_BAG,
                    RewardType.TWO_BAGS, RewardType.SUNDUK, RewardType.TWO_SUNDUKS};
        }
        return new RewardType[]{RewardType.FEW_COINS, RewardType.COINS_COLUMN, RewardType.COINS_BAG,
                RewardType.TWO_BAGS, RewardType.SUNDUK, RewardType.TWO_SUNDUKS, RewardType.STARS};
    }

    public HashMap<RewardType, BonusEntry> loadChart() {
        HashMap<RewardType, BonusEntry> chart = new HashMap<>();
        try {
            InputStream is = ResourceUtils.getInstance().getContext().getAssets().open("reward/bonus_chart.json");
            String rawContent = FileUtils.readStream(is);

            JSONObject root = new JSONObject(rawContent);
            JSONObject bonuses = root.getJSONObject("bonuses");

            RewardType[] bonusTypes = getBonusTypes();
            for (int i = 0; i < bonusTypes.length; i++) {
                // A key missing from the JSON throws JSONException, which is caught below. That
                // leaves the chart holding only the types parsed before it.
                JSONObject rawBonus = bonuses.getJSONObject(bonusKey(bonusTypes[i]));

                int weight = rawBonus.getInt("weight");

                List<Pair<Integer, Integer>> amounts = new ArrayList<>();
                JSONArray content = rawBonus.getJSONArray("content");
                for (int j = 0; j < content.length(); j++) {
                    JSONObject rawAmounts = content.getJSONObject(j);
                    int amount = rawAmounts.getInt("amount");
                    int amountWeight = rawAmounts.getInt("weight");

                    amounts.add(new Pair<>(amount, amountWeight));
                }

                chart.put(bonusTypes[i], new BonusEntry(weight, amounts));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return chart;
    }

    /**
     * The type from pickBonusType must be present in the chart, or pickAmount receives null.
     */
    RewardCard createReward(HashMap<RewardType, BonusEntry> chart) {
        RewardType type = pickBonusType(chart);
        BonusEntry entry = chart.get(type);

        int amount = pickAmount(entry);
        return new RewardCard(type, scaler.createReward(amount));
    }

    // weighted random choice over the amounts of one bonus entry
    int pickAmount(BonusEntry entry) {
        // Same cumulative walk over one entry's amounts. For example, amounts (10, weight 1) and
        // (20, weight 3) total 4, so point 0 gives 10 and points 1 to 3 give 20. An empty or
        // zero-weight list makes nextInt throw.
        int entryWeight = sumEntryWeights(entry);
        int point = new java.util.Random(System.nanoTime()).nextInt(entryWeight);

        List<Pair<Integer, Integer>> amounts = entry.getAmounts();

        int idx = 0;
        for (int j = 0; j < amounts.size(); j++) {
            Pair<Integer, Integer> amountTuple = amounts.get(j);
            Integer amount = amountTuple.first;
            int weight = amountTuple.second;

            idx += weight;
            if (idx > point) {
                return amount;
            }
        }

        // Not reached while the point is below the summed weights.
        return 0;
    }

    /**
     * The weight competes against other types in pickBonusType. Each pair in amounts is an amount
     * and its own weight within this type.
     */
    static class BonusEntry {
        private List<Pair<Integer, Integer>> amounts;
        private int weight;

        public BonusEntry(int weight, List<Pair<Integer, Integer>> amounts) {
            this.weight = weight;
            this.amounts = amounts;
        }

        public List<Pair<Integer, Integer>> getAmounts() {
            return amounts;
        }

        public int getWeight() {
            return weight;
        }
    }
}
