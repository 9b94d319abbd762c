package app.crypto

/** Body of the backend's pay answer (ApiService.pay). */
class PayResult {
    /**
     * Stays false when the answer leaves the field out.
     */
    var paid: Boolean = false
}
