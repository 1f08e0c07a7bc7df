package errors

import app.util2.QrUtils

/**
 * Error sources for calls that never got a server answer: a server-side failure or no connection.
 */
sealed class GeneralError : QrUtils() {
    object NoConnection : GeneralError()
    object ServerError : GeneralError()
}
