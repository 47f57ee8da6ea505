/*
 * Acts as the consent gate before the splash. Each of the two links opens the page viewer with an
 * asset URL and a localized title. Agree stores consent and replaces this screen with
 * SplashActivity. Disagree only closes the screen, so the stored flag stays false and consent is
 * still missing next time.
 */
package org.cocos2dx.javascript.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

import org.cocos2dx.javascript.oppoAD.SplashActivity;
import org.cocos2dx.javascript.utils.SharedInfoService;

/**
 * The consent screen: the user agreement and the privacy policy open in ProActivity; agreeing is
 * saved and goes on to SplashActivity, disagreeing leaves without saving.
 */
public class ProtocolActivity extends Activity {
    private static final String USER_AGREEMENT_HTML = "file:///android_asset/user_agreement.html";
    private static final String PRIVACY_POLICY_HTML = "file:///android_asset/privacy_policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        findViewById(R.id.protocol_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(USER_AGREEMENT_HTML, getString(R.string.user_agreement));
            }
        });
        findViewById(R.id.protocol_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(PRIVACY_POLICY_HTML, getString(R.string.privacy_policy));
            }
        });
        findViewById(R.id.protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the splash starts; apply updates the in-memory preferences at once,
                // so the splash reads true even before the disk write ends.
                SharedInfoService.getInstance(ProtocolActivity.this).setIsAgreeProtocol(true);
                startActivity(new Intent(ProtocolActivity.this, SplashActivity.class));
                // Finished so that Back from the splash does not return to this screen.
                finish();
            }
        });
        findViewById(R.id.protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPage(String html, String title) {
        Intent intent = new Intent(ProtocolActivity.this, ProActivity.class);
        // The page and its heading travel as the extras html and title.
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
