package app.result;

import app.util.DefaultConstructorMarker;
import app.util2.QrUtils;

import java.util.Map;

/**
 * Keeps source, message and report; the code and text arguments are accepted but not stored.
 */
public final class ErrorDetails {
    public final QrUtils source;
    public final String message;
    public final Map<String, Object> report;

    public ErrorDetails(QrUtils source, Integer code, String text, String message, Map report, DefaultConstructorMarker defaultConstructorMarker) {
        this.source = source;
        this.message = message;
        this.report = report;
    }
}
