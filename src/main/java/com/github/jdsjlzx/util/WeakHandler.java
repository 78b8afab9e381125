/*
 * Wraps an Android Handler so that posted runnables are kept alive only through this object and
 * not through the message queue. Each posted runnable gets a node in a doubly linked list hanging
 * off head; the node holds the runnable strongly, while the queue gets a WeakRunnable that points
 * to both the node and the runnable weakly. Once the WeakHandler is unreachable, its list and
 * runnables can be collected, and any queued WeakRunnable then does nothing. The inner Handler
 * also refers back to this object only weakly. Messages go to the callback if one was given,
 * otherwise to dispatchMessage. One lock guards every node of the list.
 */
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
    private final Handler.Callback callback;
    /**
     * Shared with every node so all list changes for this handler are serialized.
     */
    private Lock lock = new ReentrantLock();
    private final CallbackHandler handler;
    @VisibleForTesting
    final RunnableNode head = new RunnableNode(lock, null);

    public WeakHandler() {
        this.callback = null;
        this.handler = new CallbackHandler(this);
    }

    public WeakHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        this.handler = new CallbackHandler(this);
    }

    public WeakHandler(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new CallbackHandler(this, looper);
    }

    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        this.handler = new CallbackHandler(this, looper);
    }

    /**
     * Does nothing here, so messages are dropped unless a callback was supplied or a subclass
     * overrides this.
     */
    public void dispatchMessage(@NonNull Message msg) {
    }

    public final boolean post(@NonNull Runnable r) {
        // The queue receives only the weak wrapper; the node made in wrapRunnable keeps r alive.
        return this.handler.post(this.wrapRunnable(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return this.handler.postAtTime(this.wrapRunnable(r), uptimeMillis);
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return this.handler.postAtTime(this.wrapRunnable(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return this.handler.postDelayed(this.wrapRunnable(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return this.handler.postAtFrontOfQueue(this.wrapRunnable(r));
    }

    public final void removeCallbacks(Runnable r) {
        // Matches by identity, so only a runnable posted through this handler is found; one that
        // already ran or was never posted gives null and nothing is removed.
        WeakRunnable runnable = this.head.removeRunnable(r);
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }

    }

    public final void removeCallbacks(Runnable r, Object token) {
        WeakRunnable runnable = this.head.removeRunnable(r);
        if (runnable != null) {
            this.handler.removeCallbacks(runnable, token);
        }

    }

    public final boolean sendMessage(Message msg) {
        // Messages are passed through unwrapped; only runnables get the weak treatment.
        return this.handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return this.handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return this.handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return this.handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        this.handler.removeMessages(what, object);
    }

    public final void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return this.handler.hasMessages(what, object);
    }

    public final Message obtainMessage() {
        return this.handler.obtainMessage();
    }

    public final Message obtainMessage(int what) {
        return this.handler.obtainMessage(what);
    }

    public final Message obtainMessage(int what, Object obj) {
        return this.handler.obtainMessage(what, obj);
    }

    public final Message obtainMessage(int what, int arg1, int arg2) {
        return this.handler.obtainMessage(what, arg1, arg2);
    }

    public final Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return this.handler.obtainMessage(what, arg1, arg2, obj);
    }

    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    private WeakRunnable wrapRunnable(@NonNull Runnable r) {
        // Checked explicitly because the annotation alone does not stop a null at run time.
        if (r == null) {
            throw new NullPointerException("Runnable can\'t be null");
        } else {
            RunnableNode hardRef = new RunnableNode(lock, r);
            // Linking the node into head's list is what keeps the runnable reachable while it
            // waits in the queue.
            this.head.addFirst(hardRef);
            return hardRef.weakRunnable;
        }
    }

    private static final class RunnableNode {
        @NonNull
        final WeakRunnable weakRunnable;
        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @Nullable
        RunnableNode next;
        @Nullable
        RunnableNode prev;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper points back to this node weakly, so the queue's reference to the wrapper
            // does not keep the node alive.
            this.weakRunnable = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Unlinks this node from its neighbours; clearing prev and next makes a second call
         * harmless.
         */
        public WeakRunnable remove() {
            this.lock.lock();

            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }

                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }

            return this.weakRunnable;
        }

        /**
         * Inserts hardRef directly after this node, e.g. head<->A becomes head<->B<->A after
         * addFirst(B).
         */
        public void addFirst(@NonNull RunnableNode hardRef) {
            this.lock.lock();

            try {
                if (this.next != null) {
                    this.next.prev = hardRef;
                }

                hardRef.next = this.next;
                this.next = hardRef;
                hardRef.prev = this;
            } finally {
                this.lock.unlock();
            }

        }

        @Nullable
        public WeakRunnable removeRunnable(Runnable runnable) {
            this.lock.lock();

            try {
                RunnableNode node;
                // Walks from the newest node, so if the same runnable was posted more than once,
                // the most recent post is the one found.
                for (node = this.next; node != null && node.runnable != runnable; node = node.next) {
                }

                if (node != null) {
                    // node.remove takes the same lock again while it is held here, which works
                    // because the lock is a ReentrantLock.
                    WeakRunnable removed = node.remove();
                    return removed;
                } else {
                    return null;
                }
            } finally {
                this.lock.unlock();
            }
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = this.runnableRef.get();
            RunnableNode action = this.nodeRef.get();
            if (action != null) {
                // Unlinking before running lets the node and runnable be collected once this run
                // finishes.
                action.remove();
            }

            // A collected runnable means its WeakHandler is gone, so nothing runs.
            if (runnable != null) {
                runnable.run();
            }

        }
    }

    /**
     * Static, so it holds no hidden reference to the outer WeakHandler; the weak outerRef is its
     * only link back.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<WeakHandler> outerRef;

        /**
         * Without a looper argument the Handler binds to the current thread's Looper.
         */
        CallbackHandler(WeakHandler outer) {
            this.outerRef = new WeakReference<>(outer);
        }

        CallbackHandler(WeakHandler outer, Looper looper) {
            super(looper);
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            WeakHandler outer = this.outerRef.get();
            // If the WeakHandler has been collected, the message is silently dropped.
            if (outer != null) {
                if (outer.callback != null) {
                    outer.callback.handleMessage(msg);
                } else {
                    outer.dispatchMessage(msg);
                }
            }

        }
    }
}
