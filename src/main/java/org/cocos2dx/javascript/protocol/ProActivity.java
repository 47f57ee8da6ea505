/*
 * Shows a titled page in a WebView. onCreate reads the "html" and "title" extras from the starting
 * Intent, and initView sets the title text and loads the html value into a WebView it creates and
 * adds to web_view_container. The image button closes the screen, and onDestroy detaches the
 * WebView from its container before destroying it.
 */
package org.cocos2dx.javascript.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sihai.hechengwangzhe2048.nearme.gamecenter.R;

public class ProActivity extends Activity {

    private WebView web_view;
    private FrameLayout web_view_container;

    // 显示WebView
    private void initView(String html,String title) {

        TextView textView = findViewById(R.id.text_privacy_title);
        textView.setText(title);

        web_view_container = findViewById(R.id.web_view_container);
        // The WebView is created from the application context and added in code rather than
        // inflated, so onDestroy has to detach and destroy it itself.
        web_view = new WebView(getApplicationContext());
        //新建一个布局参数
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(layoutParams);
        //处理网页内部跳转，而不是打开浏览器
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        // Hardware layers are used from API 19; older versions render the container in software.
        if(Build.VERSION.SDK_INT >= 19){
            //开启硬件加速
            web_view_container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else{
            web_view_container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The html extra goes to loadUrl, so it is treated as a URL, not as markup.
        web_view.loadUrl(html);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_terms);

        ImageButton imageButton = findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProActivity.this.finish();
            }
        });


        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        // Both extras are read without checks, and initView receives whatever strings the caller
        // supplied.
        String html = bundle.getString("html");
        String title = bundle.getString("title");

        initView(html,title);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent first and then destroyed, after the activity's
        // own cleanup.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
