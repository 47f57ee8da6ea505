/*
 * Robolectric tests that walk the launch the way a user does. Each test builds an activity, reads
 * the intent that activity started, and builds the next activity from that intent. It then checks
 * the views, the saved consent and which activity was started. Ad answers are posted to the main
 * looper 100 ms after a load, and fill or fail by the connectivity at that moment. So the tests
 * set Game.online, then call Game.idle to move the looper on until the answers arrive.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

import org.cocos2dx.javascript.oppoAD.SplashActivity;
import org.cocos2dx.javascript.protocol.ProActivity;
import org.cocos2dx.javascript.protocol.ProtocolActivity;
import org.cocos2dx.javascript.utils.SharedInfoService;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The launch: consent, terms, splash ad, native splash and the hot start, from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test. The tests share statics such as SplashActivity.isActivity,
        // AppActivity.ActivityName and the SDKWrapper flags, and the hot-start test writes them.
        Game.reset();
    }

    /**
     * Reads the consent flag that the agree button saves; the disagree check uses it to show that
     * nothing was saved.
     */
    private static boolean agreed() {
        return SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).getIsAgreeProtocol();
    }

    @Test
    public void aUserStartsTheGame() {
        // A first launch with no saved consent hands over to the consent screen, and that screen's
        // intent feeds the next build.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent consent = shadowOf(first).getNextStartedActivity();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, consent).setup().get();
        protocol.findViewById(R.id.protocol_agree).performClick();

        // Agreeing starts SplashActivity again; within 100 ms the splash ad answers online, and
        // the splash starts AppActivity.
        SplashActivity splash = Game.splash(shadowOf(protocol).getNextStartedActivity()).get();
        Game.idle(100);
        assertEquals(AppActivity.class.getName(), Game.started(splash));
        AppActivity appActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Another 100 ms lets the native banner load answer, so the banner views are filled before
        // they are read.
        Game.idle(100);

        ViewGroup content = appActivity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertNotNull(appActivity.findViewById(R.id.native_ad_container_banner));
        // The title comes from the filled native ad: "Title " followed by its position id.
        assertEquals("Title YOUR_NATIVE_BANNER_POS_ID", ((TextView) appActivity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void consentIsAskedUntilSaved() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without consent the splash finishes at once, starts only the consent screen and requests
        // no permission.
        assertTrue(first.isFinishing());
        assertEquals(ProtocolActivity.class.getName(), Game.started(first));
        assertNull(shadowOf(first).getLastRequestedPermission());

        // With consent saved, the splash stays open, starts nothing yet and asks for permissions.
        Game.agree();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(later.isFinishing());
        assertNull(Game.started(later));
        // only the missing permissions are asked for, and the phone state not from Android Q on
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(later).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void consentScreenOpensItsPagesAndSavesOnlyAnAgreement() {
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Each terms link opens ProActivity with the asset page in the "html" extra and the
        // heading in "title"; the terms-page test reads the same two extras back.
        screen.findViewById(R.id.protocol_user).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/user_agreement.html", page.getStringExtra("html"));
        assertEquals("用户协议", page.getStringExtra("title"));
        screen.findViewById(R.id.protocol_privacy).performClick();
        page = shadowOf(screen).getNextStartedActivity();
        assertEquals("file:///android_asset/privacy_policy.html", page.getStringExtra("html"));
        assertEquals("隐私政策", page.getStringExtra("title"));

        // Disagreeing only closes the screen: no consent is saved and no activity is started.
        screen.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(agreed());
        assertNull(Game.started(screen));

        // A fresh screen shows that agreeing saves consent, closes the screen and starts the
        // splash again.
        ProtocolActivity again = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        again.findViewById(R.id.protocol_agree).performClick();
        assertTrue(agreed());
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), Game.started(again));
    }

    @Test
    public void termsPageShowsItsPageUnderItsTitleAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity.class)
                .putExtra("html", "file:///android_asset/privacy_policy.html")
                .putExtra("title", "隐私政策");
        ProActivity page = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.text_privacy_title)).getText().toString());
        // The web view is the container's first child; Robolectric's shadow records the URL it
        // loaded.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_view_container)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.imageButton).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void grantedPermissionsLeadThroughTheSplashAdToTheGame() {
        // The ad manager calls its init listener at once, so the success log is there before any
        // idling, while the splash ad's answer is still pending.
        SplashActivity splash = Game.splash(null).get();
        assertTrue(Game.logs("调试").contains("IInitListener onSuccess"));
        assertNull(Game.started(splash));
        // After the 100 ms answer delay the splash ad fills, is shown and then dismissed, and the
        // game is started.
        Game.idle(100);
        assertTrue(Game.events().contains("splash 11000"));
        assertEquals(AppActivity.class.getName(), Game.started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkBothSplashesFailAndTheGameStarts() {
        Game.online(false);
        SplashActivity splash = Game.splash(null).get();
        // Offline, the splash ad fails after 100 ms and the native splash load that follows fails
        // 100 ms later, so the game starts only after 200 ms in all.
        Game.idle(200);
        assertEquals(AppActivity.class.getName(), Game.started(splash));
    }

    /**
     * Leaves a splash showing the native splash. Offline, the splash ad fails within the first 100
     * ms; back online, the native load that follows fills within the next 100 ms.
     */
    private SplashActivity nativeSplash() {
        Game.online(false);
        SplashActivity splash = Game.splash(null).get();
        Game.idle(100);
        Game.online(true);
        Game.idle(100);
        return splash;
    }

    @Test
    public void nativeSplashCountsDownToTheGame() {
        SplashActivity splash = nativeSplash();
        assertEquals("Description YOUR_NATIVE_POS_ID", ((TextView) splash.findViewById(R.id.sp_desc)).getText().toString());
        assertEquals("Open YOUR_NATIVE_POS_ID", ((TextView) splash.findViewById(R.id.sp_button)).getText().toString());
        // The countdown starts at 5 s. The game has not started after 4.5 s and has started by 5.5
        // s, so the hand-over comes at about 5 s.
        assertEquals("5s", ((TextView) splash.findViewById(R.id.countDownView3)).getText().toString());
        Game.idle(4500);
        assertNull(Game.started(splash));
        Game.idle(1000);
        assertEquals(AppActivity.class.getName(), Game.started(splash));
    }

    @Test
    public void aClickOnTheCountdownSkipsToTheGame() {
        SplashActivity splash = nativeSplash();
        TextView countDown = splash.findViewById(R.id.countDownView3);
        // After 2 s of countdown, a click starts the game at once. The next 10 s show that the
        // countdown has stopped: its text does not change and the game is not started a second
        // time.
        Game.idle(2000);
        String left = countDown.getText().toString();
        countDown.performClick();
        assertEquals(AppActivity.class.getName(), Game.started(splash));
        Game.idle(10000);
        assertEquals(left, countDown.getText().toString());
        assertNull(Game.started(splash));
    }

    @Test
    public void theGameBackFromTheBackgroundShowsTheSplashAdAndGoesOn() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // Taking the game to the background and restarting it starts SplashActivity again, which
        // is the hot start.
        game.pause().stop().restart();
        Intent hotStart = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hotStart.getComponent().getClassName());

        // Unlike a cold start, the hot-start splash shows its ad and finishes without starting
        // AppActivity, and it leaves SplashActivity.isActivity false.
        ActivityController<SplashActivity> splash = Game.splash(hotStart);
        Game.idle(100);
        assertTrue(Game.events().contains("splash 11000"));
        assertTrue(splash.get().isFinishing());
        assertNull(Game.started(splash.get()));
        assertFalse(SplashActivity.isActivity);

        // back from the splash itself, after an ad click, during a video: no hot start
        splash.pause();
        // Three more stop-and-restart cycles follow, each under one condition that must not bring
        // the splash back; a single check after the last restart expects no started activity.
        game.start().resume().pause().stop();
        AppActivity.ActivityName = null;
        game.restart();
        game.start().resume().pause().stop();
        // A restart with playAd set starts no splash, and the restart itself sets playAd back to
        // false.
        SDKWrapper.getInstance().playAd = true;
        game.restart();
        assertFalse(SDKWrapper.getInstance().playAd);
        game.start().resume().pause().stop();
        SDKWrapper.getInstance().playVideo = true;
        game.restart();
        assertNull(Game.started(game.get()));
    }
}
