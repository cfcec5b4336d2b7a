package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.List;

import qk.c;

public class RewardsResponse extends ApiResponse {

    /**
     * The elements are untyped Objects, so callers must cast them.
     */
    @c("rewards")
    private List<Object> rewards;

    public List<Object> getRewards() {
        return rewards;
    }

}
