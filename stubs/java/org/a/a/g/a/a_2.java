// Obfuscated name of the FileDownloader library's empty status-listener adapter (OnSimpleFileDownloadStatusListener).
package org.a.a.g.a;

import org.a.a.f_2;
import org.a.a.g.f;

public class a_2 implements f {
    @Override
    public void a(f_2 task, int retryTimes) {
    }

    @Override
    public void a(f_2 task) {
    }

    @Override
    public void b(f_2 task) {
    }

    @Override
    public void c(f_2 task) {
    }

    @Override
    public void a(f_2 task, float speed, long remainingSeconds) {
    }

    @Override
    public void d(f_2 task) {
    }

    @Override
    public void e(f_2 task) {
    }

    @Override
    public void a(String url, f_2 task, org.a.a.g.f.a_2 reason) {
    }
}
