package com.dorvalio.pushinfosession.ntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.snail.pushinfo.PushInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushInfoUtilTest {

    @Test
    public void pushedInfoIsStoredUntilTheSenderConfirmsIt() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> info = new HashMap<>();
        info.put("event", "play");
        info.put("vid", "101");
        assertTrue(PushInfoUtil.getInstance(context).pushInfo(info));

        pushInfoDB db = new pushInfoDB();
        db.init(context);
        List<pushInfoDB.pushInfoWithRecordTime> stored = db.getAllPushInfo();
        assertEquals(1, stored.size());
        assertEquals(info, stored.get(0).pushInfo);
        PushInfoUtil.getInstance(context).unInit();
    }
}
