/*
 * Counts down on the main looper. startCountDown queues one tick a second, and each tick lowers
 * the shown number by one and writes it as, for example, 5s. When the number reaches zero the
 * listener is called once and no further tick is queued.
 */
package org.cocos2dx.javascript.oppoAD;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left of the native splash and counts them down, one a second; at 0 it tells
 * its listener. Stopping it tells nobody.
 */
public class CountDownView extends TextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeconds;
    private OnCountDownFinishListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // From setCountdownTime(3), the ticks show 2s, 1s and 0s at 1, 2 and 3 seconds; the
            // third tick calls the listener instead of reposting.
            setCountdownTime(mSeconds - 1);
            if (mSeconds > 0) {
                mHandler.postDelayed(this, 1000);
            } else if (mListener != null) {
                mListener.countDownFinished();
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int seconds) {
        mSeconds = seconds;
        setText(seconds + "s");
    }

    public void startCountDown() {
        // Drops any queued tick first, so calling start twice does not produce two ticks a second.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}
