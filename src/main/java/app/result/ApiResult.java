/*
 * Closed set of three API call outcomes: Success holds response text and a message, Error holds a
 * message, a numeric code and an HTTP status, and Failure holds a type string. Each variant copies
 * one field into a second name (data, statusCode, reason) from the same argument. Equality,
 * hashing and toString use only the primary fields.
 */
package app.result;

import app.util.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class ApiResult permits ApiResult.Success, ApiResult.Error, ApiResult.Failure {

    public static final class Success extends ApiResult {
        public final String response;
        public final String message;
        // The same response under the name OndemandOrderRepo reads.
        public final String data;

        /**
         * message goes through the null check; response is stored as given.
         */
        public Success(String response, String message) {
            // Passing null picks the marker constructor, which does nothing, so this matches the
            // no-argument one.
            super(null);
            Checks.checkNotNullParameter(message, "message");
            this.response = response;
            this.message = message;
            this.data = response;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // data is left out because it always holds the same reference as response.
            return Checks.areEqual(this.response, success.response) && Checks.areEqual(this.message, success.message);
        }

        @Override
        public int hashCode() {
            // The response hash times 31 plus the message hash; hashes 2 and 5 give 67.
            int hashCode = this.response.hashCode() * 31;
            return this.message.hashCode() + hashCode;
        }

        @Override
        public String toString() {
            // Builds text of the form Success(response=..., message=...).
            return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("Success(response=")
                    .append(this.response).append(", message="), this.message, ')');
        }
    }

    public static final class Error extends ApiResult {
        public final String message;
        public final int code;
        public final int httpCode;
        // The same HTTP status under the name OndemandOrderRepo reads.
        public final int statusCode;

        /**
         * statusCode is set from httpCode, so the two never differ.
         */
        public Error(String message, int code, int httpCode) {
            super(null);
            Checks.checkNotNullParameter(message, "message");
            this.message = message;
            this.code = code;
            this.httpCode = httpCode;
            this.statusCode = httpCode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            // All three of message, code and httpCode must match; statusCode adds nothing since it
            // mirrors httpCode.
            return Checks.areEqual(this.message, error.message) && this.code == error.code && this.httpCode == error.httpCode;
        }

        @Override
        public int hashCode() {
            // Message hash 1, code 2 and httpCode 404 give (31 + 2) * 31 + 404 = 1427.
            return (this.message.hashCode() * 31 + this.code) * 31 + this.httpCode;
        }

        @Override
        public String toString() {
            return android.support.v4.media.c_2.a("Error(message=").append(this.message).append(", code=").append(this.code)
                    .append(", httpCode=").append(this.httpCode).append(')').toString();
        }
    }

    public static final class Failure extends ApiResult {
        public final String type;
        // The same type under the name OndemandOrderRepo reads.
        public final String reason;

        /**
         * type goes through the null check, and reason receives the same string.
         */
        public Failure(String type) {
            super(null);
            Checks.checkNotNullParameter(type, "type");
            this.type = type;
            this.reason = type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            return Checks.areEqual(this.type, failure.type);
        }

        @Override
        public int hashCode() {
            // The hash is that of type alone, matching equals, which compares only type.
            return this.type.hashCode();
        }

        @Override
        public String toString() {
            return androidx.constraintlayout.core.motion.a_2.a(android.support.v4.media.c_2.a("Failure(type="), this.type, ')');
        }
    }

    /**
     * The two constructors do nothing; variants call the marker one.
     */
    public ApiResult() {
    }

    public ApiResult(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
