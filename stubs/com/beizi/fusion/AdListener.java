/*
 * Stand-in for the ad SDK's listener (the ad service is not rebuilt here): the callbacks that
 * SplashActivity implements. SplashAd calls each of them on the main thread.
 */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int code);

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisLeft);
}
