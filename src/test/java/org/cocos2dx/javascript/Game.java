/*
 * Holds what the Robolectric tests share. reset clears the program's static state, including the
 * private SDKWrapper singleton through reflection, and start builds and runs AppActivity. idle
 * moves the main looper's clock forward, and scripts and events read back from the log what
 * reached the engine and OpEvent. Every test calls reset first, because reset also records the
 * active network that online(true) restores.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.cocos2dx.javascript.oppoAD.SplashActivity;
import org.cocos2dx.javascript.utils.SharedInfoService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the program's state reset, the clock, the network, and what the game heard. */
final class Game {
    /**
     * The network that was active at reset; online(true) puts it back.
     */
    private static NetworkInfo network;

    static void reset() throws Exception {
        // mInstace is private, so reflection clears it and the next test does not inherit the old
        // wrapper.
        declared(SDKWrapper.class, "mInstace").set(null, null);
        SDKWrapper.mBannerAd = null;
        SDKWrapper.mInterstitialAd = null;
        SDKWrapper.mRewardVideoAd = null;
        AppActivity.gActivity = null;
        AppActivity.ActivityName = null;
        AppActivity.isLevelPage = false;
        SplashActivity.isActivity = false;
        RecordingService.calls.clear();
        ShadowLog.clear();
        network = connectivity().getActiveNetworkInfo();
        // The config server is refused at once unless a test starts one.
        System.setProperty("cfg.url", "https://localhost:1/cfg.json");
        // Run with -Dprint=true to stream the log to stdout.
        if (Boolean.getBoolean("print")) {
            ShadowLog.stream = System.out;
        }
    }

    static AppActivity start() {
        // setup drives create, start, post-create, resume and visible; the idle then runs the
        // tasks those steps posted.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(100);
        return game;
    }

    static void agree() {
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(true);
    }

    /** The splash screen launched with consent given, its permissions granted when asked. */
    static ActivityController<SplashActivity> splash(Intent intent) {
        agree();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Answers a request with code 100 as granted directly, as if the user had accepted.
        splash.get().onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    /** The next activity that the given one started (the permission request is not one). */
    static String started(Activity activity) {
        Intent intent;
        do {
            // getNextStartedActivity consumes each intent it returns, so the skipped intents are
            // dropped as well.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void idle(long ms) {
        // Moves the simulated clock forward by ms and runs every main-thread task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void online(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that reached the engine. */
    static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static List<String> events() {
        return logs("OpEvent");
    }

    /** Runs the main thread until the script reaches the engine; background threads answer meanwhile. */
    static void awaitScript(String script) throws InterruptedException {
        // Up to 100 rounds of 10 ms simulated and 50 ms real time, which gives about 1 s on the
        // looper and 5 s for background threads such as the HTTPS server.
        for (int i = 0; i < 100; i++) {
            idle(10);
            if (scripts().contains(script)) {
                return;
            }
            Thread.sleep(50);
        }
        fail(script + " never reached the engine; it got " + scripts());
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        return declared(target.getClass(), name).get(target);
    }

    private static Field declared(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
