/*
 * Runs the launch screen: once the user has accepted the protocol, it asks for missing
 * permissions, requests a full-screen splash ad, falls back to a native ad drawn in
 * activity_splash_native when that fails, and then opens AppActivity. Control moves through ad SDK
 * listener callbacks rather than return values. fetchSplashAd hands its outcome to onAdShow,
 * onAdFailed and onAdDismissed, while loadNative uses its own load listener plus a 3000 ms timer.
 * The ad paths lead to jumpToAppactivity, either directly or through next(), which uses mCanJump
 * so the jump waits until the activity is in the foreground.
 */
package org.cocos2dx.javascript.oppoAD;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.OpEvent;
import org.cocos2dx.javascript.protocol.ProtocolActivity;
import org.cocos2dx.javascript.utils.SharedInfoService;

public class SplashActivity extends Activity implements ISplashAdListener {
    private static final String TAG = "调试";
    /**
     * Static flag read and cleared by jumpToAppactivity: while it is true, the jump only finishes
     * this screen and does not start a new AppActivity.
     */
    public static boolean isActivity = false;

    private static final String APP_TITLE = "2048合成王者";
    private static final String APP_DESC = "放松大脑停不下来";
    /**
     * Used twice, in milliseconds: as the splash request timeout, and as the delay after which a
     * still-pending native request gives up and jumps.
     */
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private SplashAd mSplashAd;
    private boolean first;
    NativeAdvanceAd mNativeAdvanceAd;
    /**
     * Filled by checkAndRequestPermissions with only the permissions not yet granted; if it stays
     * empty, the request dialog is skipped.
     */
    private final List<String> mNeedRequestPMSList = new ArrayList<String>();
    /**
     * Handshake flag between onResume, onPause and next(): a jump happens only when next() finds
     * it true, which is after the first onResume and never while paused.
     */
    private boolean mCanJump = false;

    // 原生开屏广告是否仍在请求中
    private boolean request = false;

    /**
     * First entry of a successful native load, read by showNative.
     */
    INativeAdvanceData mINativeAdData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cutout mode is set on API 28 and up, before super.onCreate and setContentView, so the
        // layout extends into the short-edge notch area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //全屏显示
        View decorView = getWindow().getDecorView();
        // Immersive sticky flags hide both the status and navigation bars; bars the user swipes in
        // hide again by themselves.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);

        //判断是否同意过协议
        boolean isAgree = SharedInfoService.getInstance(SplashActivity.this).getIsAgreeProtocol();
        // The protocol screen is started and this activity finishes without the permission and
        // ad steps below.
        if (!isAgree) {//如果没有同意过则跳转到协议界面
            Intent intent = new Intent(SplashActivity.this, ProtocolActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Runtime permissions exist from API 23 (above LOLLIPOP_MR1); older devices go straight to
        // the splash request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is only asked for below Android 10; from Q on it is neither requested
        // nor required by hasNecessaryPMSGranted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // When everything is already granted, the ad is fetched at once; otherwise the flow
        // continues in onRequestPermissionsResult.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            // toArray fills the presized array, so requestPermissions receives exactly the missing
            // permissions.
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Starts AppActivity unless isActivity is set, then finishes this screen and resets the flag,
     * so a later call starts AppActivity again.
     */
    private void jumpToAppactivity() {
        // 当开屏加载失败或者倒计时结束时跳转主界面
        // 跳转到自己app的主界面，结束开屏页面
        if (!isActivity){
            Intent intent = new Intent(SplashActivity.this, AppActivity.class);
            startActivity(intent);
        }
        finish();
        isActivity = false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");

        // Reports the click to OpEvent with its own event code, distinct from the one sent by
        // onAdShow.
        OpEvent.getInstance().splashEve(12000);
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        //开屏展示完毕，跳转主页
        next();
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        Log.e(TAG, "onAdFailed" + " code:" + code + ", errMsg=" + errMsg);
        // A failed splash request falls back to the native ad, which has its own 3000 ms timeout
        // before going to the main screen.
        loadNative();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
        OpEvent.getInstance().splashEve(11000);
    }

    @Override
    public void onAdShow(String s) {

    }

    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();

            //初始化SplashAd对象
            Log.e(TAG, "加载开屏");
            // The SplashAd is built with this activity as its listener, so the outcome returns
            // through onAdShow, onAdFailed or onAdDismissed; an exception while building it takes
            // the same native fallback.
            mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, splashAdParams);
        } catch (Exception e) {
            Log.e(TAG, "开屏", e);
            loadNative();
        }

    }

    /**
     * Only READ_PHONE_STATE decides the result, so a denied storage or location permission still
     * lets the ad flow continue; on Q and above the result is always true.
     */
    private boolean hasNecessaryPMSGranted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Success is judged by hasNecessaryPMSGranted, not by grantResults, so a refused
            // storage or location permission does not stop the ad.
            if (hasNecessaryPMSGranted()) {
                InitParams initParams = new InitParams.Builder()
                        .setDebug(false)
                        .build();
                // The SDK is initialised with debug off; its listener only logs the outcome, and
                // the splash request follows right after this call.
                MobAdManager.getInstance().init(this, "YOUR_APP_ID", initParams, new IInitListener() {
                    @Override
                    public void onFailed(String s) {
                        Log.e(TAG, "IInitListener onFailed");
                    }

                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "IInitListener onSuccess");
                    }
                });

                fetchSplashAd();
            } else {
                // Below Q without READ_PHONE_STATE, no ad is requested and the app goes straight
                // to the main screen.
                jumpToAppactivity();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means a dismiss that arrives while paused only re-arms it, which
        // postpones the jump to onResume.
        mCanJump = false;
        // Records this activity's class name, relative to the package, in AppActivity's static
        // field.
        AppActivity.ActivityName = getLocalClassName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: on the first onResume mCanJump is false, so nothing happens and it becomes true.
        // If the ad was clicked, onPause clears the flag and onAdDismissed calls next(), which
        // sets it true. On return, this branch calls next() again, which jumps.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键和Home键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes Back and Home so they do not leave the splash; every
                // other key keeps its default handling.
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are released here, whichever one was used, and a pending native
        // request's timeout no longer jumps.
        request = false;
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
            mNativeAdvanceAd = null;
        }
        super.onDestroy();
    }

    private void loadNative() {
        //开屏代码执行顺序(开屏 -> 原生开屏 -> 跳转AppActivity)

        //初始化NativeAdvanceAd对象
        mNativeAdvanceAd = new NativeAdvanceAd(this, "YOUR_NATIVE_POS_ID", new INativeAdvanceLoadListener() {

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                //原生开屏加载失败跳转应用主页
                Log.e(TAG, "原生开屏 失败：" + errCode + ",msg:" + errMsg);
                // Clearing request before jumping keeps the timer from jumping a second time.
                request = false;
                jumpToAppactivity();
            }

            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                //广告获取成功之后才能够展示广告
                if (list != null && list.size() > 0) {

                    mINativeAdData = list.get(0);

                    request = false;
                    Log.e(TAG, "原生开屏 成功");
                    showNative();
                }
            }
        });
        // 加载广告
        mNativeAdvanceAd.loadAd();
        request = true;

        // 因为原生开屏必须是在获取广告成功之后才能够显示，所以需要设置一个倒计时来控制广告超时做跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (request) {
                    jumpToAppactivity();
                }
            }
            //需要设定一个时间（这里写了3秒）来判断广告无响应的情况
        }, FETCH_TIME_OUT);
    }


    /**
     * Called on ad dismiss, countdown finish and countdown click: if mCanJump is false, the call
     * only arms it, and the following call jumps.
     */
    private void next() {
        if (mCanJump) {
            jumpToAppactivity();
        } else {
            mCanJump = true;
        }
    }

    /**
     * Glide exceptions are only logged, so a failed image load leaves the view blank and the flow
     * continues.
     */
    private void showImage(String url, ImageView imageView) {
        try {
            Glide.with(SplashActivity.this)
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
            Log.e(TAG, "loadImg Exception", e);
        }
    }

    private void showNative() {
        Log.e(TAG, "showNative: 展示原生开屏");
        // A null or no-longer-valid ad is not shown; the app moves on to the main screen.
        if (null == mINativeAdData || !mINativeAdData.isAdValid()) {
            jumpToAppactivity();
            return;
        }
        // 配置布局
        setContentView(R.layout.activity_splash_native);

        // Only the first image is shown, and only when the list is non-empty.
        if (null != mINativeAdData.getImgFiles() && mINativeAdData.getImgFiles().size() > 0) {
            showImage(mINativeAdData.getImgFiles().get(0).getUrl(), findViewById(R.id.sp_image));
        }
        ((TextView) findViewById(R.id.sp_desc)).setText(mINativeAdData.getDesc() == null ? "" : mINativeAdData.getDesc());

        // add countdown view
        //*** 注意：请使用CountDownView来实现倒计时并且要设定点击事件来停止倒计时 ***//
        final CountDownView countDownView = findViewById(R.id.countDownView3);
        final Button button = findViewById(R.id.sp_button);
        // 设定倒计时时间
        countDownView.setCountdownTime(5);
        countDownView.startCountDown();
        countDownView.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                next();
            }
        });
        // 点击倒计时停止计时
        countDownView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stopping the countdown also stops its finish callback, so next() is called once,
                // from here: the click skips to the main screen.
                countDownView.stopCountDown();
                next();
            }
        });
        //添加按钮
        button.setText(mINativeAdData.getClickBnText() == null ? "" : mINativeAdData.getClickBnText());
        // These interaction callbacks only log; navigation after an ad click relies on the
        // onPause/onResume handling of mCanJump.
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                Log.e(TAG, " 原生Splash广告 点击");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, " 原生Splash广告 出错" + errCode + ",msg:" + errMsg);
            }

            @Override
            public void onShow() {
                Log.d(TAG, " 原生Splash广告 展示");
            }
        });


        //注册view
        NativeAdvanceContainer nativeContainer = findViewById(R.id.spash_ad_container);
        // The button and the spash_ad view are handed to bindToView as the ad's clickable views,
        // inside the NativeAdvanceContainer taken from the layout.
        List<View> clickView = new ArrayList<>();
        clickView.add(button);
        // 可点击的view
        clickView.add(findViewById(R.id.spash_ad));
        mINativeAdData.bindToView(SplashActivity.this, nativeContainer, clickView);

    }

}
