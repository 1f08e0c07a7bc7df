package app.util2

/**
 * Base for the singleton result states; each subtype is one shared object.
 */
sealed class ResultState : QrUtils() {
    /**
     * Equality is identity; every exhaustive when over ResultState must handle a new subtype.
     */
    object Accepted : ResultState()
    object Cancelled : ResultState()
    object Completed : ResultState()
    object Conflict : ResultState()
    object Forbidden : ResultState()
    object Loading : ResultState()
    object Paused : ResultState()
    object Rejected : ResultState()
    object Terminated : ResultState()
    object Unavailable : ResultState()
    object Unspecified : ResultState()
    object Waiting : ResultState()
}
