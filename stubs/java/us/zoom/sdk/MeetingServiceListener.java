// Stand-in for the Zoom meeting-event listener interface (implemented by the app; the stand-in service reports its failed meetings to it).
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode);
}
