/*
 * Small, non-full-screen dialog that lists the odds of each reward prize as text and closes from
 * its close button. When the view is created, the base class runs first. Six lines of odds are
 * then formatted from string resources and put into the bound text view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;

public class DialogCardRewardProbability extends BaseDialogFragment {

    @BindView(R.id.probabilities_text)
    TextView mProbabilitiesText;

    @OnClick(R.id.close)
    public void closeDialog(){
        close();
    }

    /**
     * Each line formats a probability figure and an amount range into a string resource, and the
     * lines are joined by newlines with none at the end. The figures are fixed here and not read
     * from the bonus chart that RewardPresenterImpl draws from, so they need changing alongside
     * it.
     */
    private String getProbabilitiesText() {
        String probabilitiesText = "";

        probabilitiesText += getString(R.string.probability_prizes_coins, 31, "3-8");
        probabilitiesText += "\n";
        probabilitiesText += getString(R.string.probability_prizes_coins, 31, "10-35");
        probabilitiesText += "\n";
        probabilitiesText += getString(R.string.probability_prizes_stars, 31, "1-5");
        probabilitiesText += "\n";
        probabilitiesText += getString(R.string.probability_prizes_coins, 4, "50-85");
        probabilitiesText += "\n";
        probabilitiesText += getString(R.string.probability_prizes_coins, 2, "100-250");
        probabilitiesText += "\n";
        probabilitiesText += getString(R.string.probability_prizes_coins, 1, "500");

        return probabilitiesText;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mProbabilitiesText must already be bound by the time this runs, or setting the text
        // fails.
        mProbabilitiesText.setText(getProbabilitiesText());
    }

    @Override
    public String getDialogName() {
        // Returns the class name as a literal, so renaming the class does not change the reported
        // name.
        return "DialogCardRewardProbability";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_card_reward_probability;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
