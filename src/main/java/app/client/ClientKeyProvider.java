/*
 * Supplies the client key that ClientConfig reads at construction.
 */
package app.client;

public interface ClientKeyProvider {
    String getClientKey();
}
