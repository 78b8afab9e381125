package com.jt.hanyong.main.home.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.valnetro.multifiledownloader.DownloadInfo;
import com.github.valnetro.multifiledownloader.database.DownloadDao;
import com.jt.hanyong.R;
import com.jt.hanyong.db.VodDao;
import com.jt.hanyong.db.entity.DownloadVod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The cached videos (MyVodActivity) and editing the downloads (MyDownloadActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyVodActivityTest {

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        f.createNewFile();
        return f;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cachedVideosPlayAndAreAllClearedAfterConfirming() throws Exception {
        VodDao dao = new VodDao();
        for (int i = 1; i <= 2; i++) {
            DownloadVod vod = new DownloadVod();
            vod.setVid("10" + i);
            vod.setDesc(i == 1 ? "雪山之巅" : "深海潜游");
            vod.setVodurl(file("vod" + i + ".mp4").getPath());
            vod.setIsall("1");
            dao.saveVod(vod);
        }
        MyVodActivity a = Robolectric.buildActivity(MyVodActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_vod_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_vod_list).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertTrue(play.getStringExtra("PlayUrl").endsWith("vod2.mp4"));
        assertEquals(1, play.getIntExtra("plear_mode", -1));

        a.findViewById(R.id.tv_vod_delete).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.common_confirm)));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "vod1.mp4").exists());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MyVodActivity.class).setup().get()
                .findViewById(R.id.img_activity_vod_bg).getVisibility());
    }

    @Test
    public void downloadsSelectedAllInEditModeAreDeleted() throws Exception {
        // the download records live in one database file for the whole test run
        for (DownloadInfo old : DownloadDao.queryAll(RuntimeEnvironment.getApplication())) {
            DownloadDao.deleteById(RuntimeEnvironment.getApplication(), old.id);
        }
        for (int i = 1; i <= 2; i++) {
            DownloadInfo info = new DownloadInfo();
            info.id = "d" + i;
            info.appName = i == 1 ? "雪山之巅" : "深海潜游";
            info.url = "http://127.0.0.1/media/d" + i + ".mp4";
            info.path = file("d" + i + ".mp4").getPath();
            info.downloadState = 4;
            info.isall = "0";
            DownloadDao.insertDownload(RuntimeEnvironment.getApplication(), info);
        }
        MyDownloadActivity a = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        a.findViewById(R.id.tv_vod_bian).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history_choice).getVisibility());
        a.findViewById(R.id.btn_all).performClick();
        shadowOf(list).populateItems();
        a.findViewById(R.id.btn_delete).performClick();
        shadowOf(list).populateItems();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DownloadDao.queryAll(RuntimeEnvironment.getApplication()).size());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "d1.mp4").exists());
    }
}
