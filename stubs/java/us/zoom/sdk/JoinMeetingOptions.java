// Stand-in for the Zoom join-meeting options: the public fields the app sets.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_driving_mode;
    public boolean no_invite;
    public String custom_meeting_id;
}
