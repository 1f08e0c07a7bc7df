package app.error

import app.util2.QrUtils

/** Sources of the errors a use case finds in the user's input before calling the server. */
sealed class ErrorResponse : QrUtils() {
    /** The title field is empty. */
    object Content_Message_Title_Required : ErrorResponse()

    /** The e-mail is not a valid address. */
    object Invalid_Email_Format : ErrorResponse()
}
