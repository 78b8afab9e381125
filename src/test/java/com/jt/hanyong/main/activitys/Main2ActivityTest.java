package com.jt.hanyong.main.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.ui.BottomBar;
import com.jt.hanyong.ui.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void appStartsFromItsLauncherIntoMain2Activity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jt.hanyong");
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof VrApplication);

        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();

        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(activity.findViewById(R.id.lv_drawer) instanceof ListView);
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.vp_main2);
        BottomBar bar = (BottomBar) activity.findViewById(R.id.main2_bottom_bar);
        assertEquals(pager.getAdapter().getCount(), bar.getChildCount());
    }
}
