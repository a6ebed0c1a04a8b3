/*
 * Stand-in for the ad SDK's splash ad (the ad service is not rebuilt here). It serves no real ad:
 * loadAd checks the space id and size, show fills the container with a plain placeholder, and
 * every callback comes on the main thread, so each path of the caller can run.
 */
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final int ERROR_NO_SPACE_ID = 1;
    private static final int ERROR_BAD_SIZE = 2;
    private static final long TICK = 1000;

    private final String spaceId;
    private final AdListener listener;
    private final long totalTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long totalTime) {
        this.spaceId = spaceId;
        this.listener = listener;
        this.totalTime = totalTime;
    }

    public void loadAd(int width, int height) {
        if (spaceId == null || spaceId.isEmpty()) {
            handler.post(() -> listener.onAdFailedToLoad(ERROR_NO_SPACE_ID));
        } else if (width <= 0 || height <= 0) {
            handler.post(() -> listener.onAdFailedToLoad(ERROR_BAD_SIZE));
        } else {
            handler.post(listener::onAdLoaded);
        }
    }

    public void show(ViewGroup container) {
        TextView ad = new TextView(container.getContext());
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        ad.setOnClickListener(v -> listener.onAdClicked());
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onAdShown);
        for (long left = totalTime; left > 0; left -= TICK) {
            final long millisLeft = left;
            handler.postDelayed(() -> listener.onAdTick(millisLeft), totalTime - left);
        }
        handler.postDelayed(listener::onAdClosed, totalTime);
    }

    public void reportNotShow() {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
