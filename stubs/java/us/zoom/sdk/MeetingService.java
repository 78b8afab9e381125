// Stand-in for the Zoom meeting service: there is no meeting engine here, so a meeting (the app
// starts its meetings by joining them too) can't be held. joinMeeting takes the request (0) and then
// reports to the registered listeners, on the main thread, that connecting failed with
// MEETING_ERROR_CLIENT_INCOMPATIBLE: this client can take part in no meeting.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService {
    /** MeetingEvent.MEETING_CONNECT_FAILED */
    static final int MEETING_CONNECT_FAILED = 3;
    /** MeetingError.MEETING_ERROR_CLIENT_INCOMPATIBLE */
    static final int MEETING_ERROR_CLIENT_INCOMPATIBLE = 4;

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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MeetingServiceListener listener : listeners) {
                    listener.onMeetingEvent(MEETING_CONNECT_FAILED, MEETING_ERROR_CLIENT_INCOMPATIBLE, 0);
                }
            }
        });
        return 0;
    }
}
