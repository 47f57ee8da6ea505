/*
 * An SDKClass that only appends each callback's name to the static calls list. A test can then
 * check which lifecycle calls the game forwarded to its services, and in what order. None of the
 * callbacks does anything else.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import org.cocos2dx.javascript.service.SDKClass;

import java.util.ArrayList;
import java.util.List;

/** The service that the tests' assets/project.json names: it records each call it gets. */
public class RecordingService implements SDKClass {
    /**
     * Static and never cleared in this class, so names from every instance build up in one list
     * until code outside this class empties it. onActivityResult and onNewIntent record only their
     * names, not their arguments.
     */
    static final List<String> calls = new ArrayList<>();

    @Override
    public void init(Context context) {
        calls.add("init");
    }

    @Override
    public void setGLSurfaceView(GLSurfaceView view) {
        calls.add("setGLSurfaceView");
    }

    @Override
    public void onResume() {
        calls.add("onResume");
    }

    @Override
    public void onPause() {
        calls.add("onPause");
    }

    @Override
    public void onDestroy() {
        calls.add("onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onRestart() {
        calls.add("onRestart");
    }

    @Override
    public void onStop() {
        calls.add("onStop");
    }

    @Override
    public void onBackPressed() {
        calls.add("onBackPressed");
    }

    @Override
    public void onStart() {
        calls.add("onStart");
    }
}
