/*
 * Lets each loaded service follow the activity: every method mirrors the activity callback of the
 * same name. In the tests, RecordingService implements this interface and logs the calls in the
 * order they arrive.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

/**
 * A service that the game's build names in assets/project.json: SDKWrapper loads each one and
 * hands it the game's view and every lifecycle call of AppActivity.
 */
public interface SDKClass {
    void init(Context context);

    void setGLSurfaceView(GLSurfaceView view);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onBackPressed();

    void onStart();
}
