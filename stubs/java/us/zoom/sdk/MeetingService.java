// Stand-in for the Zoom meeting service: keeps listeners but never sends events; joinMeeting answers ZoomSDK.ERROR_NOT_AVAILABLE.
package us.zoom.sdk;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService {
    private final CopyOnWriteArrayList<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, String password,
                           JoinMeetingOptions options) {
        return ZoomSDK.ERROR_NOT_AVAILABLE;
    }
}
