package com.jt.hanyong.main.living.gift;

import android.widget.ImageView;

import com.bumptech.glide.b.a_2;
import com.bumptech.glide.f.b.e;
import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.load.resource.b.b_2;
import com.jt.hanyong.http.responsebean.MessageBean;
import com.jt.hanyong.utils.ToastUtils2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide single instance that shows gift images from the current message list.
 */
public class GiftAnimator {

    private static GiftAnimator instance;
    private List<MessageBean> messages;
    int totalDuration;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized GiftAnimator getInstance() {
        if (instance == null) {
            instance = new GiftAnimator();
        }
        return instance;
    }

    /**
     * Shows only the first message's gift picture. Returns that message, or null when the list is
     * null or empty.
     */
    public MessageBean showGift(final ImageView view) {
        MessageBean data = null;
        if (messages != null && messages.size() > 0) {

            l.c(ToastUtils2.getAppContext()).a(messages.get(0).getGiftPic()).a(c_2.SOURCE).a(new f<String, b_2>() {
                @Override
                public boolean a(Exception e, String model, m<b_2> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean a(b_2 resource, String model, m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    com.bumptech.glide.load.resource.d.b_2 gifDrawable = (com.bumptech.glide.load.resource.d.b_2) resource;
                    a_2 decoder = gifDrawable.c();
                    // Sum the delays of all frames to get the animation length
                    for (int i = 0; i < gifDrawable.f(); i++) {
                        totalDuration += decoder.a(i);
                    }
                    GiftAnimator.this.scheduleHide(totalDuration);
                    return false;
                }
            }).b(new e(view, 1));

            // The list is never changed here. Repeated calls return the same first message until
            // setMessages supplies another list.
            data = messages.get(0);
        }
        return data;
    }

    private void scheduleHide(int delay) {
        TimerTask delayTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        Timer delayTimer = new Timer();
        // delay is taken in milliseconds.
        delayTimer.schedule(delayTask, delay);
    }

    /**
     * Stored by reference. Later changes the caller makes to the list are seen by showGift.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }
}
