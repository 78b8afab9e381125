/*
 * Checks that the package's launcher intent opens Main2Activity under VrApplication, and that the
 * started screen shows a drawer of the backend's video types and one bottom-bar child per pager
 * page. A new backend is started before each test and stopped after it.
 */
package com.jt.hanyong.main.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;
import com.jt.hanyong.http.responsebean.VideoTypeBean;
import com.jt.hanyong.ui.BottomBar;
import com.jt.hanyong.ui.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server; the @After method stops it, so the field must be set
        // before any test body runs.
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void appStartsFromItsLauncherIntoMain2Activity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jt.hanyong");
        // The manifest's launcher entry must name Main2Activity; a different launcher fails here,
        // before any UI is built.
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof VrApplication);

        // setup() takes the activity through create, start and resume with the launcher intent.
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();

        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        final ListView drawer = (ListView) activity.findViewById(R.id.lv_drawer);
        // the drawer lists the video types that came from the backend
        Backend.waitUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                // The drawer's adapter is polled rather than read at once, so the test waits for
                // it to be set instead of failing on a null.
                return drawer.getAdapter() != null;
            }
        });
        // Three types are expected, and index 1 is the second entry in the order they are listed.
        assertEquals(3, drawer.getAdapter().getCount());
        assertEquals("纪录片", ((VideoTypeBean.ResultBean) drawer.getAdapter().getItem(1)).getName());
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.vp_main2);
        BottomBar bar = (BottomBar) activity.findViewById(R.id.main2_bottom_bar);
        // Each tab must map to a page, so a mismatch between page count and bar children fails
        // here.
        assertEquals(pager.getAdapter().getCount(), bar.getChildCount());
    }
}
