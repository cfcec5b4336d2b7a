/*
 * Helpers for sale offers: turning a UTC timestamp string into seconds relative to the current
 * server time, and styling a sale badge by the size of the discount amount.
 */
package com.rentania.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.cn.R;

import server.time.ServerTime;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SaleUtils {

    /**
     * Parses yyyy-MM-dd HH:mm:ss as UTC and subtracts ServerTime.getServerTimeSeconds(). For
     * example, a time 90 seconds after the server's now gives 90, and a past time gives a negative
     * number. Null, empty or unparsable input gives 0.
     */
    public static long parseServerTime(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        } else {
            try {
                // A new formatter is made on each call, since SimpleDateFormat keeps mutable state
                // while parsing.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat.parse(serverTime).getTime() / 1000 - ServerTime.getServerTimeSeconds();
            } catch (Exception ex) {
                timber.log.Timber.d(ex);
                return 0;
            }
        }
    }

    /**
     * Both views are first made visible and labelled, then hidden again when the amount is 0.
     */
    public static void setSaleBadge(int saleAmount, ImageView badgeIcon, TextView badgeLabel) {
        Context context = badgeIcon.getContext();
        badgeIcon.setVisibility(View.VISIBLE);
        badgeLabel.setVisibility(View.VISIBLE);
        badgeLabel.setText(context.getString(R.string.sale_amount_decimal, saleAmount));
        if (saleAmount == 0) {
            badgeIcon.setVisibility(View.GONE);
            badgeLabel.setVisibility(View.GONE);
        } else if (saleAmount <= 25) {
            badgeIcon.setImageResource(R.drawable.bundle_sale_small);
            badgeLabel.setTextColor(context.getResources().getColor(com.evrito.mopub.R.color.white));
        } else if (saleAmount <= 65) {
            badgeIcon.setImageResource(R.drawable.bundle_sale_average);
            badgeLabel.setTextColor(context.getResources().getColor(com.evrito.mopub.R.color.black));
        } else {
            badgeIcon.setImageResource(R.drawable.bundle_sale_big);
            badgeLabel.setTextColor(context.getResources().getColor(com.evrito.mopub.R.color.white));
        }
    }
}
