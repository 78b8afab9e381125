package com.jt.hanyong.main.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jt.hanyong.Backend;
import com.jt.hanyong.http.ApiUrls;
import com.jt.hanyong.model.DownloadAppInfo;
import com.jt.hanyong.model.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static DownloadAppInfo app(String id) {
        DownloadAppInfo app = new DownloadAppInfo();
        app.id = id;
        app.url = ApiUrls.BASE_URL + "images/" + id + ".apk";
        return app;
    }

    @Test
    public void downloadsWriteTheirFilesAndReportProgress() throws Exception {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        DownloadManager manager = DownloadManager.getInstance();
        manager.addListener(new DownloadManager.DownloadListener() {
            @Override
            public void onStateChanged(DownloadInfo info) {
                events.add(info.id + ":" + info.state);
            }

            @Override
            public void onProgress(DownloadInfo info) {
                events.add(info.id + ":" + info.progress + "%");
            }
        });
        DownloadAppInfo first = app("game7");
        DownloadAppInfo second = app("game8");
        manager.startDownload(first, false);
        Backend.waitUntil(() -> events.contains("game7:" + DownloadManager.STATE_FINISHED));
        manager.startDownload(second, false);
        Backend.waitUntil(() -> events.contains("game8:" + DownloadManager.STATE_FINISHED));
        assertTrue(events.indexOf("game7:" + DownloadManager.STATE_WAITING) < events.indexOf("game7:100%"));
        assertTrue(events.indexOf("game7:100%") < events.indexOf("game8:" + DownloadManager.STATE_WAITING));
        assertTrue(new File(manager.getDownloadInfo(first).savePath).length() > 0);
        assertTrue(new File(manager.getDownloadInfo(second).savePath).length() > 0);
    }
}
