/*
 * Runs AppActivity against a local HTTPS server whose reply each test sets, and checks which
 * oppoInit code, NavH and banner values the game hears. setUp builds the server once with a
 * freshly generated self-signed key and makes that key the default trust for HttpsURLConnection.
 * startOn resets the program, points cfg.url at the server, sets the reply, starts the game and
 * waits for the expected script. config is volatile because the server thread reads it while the
 * test thread writes it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The remote config, served over HTTPS on this machine, and what the game is told of it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConfigTest {
    /**
     * The windows are format templates: %s becomes a key prefix and %<s reuses it for the end key,
     * so String.format(NOW, "crazyAds") gives crazyAdsStartTime and crazyAdsEndTime. NOW runs from
     * one hour back to one hour ahead, PAST from two hours back to one hour back; both are fixed
     * when the class loads.
     */
    private static final String NOW = window(-3600000, 3600000);
    private static final String PAST = window(-7200000, -3600000);
    private static HttpsServer server;
    private static volatile String config;

    private static String window(long from, long to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        return "\"%sStartTime\": \"" + format.format(new Date(now + from)) + "\", \"%<sEndTime\": \"" + format.format(new Date(now + to)) + "\"";
    }

    /** A config for another app version; the city is the one the app assumes, 北京. */
    private static String config(String blackCity, String adsBlackCity, boolean noPrivacy, String noPrivacyWindow, boolean crazy) {
        // The city lists are pasted in raw, so callers pass quoted names, or an empty string for
        // an empty array; each boolean toggle is written as 1 or 0.
        return "{\"ignoreVersion\": \"0.9\", \"bannerRefreshTime\": 30, \"blackCity\": [" + blackCity + "], \"adsBlackCity\": [" + adsBlackCity + "], "
                + "\"noPrivacyToogle\": " + (noPrivacy ? 1 : 0) + ", " + String.format(noPrivacyWindow, "noPrivacy") + ", "
                + "\"crazyAdsToogle\": " + (crazy ? 1 : 0) + ", " + String.format(NOW, "crazyAds") + ", "
                + "\"crazyAdsXRandPos\": 0, \"crazyAdsXDelayTime\": 1.5, \"crazyAdsCpAdsXScaleRate\": 1.5}";
    }

    @Before
    public void setUp() throws Exception {
        // Kept in a static field so every test in the class shares one server and one key.
        if (server == null) {
            char[] password = "changeit".toCharArray();
            File store = File.createTempFile("cfg", ".p12");
            // createTempFile leaves an empty file, which keytool would try to read as a keystore;
            // deleting it lets keytool create a new store.
            store.delete();
            // The SAN entry for localhost lets the URL's host name pass HTTPS host checking; the
            // key is valid for two days.
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                    "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "cfg", "-keyalg", "RSA",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2").inheritIO().start().waitFor();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The same store serves as both key and trust material, so the client accepts exactly
            // this self-signed certificate.
            trust.init(keyStore);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            // Applies to the whole JVM, for every HttpsURLConnection opened afterwards.
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

            // Port 0 takes any free port on the loopback address; startOn reads the chosen port
            // back.
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/cfg.json", exchange -> {
                byte[] body = config == null ? new byte[0] : config.getBytes(StandardCharsets.UTF_8);
                // With no config the reply is 404 with length -1, meaning no body; otherwise it is
                // 200 with the body's exact byte length.
                exchange.sendResponseHeaders(config == null ? 404 : 200, config == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
    }

    /** Starts the game on the config that the server gives (none: 404) and waits for the script. */
    private AppActivity startOn(String json, String last) throws Exception {
        Game.reset();
        // Set after Game.reset, which points cfg.url at a port that refuses connections.
        System.setProperty("cfg.url", "https://localhost:" + server.getAddress().getPort() + "/cfg.json");
        config = json;
        AppActivity game = Game.start();
        Game.awaitScript(last);
        return game;
    }

    private static boolean told(String name) {
        for (String script : Game.scripts()) {
            // Matches on the name only; the number is not checked.
            if (script.startsWith("JSFunNumber('" + name + "', ")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSameVersionTellsTheGame3() throws Exception {
        // bannerRefreshTime 20 must arrive as bannerRef 20000, so seconds are multiplied by 1000.
        startOn("{\"ignoreVersion\": \"1.0.0\", \"bannerRefreshTime\": 20}", "JSFun('oppoInit', 3)");
        assertTrue(told("NavH") && told("BanH"));
        assertEquals(20000, SDKWrapper.getInstance().bannerRef);
    }

    @Test
    public void theCityAndTheNoPrivacyWindowDecideWhatTheGameIsTold() throws Exception {
        // With the assumed city on blackCity, the game gets code 1 and afterwards NavH.
        startOn(config("\"上海\", \"北京\"", "", false, PAST, false), "JSFun('oppoInit', 1)");
        Game.awaitScript("JSFunNumber('NavH', " + navH() + ")");

        // Inside an open noPrivacy window the game gets NavH and no oppoInit at all.
        startOn(config("", "", true, NOW, false), "JSFunNumber('NavH', " + navH() + ")");
        assertFalse(Game.scripts().toString().contains("oppoInit"));

        // The same toggle with a closed window gives 2, and so does a blacklist that lacks the
        // assumed city.
        startOn(config("", "", true, PAST, false), "JSFun('oppoInit', 2)");
        startOn(config("\"上海\"", "", false, NOW, false), "JSFun('oppoInit', 2)");
    }

    private static float navH() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // 215 dp in pixels over the screen height in pixels; at density 2 and 1920 px that is 430
        // / 1920, about 0.224.
        return 215 * metrics.density / metrics.heightPixels;
    }

    @Test
    public void crazyModeMovesTheBannersAndDelaysTheNativeCloseButton() throws Exception {
        // Crazy mode is on and inside NOW, and the noPrivacy window is closed.
        AppActivity game = startOn(config("", "", false, PAST, true), "JSFun('oppoInit', 2)");
        Game.idle(100);
        assertTrue(SDKWrapper.getInstance().isCrazyAds);
        assertFalse(told("NavH"));
        float density = game.getResources().getDisplayMetrics().density;
        // 20 dp rounded to pixels plus 25; at density 2 that is 25 + 40 = 65.
        assertEquals(25 + (int) (20 * density + 0.5f), ((FrameLayout.LayoutParams) game.findViewById(R.id.re2).getLayoutParams()).topMargin);
        assertEquals(60, ((FrameLayout.LayoutParams) game.findViewById(R.id.re2_big).getLayoutParams()).topMargin);

        AppActivity.showNativeAd(0);
        assertEquals(View.GONE, game.findViewById(R.id.close_iv_right_btn).getVisibility());
        // 1600 ms is past the 1.5 set as crazyAdsXDelayTime, so the close button must have
        // appeared.
        Game.idle(1600);
        assertEquals(View.VISIBLE, game.findViewById(R.id.close_iv_right_btn).getVisibility());

        // Putting the assumed city on adsBlackCity turns crazy mode off and brings NavH back.
        startOn(config("", "\"北京\"", false, PAST, true), "JSFun('oppoInit', 2)");
        Game.awaitScript("JSFunNumber('NavH', " + navH() + ")");
        assertFalse(SDKWrapper.getInstance().isCrazyAds);
    }

    @Test
    public void aFailedFetchTellsTheGame4() throws Exception {
        // No config makes the server answer 404, and the game gets 4.
        startOn(null, "JSFun('oppoInit', 4)");
    }
}
