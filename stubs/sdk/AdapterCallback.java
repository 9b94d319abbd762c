package sdk;

/** Stand-in for the ad SDK's adapter type of this name (no registry serves it); the app only passes it on. */
public interface AdapterCallback {
}
