package app.result

import app.util2.QrUtils
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Keeps source, message and report; the code and text arguments are accepted but not stored.
 * The callers name the same three arguments (source, code, message) in several ways; each way
 * has its constructor below.
 */
class ErrorDetails(
    @JvmField val source: QrUtils? = null,
    code: Int? = null,
    text: String? = null,
    @JvmField val message: String? = null,
    @JvmField val report: Map<String, Any>? = null
) {
    /**
     * The marker is ignored; this only forwards to the primary constructor.
     */
    constructor(source: QrUtils?, code: Int?, text: String?, message: String?, report: Map<String, Any>?, marker: DefaultConstructorMarker?) :
        this(source, code, text, message, report)

    /**
     * The third argument becomes message, not text.
     */
    constructor(state: QrUtils?, messageResId: Int?, message: String?) : this(state, messageResId, null, message)

    /**
     * A non-null Int picks this overload over the Int? one, with the same result.
     */
    constructor(serverResCode: QrUtils?, status: Int, errorMessage: String?) : this(serverResCode, status, null, errorMessage)

    /**
     * The title is stored as message; report defaults to null.
     */
    constructor(type: QrUtils?, method: Int?, title: String?, report: Map<String, Any>? = null) : this(type, method, null, title, report)

    constructor(state: QrUtils?, categoryid: Int, errors: String?, report: Map<String, Any>? = null) : this(state, categoryid, null, errors, report)
}
