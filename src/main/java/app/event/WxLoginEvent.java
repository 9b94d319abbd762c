package app.event;

/**
 * Sign-in result: 0 signed in, -1 failed, 1 signed out or account cancelled, 2 WeChat bound.
 */
public class WxLoginEvent {

    /**
     * Expected to be 0, -1, 1 or 2; other values are not rejected here.
     */
    public final int type;

    public WxLoginEvent(int type) {
        this.type = type;
    }
}
