/*
 * Drives AppActivity the way the game does, through its static calls, and checks the resulting
 * views, scripts and OpEvent codes. Each test resets the shared state and starts a fresh activity
 * with no config server running, so the fetch fails and the game receives oppoInit 4. The static
 * calls come from the main thread, where runOnUiThread runs them at once, so most views can be
 * checked without idling.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

import org.cocos2dx.javascript.oppoAD.SplashActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** What the game does, driven as the game drives it: AppActivity's static calls, answered through the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    private int visibility(int id) {
        return game.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * The bottom banner is shown and hidden through the parent of its container.
     */
    private View bottomBanner() {
        return (View) game.findViewById(R.id.native_ad_container_banner).getParent();
    }

    @Test
    public void gameStartShowsTheEngineAndPreloadsTheAds() throws Exception {
        game = Game.start();
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Both preloads report success during start-up.
        assertTrue(Game.scripts().containsAll(Arrays.asList("JSFun('videoload', 1)", "JSFun('native', 1)")));
        Game.awaitScript("JSFun('oppoInit', 4)");

        // Assuming the 30000 ms starting delay that these counts require: one refresh runs by
        // 30000. At 58000 the refresh queued for 60000 is still pending despite the new 1000 ms.
        // By 61500 two more have run, at 60000 and 61000.
        Game.idle(30000);
        assertEquals(1, Collections.frequency(Game.logs(SDKWrapper.TAG), "refBanner: 刷新banner"));
        SDKWrapper.getInstance().bannerRef = 1000;
        Game.idle(28000);
        assertEquals(1, Collections.frequency(Game.logs(SDKWrapper.TAG), "refBanner: 刷新banner"));
        Game.idle(3500);
        assertEquals(3, Collections.frequency(Game.logs(SDKWrapper.TAG), "refBanner: 刷新banner"));
    }

    @Test
    public void aWatchedVideoIsRewardedAndReloaded() throws Exception {
        game = Game.start();
        AppActivity.playVideo();
        // The flag is raised as soon as the call returns and is lowered once the posted work runs.
        assertTrue(SDKWrapper.getInstance().playVideo);
        Game.idle(0);
        assertFalse(SDKWrapper.getInstance().playVideo);
        Game.awaitScript("JSFun('video', 1)");
        Game.idle(100);
        // A reward reloads the video, so videoload 1 now appears a second time.
        assertEquals(2, Collections.frequency(Game.scripts(), "JSFun('videoload', 1)"));
    }

    @Test
    public void interstitialShowsWhenLoadedAndTheBigBannerFollows() {
        game = Game.start();
        AppActivity.showInsertAd();
        // 41000 is logged when the interstitial is shown.
        assertTrue(Game.events().contains("app 41000"));
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container_banner_big));
    }

    @Test
    public void nativeAdShowsAtTheGamesPlaceAndClosesToTheBigBanner() {
        game = Game.start();
        AppActivity.showNativeAd(300);
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container));
        // The game's y becomes the container's translationY.
        assertEquals(300f, game.findViewById(R.id.native_ad_container).getTranslationY(), 0);
        assertEquals("Title YOUR_NATIVE_POS_ID", text(R.id.title_tv_new));
        assertEquals("Description YOUR_NATIVE_POS_ID", text(R.id.desc_tv_new));
        // The bottom banner is hidden while the native ad is up.
        assertEquals(View.GONE, bottomBanner().getVisibility());

        game.findViewById(R.id.click_bn_new).performClick();
        // A click sets playAd, which spares the next restart its splash.
        assertTrue(SDKWrapper.getInstance().playAd);
        game.findViewById(R.id.close_iv_right_btn).performClick();
        assertEquals(View.GONE, visibility(R.id.native_ad_container));
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container_banner_big));
    }

    @Test
    public void native0330ShowsAnimatedAndClosesBackToTheBanners() {
        game = Game.start();
        AppActivity.showNative_0330();
        assertEquals(View.VISIBLE, visibility(R.id.nativeContainer_0330));
        AnimationDrawable animation = (AnimationDrawable) game.findViewById(R.id.native_anim).getBackground();
        assertTrue(animation.isRunning());
        assertEquals("Title YOUR_NATIVE_0330_POS_ID", text(R.id.native_title));
        assertEquals(View.GONE, bottomBanner().getVisibility());

        game.findViewById(R.id.native_close).performClick();
        assertEquals(View.GONE, visibility(R.id.nativeContainer_0330));
        // Closing stops the frame animation and brings the bottom banner back.
        assertFalse(animation.isRunning());
        assertEquals(View.VISIBLE, bottomBanner().getVisibility());
    }

    @Test
    public void bottomBannerShowsAtStartAndItsCloseButtonHidesIt() {
        game = Game.start();
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container_banner));
        assertEquals("Title YOUR_NATIVE_BANNER_POS_ID", text(R.id.title_tv));
        assertNotNull(((ImageView) game.findViewById(R.id.banner_close)).getDrawable());
        game.findViewById(R.id.banner_close).performClick();
        assertEquals(View.GONE, visibility(R.id.native_ad_container_banner));
    }

    @Test
    public void bigBannerShowsOnDemandAndHides() {
        game = Game.start();
        AppActivity.showNative_Banner_Big();
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container_banner_big));
        assertEquals("Title YOUR_NATIVE_BANNER_BIG_POS_ID", text(R.id.title_tv_big));
        assertNotNull(((ImageView) game.findViewById(R.id.banner_close_big)).getDrawable());
        game.findViewById(R.id.banner_close_big).performClick();
        assertEquals(View.GONE, visibility(R.id.native_ad_container_banner_big));

        // Idles between steps so that the work posted by the previous call has run.
        Game.idle(100);
        AppActivity.showNative_Banner_Big();
        AppActivity.hideNative_Banner_Big();
        assertEquals(View.GONE, visibility(R.id.native_ad_container_banner_big));
        Game.idle(100);
        // With isSmall set, the big banner is not shown at all.
        game.isSmall = true;
        AppActivity.showNative_Banner_Big();
        assertEquals(View.GONE, visibility(R.id.native_ad_container_banner_big));
    }

    @Test
    public void bannerStateShowsAndHidesTheBannersButNotOnTheLevelPage() {
        game = Game.start();
        AppActivity.bannerState(false);
        assertEquals(View.GONE, bottomBanner().getVisibility());
        AppActivity.bannerState(true);
        assertEquals(View.VISIBLE, bottomBanner().getVisibility());
        AppActivity.setLevelPage(true);
        AppActivity.bannerState(false);
        // On the level page bannerState(false) is ignored.
        assertEquals(View.VISIBLE, bottomBanner().getVisibility());
    }

    @Test
    public void withoutNetworkEachAdFallsBackToItsCopyOrTheNextKind() throws Exception {
        Game.online(false);
        game = Game.start();
        Game.idle(100);
        // Offline, both preloads report failure.
        assertTrue(Game.scripts().containsAll(Arrays.asList("JSFun('videoload', 0)", "JSFun('native', 0)")));
        assertEquals(View.GONE, visibility(R.id.native_ad_container_banner));
        // The native banner is hidden and mBannerAd's view, added straight to the content view,
        // takes its place.
        assertEquals(View.VISIBLE, SDKWrapper.mBannerAd.getAdView().getVisibility());
        assertEquals(game.findViewById(android.R.id.content), SDKWrapper.mBannerAd.getAdView().getParent());

        AppActivity.showNativeAd(0);
        // Offline the native ad stays hidden and no interstitial event is logged.
        assertEquals(View.GONE, visibility(R.id.native_ad_container));
        assertFalse(Game.events().contains("app 41000"));
        // Back online, an idle lets the reloads run, after which both the native ad and the
        // interstitial succeed.
        Game.online(true);
        Game.idle(100);
        AppActivity.showNativeAd(0);
        assertEquals(View.VISIBLE, visibility(R.id.native_ad_container));
        AppActivity.showInsertAd();
        assertTrue(Game.events().contains("app 41000"));
    }

    @Test
    public void eachLifecycleCallReachesTheServices() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Restarting from stop runs onRestart and then onStart, which is why onStart appears twice
        // in the expected list.
        controller.pause().stop().restart().newIntent(null);
        controller.get().onActivityResult(1, 0, null);
        controller.get().onBackPressed();
        controller.destroy();
        // setGLSurfaceView comes before init because super.onCreate builds the view before
        // AppActivity's own onCreate code calls init.
        assertEquals(Arrays.asList("setGLSurfaceView", "init", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onNewIntent", "onActivityResult", "onBackPressed", "onDestroy"), RecordingService.calls);
    }

    @Test
    public void everyAdEventReachesOpEvent() throws Exception {
        // Game.splash gives consent and grants the permission, so the splash gets as far as its
        // ad.
        SplashActivity splash = Game.splash(null).get();
        Game.idle(100);
        splash.onAdClick();
        game = Game.start();
        AppActivity.playVideo();
        Game.idle(0);
        ((IRewardVideoAdListener) Game.field(SDKWrapper.mRewardVideoAd, "listener")).onAdClick(0);
        AppActivity.showNativeAd(0);
        game.findViewById(R.id.click_bn_new).performClick();
        AppActivity.showInsertAd();
        ((IInterstitialAdListener) Game.field(SDKWrapper.mInterstitialAd, "listener")).onAdClick();
        // Each ad kind is shown and clicked once, so both of its codes must be logged: 11000 and
        // 12000 for the splash, 21000 and 22000 for the video, 31000 and 32000 for the native ad,
        // and 41000 and 42000 for the interstitial.
        assertTrue(Game.events().containsAll(Arrays.asList("splash 11000", "splash 12000", "app 21000", "app 22000",
                "app 31000", "app 32000", "app 41000", "app 42000")));
    }
}
