/*
 * Outcomes a request can report, from success to network or server failure.
 */
package app.state

enum class RequestState {
    STATE_UNKNOWN, STATE_SUCCESS, STATE_FAIL, STATE_NO_NET, STATE_SERVICE_ERROR
}
