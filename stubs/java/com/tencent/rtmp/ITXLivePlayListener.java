// Stand-in for the Tencent LiteAV player listener interface (the app implements it; the stand-in player never calls it).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
