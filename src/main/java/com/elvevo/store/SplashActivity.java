/*
 * Full-screen splash activity that loads one splash ad and finishes when the ad fails or closes.
 * onCreate sets the immersive bar and starts the load. The listener shows the ad on load, or
 * finishes on failure. The canJumpImmediately flag, shared by onPause, onResume and the close
 * callback, delays finishing until the screen is in the foreground.
 */
package com.elvevo.store;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends Activity {
    private SplashAd splashAd;
    private FrameLayout adsParent;
    private View mSkipView;
    /**
     * Passed to the SplashAd constructor as its duration argument.
     */
    private int mTotalTime = 3500;//单位ms
    /**
     * Cleared in onPause and set in onResume, so it is true only while the activity is in the
     * foreground or after a deferred close.
     */
    public boolean canJumpImmediately = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setBarScreen();
        setContentView(R.layout.activity_splash);
        adsParent = this.findViewById(R.id.adsFl);
        splashAd = new SplashAd(this, null, Constants.SPACE_ID_SPLASH, new AdListener() {

            @Override
            public void onAdLoaded() {//广告加载成功
                Log.i("BeiZisDemo", "onAdLoaded");
                if (splashAd != null) {
                    //控制是否展示广告
                    if (isDecideToShow()) {
                        //广告展示代码入口
                        splashAd.show(adsParent);
                    } else {
                        //决策为不展示广告时上报
                        splashAd.reportNotShow();
                    }
                }
            }

            @Override
            public void onAdShown() {//广告展示成功
                Log.i("BeiZisDemo", "onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int i) {//广告加载失败
                Log.i("BeiZisDemo", "onAdFailedToLoad:" + i);
                // Finishes at once without the foreground check.
                jump();
            }

            @Override
            public void onAdClosed() {//广告关闭
                Log.i("BeiZisDemo", "onAdClosed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdClicked() {//广告点击
                Log.i("BeiZisDemo", "onAdClick");
            }

            @Override
            public void onAdTick(long l) {
                //回调的倒计时时间
            }
        }, mTotalTime);
        // Requests the ad in dp, reducing the screen height by 100: a 360 x 640 dp screen requests
        // 360 x 540.
        splashAd.loadAd((int) UiUtil.getScreenWidthDp(this), (int) (UiUtil.getScreenHeightDp(this) - 100));
    }

    public void setBarScreen()   //设置沉浸式全屏
    {
        ImmersionBar bar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();
        // isBarDarkFont returns false in this class, so this branch runs only if a subclass
        // overrides it.
        if (isBarDarkFont()) {
            bar.statusBarDarkFont(true, 0.2f);//右方法可修改字体颜色（true 黑色字体，false 白色字体）
        }
        bar.init();
    }

    public boolean isBarDarkFont() {
        return false;
    }




    /**
     * If the close arrives in the foreground, the flag is true and the activity finishes. If it
     * arrives while paused, such as after a click leaves the app, the flag is only set to true,
     * and the next onResume finishes.
     */
    private void jumpWhenCanClick() {
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            this.overridePendingTransition(0, 0);
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check, so the first onResume after onCreate only arms the flag and does
        // not finish.
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;
    }

    private void jump() {
        this.overridePendingTransition(0, 0);
        this.finish();
    }


    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ad callbacks from reaching a destroyed activity.
        if (splashAd != null) {
            //如果activity销毁sdk销毁，防止广告继续回调
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so they do not close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {//防止用户按返回键退出
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean isDecideToShow(){//决定是否展示广告
        return true;
    }
}
