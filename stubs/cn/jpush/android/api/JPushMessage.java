package cn.jpush.android.api;

/** Stand-in for the JPush SDK (no registry serves it): a callback argument the app only logs or passes on. */
public class JPushMessage {
}
