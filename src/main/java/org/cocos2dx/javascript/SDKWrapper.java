package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.cocos2dx.javascript.service.SDKClass;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKWrapper {

    AnimationDrawable animationDrawable;
    public static final String TAG = "2248";
    private static SDKWrapper mInstace;
    private static AppActivity appActivity;
    private List<SDKClass> sdkClasses;
    public static BannerAd mBannerAd;
    public static InterstitialAd mInterstitialAd;
    public static RewardVideoAd mRewardVideoAd;
    TextView mStatusTv;
    INativeAdvanceData mINativeAdData;
    INativeAdvanceData mINativeAdData_0330;
    INativeAdvanceData mINativeAdData_banner;
    private INativeAdvanceData mINativeAdData_banner_big;

    NativeAdvanceAd mNativeAdvanceAd;
    NativeAdvanceAd mNativeAdvanceAd_Copy;
    NativeAdvanceAd mNativeAdvanceAd_0330;
    NativeAdvanceAd mNativeAdvanceAd_0330_Copy;
    AQuery mAQuery_0330;
    AQuery mAQuery_native;
    NativeAdvanceAd mNativeAd_banner;
    private NativeAdvanceAd mNativeAd_banner_big;
    private NativeAdvanceAd mNativeAd_banner_big_Copy;
    private Context mainActive = null;
    private View view_reward;
    View view_native;
    View view_native_0330;
    View view_native_banner;
    View view_native_banner_big;
    View view_banner;
    boolean playAd;
    boolean playVideo;
    private boolean isNativeLoad;
    private boolean isNative0330Load;
    private boolean bInsertAdLoaded;
    boolean showNativeBanner;
    boolean isNativeBanner = true;
    long bannerRef = 30000;
    private boolean isPlaySplash;
    private boolean isBannerBlank = true;
    private boolean isShowNative_0330;
    public boolean isCrazyAds = false;
    private final int BANNERH = 25;
    private final int BIGBANNERH = 60;

    public boolean crazyAdsXShrinkArea = false;
    public boolean crazyAdsXRandPos = false;
    public double crazyAdsXDelayTime = 1200;
    public double sxNormal = 1.0;
    public double sxCrazy = 1.0;
    private int videoPlay = 0;


    public static SDKWrapper getInstance() {
        if (mInstace == null) {
            mInstace = new SDKWrapper();
        }
        return mInstace;
    }

    public void init(Context context, AppActivity activity) {
        this.mainActive = context;
        appActivity = activity;
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.init(mainActive);
        }
        createNativeAdvance();
        createVideoAd();
        createInsertAd();
        creatorNative_Banner_Big();
    }

    public void setGLSurfaceView(GLSurfaceView glSurfaceView, Context context) {
        this.mainActive = context;
        loadSDKClass();
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.setGLSurfaceView(glSurfaceView);
        }
    }

    public void loadSDKClass() {
        List<SDKClass> sdkClasses = new ArrayList<SDKClass>();

        try {
            String content = getJson(mainActive, "project.json");
            JSONObject jsonObject = new JSONObject(content);
            JSONArray serviceClassPathArr = jsonObject.getJSONArray("serviceClassPath");
            if (null == serviceClassPathArr) {
                return;
            }

            for (int index = 0, size = serviceClassPathArr.length(); index < size; index++) {
                SDKClass sdkClass = (SDKClass) Class.forName(serviceClassPathArr.getString(index)).newInstance();
                sdkClasses.add(sdkClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sdkClasses = sdkClasses;
    }

    private String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }
        return sb.toString().trim();
    }

    public void onRestart() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onNewIntent(intent);
        }
    }

    public void onBackPressed() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onBackPressed();
        }
    }

    public void onStop() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onStop();
        }
    }

    public void onResume() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onResume();
        }
    }

    public void onDestroy() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onDestroy();
        }
        if (null != mNativeAdvanceAd) {
            mNativeAdvanceAd.destroyAd();
        }
    }

    public void onPause() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onPause();
        }
    }

    public void onStart() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onStart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private long dateToStamp(String s) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    private void parseCfg(String cfg) {
        Log.e(TAG, "配置: parseCfg");
        String appVersion = "";
        try {
            appVersion = mainActive.getPackageManager().getPackageInfo(mainActive.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "parseCfg: " + e);
        }

        boolean jsonFlag = false;
        JSONArray blackCityNames = null;
        JSONArray adsBlackCityNames = null;
        boolean noPrivacyToogle = false;
        long noPrivacyStartTime = 0;
        long noPrivacyEndTime = 0;
        boolean crazyAdsToogle = false;
        long crazyAdsStartTime = 0;
        long crazyAdsEndTime = 0;
        boolean startCrazyToGame = false;
        try {
            JSONObject jsonObject = new JSONObject(cfg);


            String configVersion = jsonObject.getString("ignoreVersion");
            bannerRef = jsonObject.getInt("bannerRefreshTime") * 1000;

            if (configVersion.equals(appVersion)) {
                Log.e(TAG, " 配置版本号  相同");
            } else {
                Log.e(TAG, " 配置版本号  不同");
                jsonFlag = true;

                noPrivacyToogle = jsonObject.getInt("noPrivacyToogle") == 1;
                crazyAdsToogle = jsonObject.getInt("crazyAdsToogle") == 1;
                blackCityNames = jsonObject.getJSONArray("blackCity");

                adsBlackCityNames = jsonObject.getJSONArray("adsBlackCity");

                crazyAdsXRandPos = jsonObject.getInt("crazyAdsXRandPos") == 1;
                crazyAdsXDelayTime = jsonObject.getDouble("crazyAdsXDelayTime") * 1000;
                sxCrazy = jsonObject.getDouble("crazyAdsCpAdsXScaleRate");

                try {
                    noPrivacyStartTime = dateToStamp(jsonObject.getString("noPrivacyStartTime"));
                    noPrivacyEndTime = dateToStamp(jsonObject.getString("noPrivacyEndTime"));
                    crazyAdsStartTime = dateToStamp(jsonObject.getString("crazyAdsStartTime"));
                    crazyAdsEndTime = dateToStamp(jsonObject.getString("crazyAdsEndTime"));
                } catch (Exception e) {
                    Log.e(TAG, "time = Exception");
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException = Exception");
            e.printStackTrace();
        }

        if (jsonFlag) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("userCity", Context.MODE_PRIVATE);
            String city = sharedPreferences.getString("city", "北京");
            Log.e(TAG, "用户City == " + city);
            boolean blackCity = false;
            if (blackCityNames != null && blackCityNames.length() > 0) {
                for (int i = 0; i < blackCityNames.length(); i++) {
                    try {
                        String str = (String) blackCityNames.get(i);
                        if (str.equals(city)) {
                            blackCity = true;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            boolean adsBlackCity = false;
            if (adsBlackCityNames != null && adsBlackCityNames.length() > 0) {
                for (int i = 0; i < adsBlackCityNames.length(); i++) {
                    try {
                        String str = (String) adsBlackCityNames.get(i);
                        if (str.equals(city)) {
                            adsBlackCity = true;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            long now = System.currentTimeMillis();
            if (blackCity) {
                Log.e(TAG, "城市 Black");
                AppActivity.oppoInit(1);
            } else {
                if (noPrivacyToogle && now >= noPrivacyStartTime && now <= noPrivacyEndTime) {
                    Log.e(TAG, "配置: 开启屏蔽游戏中心");
                } else {
                    AppActivity.oppoInit(2);
                }
            }
            if (!adsBlackCity) {
                if (crazyAdsToogle && now >= crazyAdsStartTime && now <= crazyAdsEndTime) {
                    Log.e(TAG, "配置: 开始狂暴广告");
                    isCrazyAds = true;
                    appActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeBanner();
                            changeBannerBig();
                        }
                    });
                    startCrazyToGame = true;
                }
            }

        } else {
            AppActivity.oppoInit(3);
        }
        if (!startCrazyToGame) {
            float height = getContext().getResources().getDisplayMetrics().heightPixels;

            float navHeight = 215 * getContext().getResources().getDisplayMetrics().density;
            float navRatio = navHeight / height;
            appActivity.JSFunNumber("NavH", navRatio);

            float bannerHeight = 125 * getContext().getResources().getDisplayMetrics().density;
            float bannerRatio = bannerHeight / height;
            appActivity.JSFunNumber("BanH", bannerRatio);
        }

    }

    private String remotecfg() {
        StringBuffer buffer = new StringBuffer();
        URL url;
        {
            try {
                url = new URL(System.getProperty("cfg.url", "https://config.example/IAA_Oppo/2248_oppo.json"));
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                InputStream inputStream = urlConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTf-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    buffer.append(str);
                }
            } catch (IOException e) {
                Log.e(TAG, "配置: IOException");
                AppActivity.oppoInit(4);
                e.printStackTrace();
            }
        }
        Log.e(TAG, buffer.toString());
        return buffer.toString();
    }

    private void showImage(String url, ImageView imageView) {
        try {
            Glide.with(appActivity).load(url).into(imageView);
        } catch (Exception e) {
            Log.e(TAG, "loadImg Exception", e);
        }
    }

    void LoadCfg() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                String json = remotecfg();
                parseCfg(json);
            }
        };
        thread.start();
    }

    /////////////////////////////////////////////native banner
    void ShowNavBanner() {
        showNativeBanner = true;
        view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.VISIBLE);
        hideBanner();
        Log.e(TAG, "onAdSuccess: " + mINativeAdData_banner.isAdValid());
        if (mINativeAdData_banner.getIconFiles() != null && mINativeAdData_banner.getIconFiles().size() > 0) {
            showImage(mINativeAdData_banner.getIconFiles().get(0).getUrl(), view_native_banner.findViewById(R.id.icon_iv));
        }
        if (mINativeAdData_banner.getLogoFile() != null) {
            showImage(mINativeAdData_banner.getLogoFile().getUrl(), appActivity.findViewById(R.id.logo_iv));
        }
        TextView title_tv = view_native_banner.findViewById(R.id.title_tv);
        TextView desc_tv = view_native_banner.findViewById(R.id.desc_tv);
        Button click_bn = view_native_banner.findViewById(R.id.action_bn);
        ImageView banner_close = view_native_banner.findViewById(R.id.banner_close);
        title_tv.setText((mINativeAdData_banner.getTitle() != null) ? mINativeAdData_banner.getTitle() : "");
        desc_tv.setText((mINativeAdData_banner.getDesc() != null) ? mINativeAdData_banner.getDesc() : "");
        click_bn.setText((mINativeAdData_banner.getClickBnText() != null) ? mINativeAdData_banner.getClickBnText() : "");
        Log.e(TAG, "onAdSuccess: " + mINativeAdData_banner.getTitle());
        banner_close.setImageResource(R.drawable.close);
        banner_close.setClickable(true);
        banner_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner();
                view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.GONE);
            }
        });
        mINativeAdData_banner.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
                playAd = true;
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        NativeAdvanceContainer container = view_native_banner.findViewById(R.id.native_ad_container_banner);
        List adContainerViews = new ArrayList<>();
        adContainerViews.add(view_native_banner.findViewById(R.id.native_ad_container_banner));
        mINativeAdData_banner.bindToView(getContext(), container, adContainerViews);
    }

    void bannerState(boolean show) {
        if (AppActivity.isLevelPage) return;
        isShowNative_0330 = !show;
        if (show) {
            if (!showNativeBanner) {
                if (view_banner != null) view_banner.setVisibility(View.VISIBLE);
            }
            if (view_native_banner == null) return;
            view_native_banner.setVisibility(View.VISIBLE);
        } else {
            if (view_banner != null) view_banner.setVisibility(View.GONE);
            if (view_native_banner == null) return;
            view_native_banner.setVisibility(View.GONE);
        }
    }

    void createrNative_Banner() {
        if (view_native_banner == null) {
            if (isBannerBlank) {
                view_native_banner = LayoutInflater.from(getContext()).inflate(R.layout.activity_native_advance_text_icon_512_512_blank, null);
            } else {
                view_native_banner = LayoutInflater.from(getContext()).inflate(R.layout.activity_native_advance_text_icon_512_512, null);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            appActivity.addContentView(view_native_banner, layoutParams);
        }
        mNativeAd_banner = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_BANNER_POS_ID", new INativeAdvanceLoadListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData_banner = list.get(0);
                    Log.e(TAG, "原生banner加载成功！！！！！！ ");
                    if (mINativeAdData_banner == null || !mINativeAdData_banner.isAdValid()) {
                        Log.e(TAG, "原生banner广告过时，加载普通banner");
                        showNativeBanner = false;
                        view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.GONE);
                        createrNative_Banner_Copy();
                    } else {
                        ShowNavBanner();
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                showNativeBanner = false;
                view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.GONE);
                Log.e(TAG, "原生banner加载失败,错误码：" + msg);
                createrNative_Banner_Copy();
            }
        });
        if (mNativeAd_banner != null) mNativeAd_banner.loadAd();
    }

    void createrNative_Banner_Copy() {
        if (mNativeAd_banner != null) mNativeAd_banner.destroyAd();
        mNativeAd_banner = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_BANNER_COPY_POS_ID", new INativeAdvanceLoadListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData_banner = list.get(0);
                    Log.e(TAG, "原生banner加载成功！！！！！！ ");
                    if (mINativeAdData_banner == null || !mINativeAdData_banner.isAdValid()) {
                        Log.e(TAG, "原生banner广告过时，加载普通banner");
                        //不显示，显示普通banner
                        showNativeBanner = false;
                        view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.GONE);
                        createBannnerAd();
                    } else {
                        ShowNavBanner();
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                showNativeBanner = false;
                view_native_banner.findViewById(R.id.native_ad_container_banner).setVisibility(View.GONE);
                Log.e(TAG, "原生banner加载失败,错误码：" + msg);
                //返回普通banner
                createBannnerAd();
            }
        });
        if (mNativeAd_banner != null) mNativeAd_banner.loadAd();
    }

    private void changeBanner() {
        if (view_native_banner != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_native_banner.findViewById(R.id.re2).getLayoutParams();
            layoutParams.setMargins(0, BANNERH + dip2px(20), 0, 0);
            view_native_banner.findViewById(R.id.re2).setLayoutParams(layoutParams);
        }
    }

    /////////////////////////////////////////////video
    void createVideoAd() {
        Log.e(TAG, "video create");
        view_reward = LayoutInflater.from(AppActivity.gActivity).inflate(R.layout.activity_reward_video, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        appActivity.addContentView(view_reward, layoutParams);
        mStatusTv = appActivity.findViewById(R.id.status_tv);
        mStatusTv.setMovementMethod(new ScrollingMovementMethod());
        view_reward.setVisibility(View.GONE);
        mRewardVideoAd = new RewardVideoAd(getContext(), "YOUR_REWARD_VIDEO_POS_ID", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.e(TAG, "video ad success!");
                appActivity.JSFun("videoload", 1);
            }

            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "video ad failed!" + s);
                appActivity.JSFun("videoload", 0);

                // retry loading after a failed load
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mRewardVideoAd != null)
                            mRewardVideoAd.loadAd();
                    }
                }, 5000);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "video ad failed 2!" + code + "__" + msg);
            }

            @Override
            public void onAdClick(long timeStamp) {
                Log.e(TAG, "video ad clicked!");
                OpEvent.getInstance().appEve(22000);
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(TAG, "video ad play start!");
                videoPlay = 0;
                OpEvent.getInstance().appEve(21000);
            }

            @Override
            public void onVideoPlayComplete() {
                Log.e(TAG, "video ad play compelete!");
            }

            @Override
            public void onVideoPlayClose(long timeStamp) {
                Log.e(TAG, "video ad onVideoPlayClose!");
                playVideo = false;
                view_reward.setVisibility(View.GONE);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        appActivity.JSFun("video", videoPlay == 100 ? 1 : 0);
                        if (mRewardVideoAd != null)
                            mRewardVideoAd.loadAd();
                    }
                }, 500);


            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.e(TAG, "video ad play error!");

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        appActivity.JSFun("video", 0);
                        if (mRewardVideoAd != null)
                            mRewardVideoAd.loadAd();
                    }
                }, 300);

            }

            @Override
            public void onReward(Object... objects) {
                videoPlay = 100;
                Log.e(TAG, "video ad onReward!");
            }

            @Override
            public void onLandingPageOpen() {
                Log.e(TAG, "video ad onLandingPageOpen!");
                view_reward.setVisibility(View.GONE);
            }

            @Override
            public void onLandingPageClose() {
                Log.e(TAG, "video ad onLandingPageClose!");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        appActivity.JSFun("video", videoPlay == 100 ? 1 : 0);
                        if (mRewardVideoAd != null)
                            mRewardVideoAd.loadAd();
                    }
                }, 500);
                playVideo = false;
            }
        });

        view_reward.setVisibility(View.GONE);
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(params);
    }

    void playVideo() {
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.isReady()) {
                view_reward.setVisibility(View.VISIBLE);
                mRewardVideoAd.showAd();
                playVideo = true;
            } else {
                mRewardVideoAd.loadAd();
            }
        } else {
            Toast.makeText(appActivity, "视频加载中，请稍后。。", Toast.LENGTH_SHORT).show();
            createVideoAd();
            Log.e(TAG, "视频广告还没加载成功");
        }
    }

     void reLoadVideo() {
        if (mRewardVideoAd != null) {
            if (!mRewardVideoAd.isReady()) {
                mRewardVideoAd.loadAd();
            }
        } else {
            createVideoAd();
        }
    }

    //////////////////////////////////插屏
    void createInsertAd() {
        mInterstitialAd = new InterstitialAd(appActivity, "YOUR_INTERSTITIAL_POS_ID");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "mInterstitialAd onAdFailed:errMsg=" + ((s == null) ? "" : s));
                bInsertAdLoaded = false;
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "mInterstitialAd onAdFailed:s=" + msg);
                bInsertAdLoaded = false;
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, " mInterstitialAd onAdClick");
                OpEvent.getInstance().appEve(42000);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "mInterstitialAd onAdShow");
                OpEvent.getInstance().appEve(41000);

            }

            @Override
            public void onAdReady() {
                Log.e(TAG, "mInterstitialAd onAdReady");
                bInsertAdLoaded = true;
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "mInterstitialAd onAdClose");
                mInterstitialAd.loadAd();

                showNative_Banner_Big();
            }
        });
        mInterstitialAd.loadAd();
    }

    void showInsertAd() {
        Log.e(TAG, "showInsertAd: 展示插屏");
        if (mInterstitialAd != null && bInsertAdLoaded) {
            mInterstitialAd.showAd();
        } else {
            createInsertAd();
            showNative_Banner_Big();
        }
    }

    //////////////////////////////// native
    void createNativeAdvance() {
        if (mNativeAdvanceAd == null) {
            view_native = LayoutInflater.from(AppActivity.gActivity).inflate(R.layout.activity_native_advance_640x320, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            appActivity.addContentView(view_native, layoutParams);
            mAQuery_native = new AQuery(view_native);
            view_native.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            mNativeAdvanceAd = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_POS_ID", new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {

                    if (list != null && list.size() > 0) {
                        mINativeAdData = list.get(0);
                        Log.e(TAG, "oppo原生 成功");
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(TAG, "oppo原生 错误码：" + code + ",msg:" + msg);
                    createNativeAdvance_Copy();

                }
            });
            if (mNativeAdvanceAd == null) return;
        }
        mNativeAdvanceAd.loadAd();
    }

    void createNativeAdvance_Copy() {
        if (mNativeAdvanceAd_Copy == null) {
            mNativeAdvanceAd_Copy = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_COPY_POS_ID", new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {

                    if (list != null && list.size() > 0) {
                        mINativeAdData = list.get(0);
                        Log.e(TAG, "oppo原生copy 成功");
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.e(TAG, "oppo原生copy 错误码：" + code + ",msg:" + msg);

                }
            });
            if (mNativeAdvanceAd_Copy == null) return;
        }
        mNativeAdvanceAd_Copy.loadAd();
    }

    void showNativeAd(int y) {
        hideCloseX();
        OpEvent.getInstance().appEve(31000);
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            view_native.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            view_native.findViewById(R.id.native_ad_container).setTranslationY(y);
            bannerState(false);
            if (mINativeAdData.getCreativeType() == 3) {
                if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
                    List<INativeAdFile> ls = mINativeAdData.getIconFiles();
                    showImage(ls.get(0).getUrl(), appActivity.findViewById(R.id.img_iv_new));
                }
            } else {
                if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                    List<INativeAdFile> ls = mINativeAdData.getImgFiles();
                    showImage(ls.get(0).getUrl(), appActivity.findViewById(R.id.img_iv_new));
                }
            }
            mAQuery_native.id(R.id.title_tv_new).text((mINativeAdData.getTitle() != null) ? mINativeAdData.getTitle() : "");
            mAQuery_native.id(R.id.desc_tv_new).text((mINativeAdData.getDesc() != null) ? mINativeAdData.getDesc() : "");
            final View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mINativeAdData.getCreativeType() == 13) {
                        mINativeAdData.release();
                    }
                    view_native.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    createNativeAdvance();
                    showNative_Banner_Big();
                }
            };

            if (isCrazyAds) {

                if (crazyAdsXRandPos) {
                    // the close button appears on a random side after a delay
                    final boolean rightSide = (Math.random() < 0.5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideCloseX();
                            if (crazyAdsXShrinkArea) {
                                if (rightSide) {
                                    view_native.findViewById(R.id.close_iv_right).setVisibility(View.VISIBLE);
                                    view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.VISIBLE);
                                    mAQuery_native.id(R.id.close_iv_right_btn).clicked(closeListener);
                                    view_native.findViewById(R.id.close_iv_right_btn).setScaleX((float) sxCrazy);
                                    view_native.findViewById(R.id.close_iv_right_btn).setScaleY((float) sxCrazy);
                                } else {
                                    view_native.findViewById(R.id.close_iv_left).setVisibility(View.VISIBLE);
                                    view_native.findViewById(R.id.close_iv_left_btn).setVisibility(View.VISIBLE);
                                    mAQuery_native.id(R.id.close_iv_left_btn).clicked(closeListener);
                                    view_native.findViewById(R.id.close_iv_left_btn).setScaleX((float) sxCrazy);
                                    view_native.findViewById(R.id.close_iv_left_btn).setScaleY((float) sxCrazy);
                                }
                            } else {
                                if (rightSide) {
                                    view_native.findViewById(R.id.close_iv_right).setVisibility(View.VISIBLE);
                                    view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.VISIBLE);
                                    mAQuery_native.id(R.id.close_iv_right_btn).clicked(closeListener);
                                } else {
                                    view_native.findViewById(R.id.close_iv_left).setVisibility(View.VISIBLE);
                                    view_native.findViewById(R.id.close_iv_left_btn).setVisibility(View.VISIBLE);
                                    mAQuery_native.id(R.id.close_iv_left_btn).clicked(closeListener);
                                }
                            }
                        }
                    }, (long) crazyAdsXDelayTime);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideCloseX();
                            view_native.findViewById(R.id.close_iv_right).setVisibility(View.VISIBLE);
                            if (crazyAdsXShrinkArea) {
                                view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.VISIBLE);
                                mAQuery_native.id(R.id.close_iv_right_btn).clicked(closeListener);
                                view_native.findViewById(R.id.close_iv_right_btn).setScaleX((float) sxCrazy);
                                view_native.findViewById(R.id.close_iv_right_btn).setScaleY((float) sxCrazy);
                            } else {
                                view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.VISIBLE);
                                mAQuery_native.id(R.id.close_iv_right_btn).clicked(closeListener);
                            }
                        }
                    }, (long) crazyAdsXDelayTime);
                }
            } else {
                view_native.findViewById(R.id.close_iv_right).setVisibility(View.VISIBLE);
                view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.VISIBLE);
                mAQuery_native.id(R.id.close_iv_right_btn).clicked(closeListener);
                view_native.findViewById(R.id.close_iv_right_btn).setScaleX((float) sxNormal);
                view_native.findViewById(R.id.close_iv_right_btn).setScaleY((float) sxNormal);
            }

            mAQuery_native.id(R.id.click_bn_new).text((mINativeAdData.getClickBnText() != null) ? mINativeAdData.getClickBnText() : "点击查看");
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onShow() {
                    Log.d(TAG, " oppo原生广告 展示");
                }

                @Override
                public void onClick() {
                    Log.e(TAG, " oppo原生广告 点击");
                    OpEvent.getInstance().appEve(32000);
                    playAd = true;

                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, " oppo原生广告 出错" + i + ",msg:" + s);
                }
            });
            NativeAdvanceContainer container = view_native.findViewById(R.id.native_ad_container);
            List<View> adContainerViews = new ArrayList<>();
            adContainerViews.add(view_native.findViewById(R.id.click_bn_new));
            adContainerViews.add(view_native.findViewById(R.id.ad_box_new));
            mINativeAdData.bindToView(getContext(), container, adContainerViews);

            if (mINativeAdData.getCreativeType() == 13) {
                //视频广告
                view_native.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
                MediaView mediaView = view_native.findViewById(R.id.video_container);
                mINativeAdData.bindMediaView(appActivity, mediaView, new INativeAdvanceMediaListener() {
                    @Override
                    public void onVideoPlayStart() {
                        Log.e(TAG, "原生视频开始");
                    }

                    @Override
                    public void onVideoPlayError(int m, String s) {
                        Log.e(TAG, "原生视频出错 :" + "code = " + m + ",msg = " + s);
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        Log.e(TAG, "原生视频完成");
                    }
                });
            } else {
                view_native.findViewById(R.id.video_container).setVisibility(View.GONE);
            }
        } else {
            createNativeAdvance();

            showInsertAd();
        }
    }

    void hideCloseX() {
        view_native.findViewById(R.id.close_iv_right).setVisibility(View.GONE);
        view_native.findViewById(R.id.close_iv_right_btn).setVisibility(View.GONE);
        view_native.findViewById(R.id.close_iv_left).setVisibility(View.GONE);
        view_native.findViewById(R.id.close_iv_left_btn).setVisibility(View.GONE);
    }

    void closeNativeAd() {
        view_native.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        createNativeAdvance();

    }

    void closeNative_0330() {
        view_native_0330.findViewById(R.id.nativeContainer_0330).setVisibility(View.GONE);
        animationDrawable.stop();
        createNative_0330();
        bannerState(true);
    }

    void createNative_0330() {
        if (view_native_0330 == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view_native_0330 = LayoutInflater.from(getContext()).inflate(R.layout.activity_native_640x320_0330, null);
            appActivity.addContentView(view_native_0330, layoutParams);
            mAQuery_0330 = new AQuery(view_native_0330);
        }
        view_native_0330.findViewById(R.id.nativeContainer_0330).setVisibility(View.GONE);
        animationDrawable = (AnimationDrawable) view_native_0330.findViewById(R.id.native_anim).getBackground();

        if (mNativeAdvanceAd_0330 == null) {
            mNativeAdvanceAd_0330 = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_0330_POS_ID", new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    if (list != null && list.size() > 0) {
                        mINativeAdData_0330 = list.get(0);
                        Log.e(TAG, "oppo0330 成功");
                        appActivity.JSFun("native", 1);
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    mINativeAdData_0330 = null;
                    Log.e(TAG, "oppo0330 错误码：" + code + ",msg:" + msg);
                    createNative_0330_Copy();
                }
            });
            if (mNativeAdvanceAd_0330 == null) return;
        }
        mNativeAdvanceAd_0330.loadAd();
    }

    void createNative_0330_Copy() {
        if (mNativeAdvanceAd_0330_Copy == null) {
            mNativeAdvanceAd_0330_Copy = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_0330_COPY_POS_ID", new INativeAdvanceLoadListener() {
                @Override
                public void onAdSuccess(List<INativeAdvanceData> list) {
                    if (list != null && list.size() > 0) {
                        mINativeAdData_0330 = list.get(0);
                        Log.e(TAG, "oppo0330copy 成功");
                        appActivity.JSFun("native", 1);
                    }
                }

                @Override
                public void onAdFailed(int code, String msg) {
                    mINativeAdData_0330 = null;
                    appActivity.JSFun("native", 0);
                    Log.e(TAG, "oppo0330copy 错误码：" + code + ",msg:" + msg);


                }
            });
            if (mNativeAdvanceAd_0330_Copy == null) return;
        }
        mNativeAdvanceAd_0330_Copy.loadAd();

    }

    void showNative_0330() {
        if (mINativeAdData_0330 != null && mINativeAdData_0330.isAdValid()) {
            bannerState(false);
            view_native_0330.findViewById(R.id.nativeContainer_0330).setVisibility(View.VISIBLE);
            animationDrawable.start();
            if (mINativeAdData_0330.getImgFiles() != null && mINativeAdData_0330.getImgFiles().size() > 0) {
                List<INativeAdFile> ls = mINativeAdData_0330.getImgFiles();
                showImage(ls.get(0).getUrl(), appActivity.findViewById(R.id.native_img));
            }
            mINativeAdData_0330.getLogoFile();
            View native_title = view_native_0330.findViewById(R.id.native_title);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) native_title.getLayoutParams();

            if (mINativeAdData_0330.getIconFiles() != null && mINativeAdData_0330.getIconFiles().size() > 0) {
                layoutParams.leftMargin = dip2px(60);
                view_native_0330.findViewById(R.id.native_icon).setVisibility(View.VISIBLE);

                showImage(mINativeAdData_0330.getIconFiles().get(0).getUrl(), appActivity.findViewById(R.id.native_icon));
            } else {
                view_native_0330.findViewById(R.id.native_icon).setVisibility(View.GONE);
                layoutParams.leftMargin = dip2px(16);
            }
            native_title.setLayoutParams(layoutParams);
            mAQuery_0330.id(R.id.native_title).text((mINativeAdData_0330.getTitle() != null) ? mINativeAdData_0330.getTitle() : "");
            mAQuery_0330.id(R.id.native_desc).text((mINativeAdData_0330.getDesc() != null) ? mINativeAdData_0330.getDesc() : "");
            mAQuery_0330.id(R.id.native_close).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_native_0330.findViewById(R.id.nativeContainer_0330).setVisibility(View.GONE);
                    createNative_0330();
                    bannerState(true);
                    animationDrawable.stop();
                }
            });
            mAQuery_0330.id(R.id.native_click).text((mINativeAdData_0330.getClickBnText() != null) ? mINativeAdData_0330.getClickBnText() : "");
            mINativeAdData_0330.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onShow() {
                    Log.d(TAG, " oppo原生广告 展示");
                }

                @Override
                public void onClick() {
                    Log.d(TAG, " oppo原生广告 点击");
                    playAd = true;
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, " oppo原生广告 出错" + i + ",msg:" + s);
                }
            });

            NativeAdvanceContainer container = view_native_0330.findViewById(R.id.nativeContainer_0330);
            List<View> adContainerViews = new ArrayList<>();
            adContainerViews.add(view_native_0330.findViewById(R.id.native_click));
            adContainerViews.add(view_native_0330.findViewById(R.id.ad_di));
            mINativeAdData_0330.bindToView(getContext(), container, adContainerViews);

        }
    }

    void showNative_Banner_Big() {
        if (appActivity.isSmall) {
            bannerState(true);
            return;
        }
        if (mINativeAdData_banner_big != null && mINativeAdData_banner_big.isAdValid()) {
            view_native_banner_big.findViewById(R.id.native_ad_container_banner_big).setVisibility(View.VISIBLE);
            bannerState(false);
            if (mINativeAdData_banner_big.getIconFiles() != null) {
                mINativeAdData_banner_big.getIconFiles().size();
            }
            if (mINativeAdData_banner_big.getImgFiles() != null && mINativeAdData_banner_big.getImgFiles().size() > 0) {
                showImage(mINativeAdData_banner_big.getImgFiles().get(0).getUrl(), view_native_banner_big.findViewById(R.id.icon_iv_big));
            }
            if (mINativeAdData_banner_big.getLogoFile() != null) {
                showImage(mINativeAdData_banner_big.getLogoFile().getUrl(), view_native_banner_big.findViewById(R.id.logo_iv_big));
            }
            TextView title_tv = view_native_banner_big.findViewById(R.id.title_tv_big);
            TextView desc_tv = view_native_banner_big.findViewById(R.id.desc_tv_big);
            Button click_bn = view_native_banner_big.findViewById(R.id.action_bn_big);
            ImageView banner_close = view_native_banner_big.findViewById(R.id.banner_close_big);
            title_tv.setText((mINativeAdData_banner_big.getTitle() != null) ? mINativeAdData_banner_big.getTitle() : "");
            desc_tv.setText((mINativeAdData_banner_big.getDesc() != null) ? mINativeAdData_banner_big.getDesc() : "");
            click_bn.setText((mINativeAdData_banner_big.getClickBnText() != null) ? mINativeAdData_banner_big.getClickBnText() : "");
            //隐藏
            click_bn.setVisibility(View.GONE);
            banner_close.setImageResource(R.drawable.close);
            banner_close.setClickable(true);
            banner_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNative_Banner_Big();
                }
            });
            mINativeAdData_banner_big.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onClick() {
                    playAd = true;
                }

                @Override
                public void onError(int i, String s) {
                }
            });

            NativeAdvanceContainer container = view_native_banner_big.findViewById(R.id.native_ad_container_banner_big);
            List adContainerViews = new ArrayList<>();
            adContainerViews.add(view_native_banner_big.findViewById(R.id.native_ad_container_banner_big));
            mINativeAdData_banner_big.bindToView(getContext(), container, adContainerViews);
        }else{
            Log.e(TAG, "原生big  banner广告过时");
            hideNative_Banner_Big();
        }

    }


    void hideNative_Banner_Big() {
        if ( appActivity.isSmall ){
            bannerState(true);
            return;
        }
        view_native_banner_big.findViewById(R.id.native_ad_container_banner_big).setVisibility(View.GONE);
        creatorNative_Banner_Big();
    }

    private void changeBannerBig() {
        if (view_native_banner_big != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_native_banner_big.findViewById(R.id.re2_big).getLayoutParams();
            layoutParams.setMargins(0, BIGBANNERH, 0, 0);
            view_native_banner_big.findViewById(R.id.re2_big).setLayoutParams(layoutParams);
        }
    }

    void creatorNative_Banner_Big() {
        if (view_native_banner_big == null) {
            view_native_banner_big = LayoutInflater.from(appActivity).inflate(R.layout.activity_native_advance_text_icon_512_512_big, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            appActivity.addContentView(view_native_banner_big, layoutParams);
            Log.e(TAG, "原生banner big HHH" + view_native_banner_big.getHeight());
        }
        view_native_banner_big.findViewById(R.id.native_ad_container_banner_big).setVisibility(View.GONE);
        if (mNativeAd_banner_big != null) {
            mNativeAd_banner_big.loadAd();
            return;
        }
        mNativeAd_banner_big = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_BANNER_BIG_POS_ID", new INativeAdvanceLoadListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData_banner_big = list.get(0);
                    Log.e(TAG, "原生banner big加载成功！！！！！！ ");

                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "原生banner big加载失败,错误码：" + msg);
                creatorNative_Banner_Big_COPY();
            }
        });
        if (mNativeAd_banner_big != null) mNativeAd_banner_big.loadAd();
    }

    void creatorNative_Banner_Big_COPY() {
        if (mNativeAd_banner_big_Copy != null) {
            mNativeAd_banner_big_Copy.loadAd();
            return;
        }
        mNativeAd_banner_big_Copy = new NativeAdvanceAd(getContext(), "YOUR_NATIVE_BANNER_BIG_COPY_POS_ID", new INativeAdvanceLoadListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData_banner_big = list.get(0);
                    Log.e(TAG, "原生banner big加载成功！！！！！！ ");

                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                view_native_banner_big.findViewById(R.id.native_ad_container_banner_big).setVisibility(View.GONE);
                Log.e(TAG, "原生banner big加载失败,错误码：" + msg);
            }
        });
        if (mNativeAd_banner_big_Copy != null) mNativeAd_banner_big_Copy.loadAd();
    }
    /////////////////////////////////////////////////////////////普通banner

    void createBannnerAd() {
        Log.e(TAG, "createBannnerAd: 0330状态：" + isShowNative_0330);
        if (mBannerAd != null) {
            if (!isShowNative_0330) {
                view_banner.setVisibility(View.VISIBLE);
                mBannerAd.loadAd();
            }
            return;
        }
        mBannerAd = new BannerAd(appActivity, "YOUR_BANNER_POS_ID");
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "Bannner onAdReady");
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.d(TAG, "Bannner onAdFailed:s=" + s);
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "Bannner onAdFailed:errMsg=" + ((s == null) ? "" : s));
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "Bannner onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "Bannner onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "Bannner onAdClick");
                playAd = true;
            }
        });
        view_banner = mBannerAd.getAdView();
        if (view_banner != null) {
            view_banner.setVisibility(isShowNative_0330 ? View.GONE : View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            appActivity.addContentView(view_banner, layoutParams);
        }
        mBannerAd.loadAd();

    }

    void hideBanner() {
        if (view_banner != null) view_banner.setVisibility(View.GONE);
    }


    void refBanner() {
        Log.e(TAG, "refBanner: 刷新banner");
        mNativeAd_banner.destroyAd();
        createrNative_Banner();
    }

    public Context getContext() {
        return mainActive;
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
