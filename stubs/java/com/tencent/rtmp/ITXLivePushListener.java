// Stand-in for the Tencent LiteAV pusher listener interface (the app implements it; the stand-in pusher reports its failure to it).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
