package app.crypto

/** Body of the backend's pay answer (ApiService.pay). */
class ViewState {
    var paid: Boolean = false
}
