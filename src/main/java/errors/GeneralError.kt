package errors

import app.util2.QrUtils
import app.util2.ResultState

/**
 * Error sources for calls that never got a server answer: a server-side failure or no connection,
 * as the ResultState sources the view models tell apart.
 */
object GeneralError {
    /**
     * NoConnection and ServerError must stay distinct ResultState values for the view models to
     * tell them apart.
     */
    @JvmField val NoConnection: QrUtils = ResultState.Accepted
    @JvmField val ServerError: QrUtils = ResultState.Rejected
}
