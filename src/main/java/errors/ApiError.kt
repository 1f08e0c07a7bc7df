package errors

import app.util2.QrUtils

/**
 * Error sources for the order calls that the server rejects with a body code: -400, -20, -16,
 * -15, -14 and 1 each have their own object, any other rejection is BadRequest.
 */
sealed class ApiError : QrUtils() {
    object BadRequest : ApiError()
    object CodeMinus14 : ApiError()
    object CodeMinus15 : ApiError()
    object CodeMinus16 : ApiError()
    object CodeMinus20 : ApiError()
    object CodeMinus400 : ApiError()
    object CodeOne : ApiError()
}
