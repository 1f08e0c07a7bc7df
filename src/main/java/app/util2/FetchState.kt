/*
 * Fetch states are passed around as QrUtils values, for example as the source of an ErrorDetails.
 * VerifyViewModel reads Retrying and Refreshing as an invalid code and any other state as a
 * general failure.
 */
package app.util2

/**
 * Each nested state is a stateless singleton, so reference comparison or type checks tell
 * states apart.
 */
sealed class FetchState : QrUtils() {
    object Aborted : FetchState()
    object Accepted : FetchState()
    object Cancelled : FetchState()
    object Empty : FetchState()
    object Failed : FetchState()
    object Halted : FetchState()
    object Idle : FetchState()
    object Invalid : FetchState()
    object Joined : FetchState()
    object Killed : FetchState()
    object Loading : FetchState()
    object Locked : FetchState()
    /**
     * NoNetwork and Offline are separate objects, so a check for one never matches the other.
     */
    object NoNetwork : FetchState()
    object Offline : FetchState()
    object Paused : FetchState()
    object Pending : FetchState()
    object Refreshing : FetchState()
    object Refused : FetchState()
    object Rejected : FetchState()
    object Retrying : FetchState()
    object Stopped : FetchState()
    object Timeout : FetchState()
}
