/*
 * Holds a reward type and its value, with no setters. It can be sent through Java serialization,
 * and Gson maps its two fields to the JSON keys type and value.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import app.user.RewardValue;

import java.io.Serializable;

public class RewardCard implements Serializable {

    @com.google.gson.annotations.SerializedName("type")
    private RewardType type;

    @com.google.gson.annotations.SerializedName("value")
    private RewardValue value;

    public RewardCard(RewardType type, RewardValue value) {
        this.type = type;
        this.value = value;
    }

    public RewardType getType() {
        return type;
    }

    public RewardValue getValue() {
        return value;
    }
}
