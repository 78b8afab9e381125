package com.github.jdsjlzx.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeakHandlerTest {

    @Test
    public void postedRunnablesRunUnlessRemoved() {
        final List<String> ran = new ArrayList<>();
        WeakHandler handler = new WeakHandler();
        Runnable first = () -> ran.add("first");
        Runnable second = () -> ran.add("second");
        handler.postDelayed(first, 100);
        handler.postDelayed(second, 200);
        handler.removeCallbacks(second);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, ran.size());
        assertEquals("first", ran.get(0));
    }
}
