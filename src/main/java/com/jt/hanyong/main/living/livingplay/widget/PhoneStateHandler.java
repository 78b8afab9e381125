package com.jt.hanyong.main.living.livingplay.widget;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePusher;

/**
 * Pauses the push while a call rings or is held, and resumes it when the call ends.
 */
public class PhoneStateHandler extends PhoneStateListener {
    private final TXLivePusher pusher;

    public PhoneStateHandler(TXLivePusher pusher) {
        this.pusher = pusher;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            pusher.resumePusher();
        } else {
            pusher.pausePusher();
        }
    }
}
