package com.jt.hanyong.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jt.hanyong.Backend;
import com.jt.hanyong.R;
import com.jt.hanyong.http.responsebean.ColumnBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theVodPlayerPicksTheBestStreamOfTheVideoAndAFileAsItIs() throws Exception {
        String infos = "[{\"type\":225,\"isall\":0,\"url\":\"http://h/low.mp4\"},{\"type\":245,\"isall\":0,\"url\":\"http://h/high.mp4\"},"
                + "{\"type\":263,\"isall\":3,\"url\":\"http://h/vr.mp4\"}]";
        assertEquals("http://h/high.mp4", VideoPlayActivity.streamOf(infos, 0));
        assertEquals("http://h/vr.mp4", VideoPlayActivity.streamOf(infos, 3));
        assertEquals("/sdcard/download/a.mp4", VideoPlayActivity.streamOf("/sdcard/download/a.mp4", 0));
        assertNull(VideoPlayActivity.streamOf("[]", 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("PlayUrl", "[]").putExtra("desc", "雪山之巅");
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.error_text).getVisibility());
    }

    @Test
    public void theNewsPlayerShowsTheNewsOfItsVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPlayerActivity.class)
                .putExtra("newsid", 3).putExtra("newPlayUrl", "http://127.0.0.1/media/news3.mp4");
        final NewsPlayerActivity a = Robolectric.buildActivity(NewsPlayerActivity.class, intent).setup().get();
        Backend.waitUntil(() -> a.findViewById(R.id.tv_information_title) != null
                && "演唱会现场视频".equals(((TextView) a.findViewById(R.id.tv_information_title)).getText().toString()));
    }

    @Test
    public void theCoursePlayerShowsItsColumn() throws Exception {
        ColumnBean column = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"宇宙漫游\",\"url\":\"http://127.0.0.1/media/column1.mp4\","
                + "\"icon\":\"author1.png\",\"img1\":\"column1.png\",\"remark\":\"一课一颗星球\",\"username\":\"李老师\",\"appellation\":\"讲师\"}", ColumnBean.class);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionDetailsPlayerActivity.class)
                .putExtra("key_video_url", column.getUrl()).putExtra("data", column);
        SectionDetailsPlayerActivity a = Robolectric.buildActivity(SectionDetailsPlayerActivity.class, intent).setup().get();
        assertEquals("宇宙漫游", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
    }
}
