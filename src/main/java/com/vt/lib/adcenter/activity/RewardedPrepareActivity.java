/*
 * Shows a screen with a close button and starts a countdown whose length comes from
 * CenterManager's appOpenNativeLimit, read once in onCreate. The intent's "type" extra is stored
 * in adType, and 0 is used when the extra is absent.
 */
package com.vt.lib.adcenter.activity;

import ad.center.CenterManager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.CloseClickListener;
import base.BaseActivity;
import com.vt.lib.adcenter.R;
import timer.CountDownTimerAdapter;

public class RewardedPrepareActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    public TextView closeButton;
    public CountDownTimerAdapter countDownTimer;
    public int adType = DEFAULT_TYPE;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_prepare);
        adType = getIntent().getIntExtra("type", DEFAULT_TYPE);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new CloseClickListener(this, 1));
        // The limit is multiplied by 1000 to give the timer length, e.g. 5 gives 5000.
        long millisInFuture = CenterManager.getInstance().appOpenNativeLimit * 1000L;
        countDownTimer = new CountDownTimerAdapter(this, millisInFuture);
        countDownTimer.start();

    }

    /**
     * The body is empty and calls no super, so the back key does not leave this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
