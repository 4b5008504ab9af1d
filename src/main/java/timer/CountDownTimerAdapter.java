/*
 * Ticks every 1000 ms; each tick writes the whole seconds left on the close button, and the finish
 * closes the activity.
 */
package timer;

import android.os.CountDownTimer;

import com.vt.lib.adcenter.activity.RewardedPrepareActivity;

/** Counts the prepare screen down: the seconds left show on the close button, then it closes. */
public final class CountDownTimerAdapter extends CountDownTimer {
    public final RewardedPrepareActivity activity;

    public CountDownTimerAdapter(RewardedPrepareActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, e.g. 4999 ms left shows "4".
        activity.closeButton.setText(String.valueOf(millisUntilFinished / 1000L));
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
