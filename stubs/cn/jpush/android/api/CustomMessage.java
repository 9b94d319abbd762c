package cn.jpush.android.api;

/** Stand-in for the JPush SDK (no registry serves it): a custom (pass-through) message; extra is its extras as JSON. */
public class CustomMessage {
    public String message;
    public String title;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', title='" + title + "', extra='" + extra + "'}";
    }
}
