package errors

import app.util2.FetchState
import app.util2.QrUtils

/**
 * Error sources for the order calls that the server rejects with a body code: -400, -20, -16,
 * -15, -14 and 1 each have their own source, any other rejection is BadRequest. They are the
 * FetchState sources the view models tell apart (the pickup-delivery repository uses the same).
 */
object ApiError {
    /**
     * Two fields must not share a FetchState, or the view models could not tell those codes apart.
     */
    @JvmField val BadRequest: QrUtils = FetchState.Halted
    @JvmField val CodeMinus14: QrUtils = FetchState.Cancelled
    @JvmField val CodeMinus15: QrUtils = FetchState.NoNetwork
    @JvmField val CodeMinus16: QrUtils = FetchState.Empty
    @JvmField val CodeMinus20: QrUtils = FetchState.Failed
    @JvmField val CodeMinus400: QrUtils = FetchState.Aborted
    @JvmField val CodeOne: QrUtils = FetchState.Pending
}
