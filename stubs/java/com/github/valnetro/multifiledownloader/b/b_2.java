// Obfuscated name of the multifiledownloader library's DownloadObservable.getInstance: hands on to the copied observable.DownloadObservable.
package com.github.valnetro.multifiledownloader.b;

import com.github.valnetro.multifiledownloader.observable.DownloadObservable;

public class b_2 {
    public static DownloadObservable a() {
        return DownloadObservable.getInstance();
    }
}
