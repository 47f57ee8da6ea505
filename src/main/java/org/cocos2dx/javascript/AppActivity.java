/*
 * Connects the JavaScript game to the ad layer held by the SDKWrapper singleton. Every lifecycle
 * callback first runs the superclass and then passes the call on to SDKWrapper. The static calls
 * and oppoInit all reach the activity through gActivity, which onCreate sets, so none of them may
 * run before the activity is created. Replies to the game are script strings queued on the
 * engine's GL thread. A handler task that reposts itself refreshes the banner every bannerRef
 * milliseconds until onDestroy removes it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.cocos2dx.javascript.oppoAD.SplashActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game (JavaScript) calls Java through its static methods, each of which
 * runs SDKWrapper's method on the UI thread, and hears back through JSFun and JSFunNumber.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity gActivity;
    // The activity that went to the background last (getLocalClassName), for the hot start.
    public static String ActivityName;
    /**
     * While true, bannerState(false) leaves the bottom banner visible, as GameTest shows; in this
     * class only setLevelPage writes it.
     */
    public static boolean isLevelPage;
    /**
     * When true, showNative_Banner_Big leaves the big banner hidden, as GameTest shows.
     */
    public boolean isSmall;

    /**
     * Created with the activity on the main thread, so bannerRefresh runs on the main looper.
     */
    private final Handler bannerHandler = new Handler();
    /**
     * Reads bannerRef again on every run, so a changed delay takes effect only after the refresh
     * that is already queued. Example: with 30000 ms changed to 1000 at 30000 ms, the next refresh
     * still comes at 60000 and the one after at 61000.
     */
    private final Runnable bannerRefresh = new Runnable() {
        @Override
        public void run() {
            SDKWrapper.getInstance().refBanner();
            bannerHandler.postDelayed(this, SDKWrapper.getInstance().bannerRef);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the view through onCreateView, so services receive
        // setGLSurfaceView before init; GameTest asserts that order.
        super.onCreate(savedInstanceState);
        gActivity = this;
        SDKWrapper.getInstance().init(this, this);
        SDKWrapper.getInstance().LoadCfg();
        SDKWrapper.getInstance().createNative_0330();
        SDKWrapper.getInstance().createrNative_Banner();
        // The first refresh comes one bannerRef after creation, not at once.
        bannerHandler.postDelayed(bannerRefresh, SDKWrapper.getInstance().bannerRef);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityName = getLocalClassName();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * Hot start: the game itself went to the background (no other activity of the app paused after
     * it), with no ad clicked and no video playing, so the splash ad is shown before it goes on.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper sdkWrapper = SDKWrapper.getInstance();
        sdkWrapper.onRestart();
        // A clicked ad (playAd) or a playing video (playVideo) also sends the game to the
        // background, so either flag suppresses the splash.
        if (getLocalClassName().equals(ActivityName) && !sdkWrapper.playAd && !sdkWrapper.playVideo) {
            SplashActivity.isActivity = true;
            startActivity(new Intent(this, SplashActivity.class));
        }
        // Cleared whether or not the splash was shown, so one ad click spares only the next
        // restart; playVideo is not touched here.
        sdkWrapper.playAd = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting refresh, which would otherwise keep firing after the activity
        // is gone.
        bannerHandler.removeCallbacks(bannerRefresh);
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper hears of the press before super.onBackPressed, which may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    /** Tells the game the outcome of the remote config. */
    public static void oppoInit(int type) {
        // ConfigTest expects type to be 1, 2 or 3 depending on the config, and 4 when the fetch
        // fails.
        gActivity.JSFun("oppoInit", type);
    }

    /**
     * Builds a call such as JSFun('video', 1) and runs it on the GL thread, where the script
     * bridge is used; name is placed inside the quotes as is.
     */
    public void JSFun(final String name, final int value) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("JSFun('" + name + "', " + value + ")");
            }
        });
    }

    /**
     * Like JSFun, but the float is written by Java's float-to-string, so 0.25f becomes
     * JSFunNumber('NavH', 0.25); ConfigTest rebuilds the same text to match it.
     */
    public void JSFunNumber(final String name, final float value) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("JSFunNumber('" + name + "', " + value + ")");
            }
        });
    }

    /////////////////////////////////////////////the game's calls
    public static void playVideo() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().playVideo();
            }
        });
    }

    public static void reLoadVideo() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().reLoadVideo();
            }
        });
    }

    public static void showInsertAd() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().showInsertAd();
            }
        });
    }

    /**
     * y is handed on unchanged; GameTest expects it as the native ad's translationY, so 300 gives
     * 300.
     */
    public static void showNativeAd(final int y) {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().showNativeAd(y);
            }
        });
    }

    public static void closeNativeAd() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().closeNativeAd();
            }
        });
    }

    public static void showNative_0330() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().showNative_0330();
            }
        });
    }

    public static void closeNative_0330() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().closeNative_0330();
            }
        });
    }

    public static void showNative_Banner_Big() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().showNative_Banner_Big();
            }
        });
    }

    public static void hideNative_Banner_Big() {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().hideNative_Banner_Big();
            }
        });
    }

    public static void bannerState(final boolean show) {
        gActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKWrapper.getInstance().bannerState(show);
            }
        });
    }

    /**
     * Only stores the flag and touches no view, so it needs no trip to the UI thread.
     */
    public static void setLevelPage(boolean levelPage) {
        isLevelPage = levelPage;
    }
}
