/*
 * Two-way result with the same shape as Outcome: Success wraps a value of type R that may be null,
 * and Error wraps an ErrorDetails. Each variant compares, hashes and prints by its one field.
 */
package app.result;

import app.util.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class Result<R> permits Result.Success, Result.Error {

    public static final class Success<R> extends Result<R> {
        public final R data;

        public Success(R data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof test is on the erased type, so R plays no part in equality.
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            return Checks.areEqual(this.data, success.data);
        }

        @Override
        public int hashCode() {
            R r = this.data;
            // A null payload hashes to 0 rather than dereferencing it.
            return r == null ? 0 : r.hashCode();
        }

        @Override
        public String toString() {
            return android.support.v4.media.c_2.a("Success(data=").append(this.data).append(')').toString();
        }
    }

    public static final class Error<R> extends Result<R> {
        public final ErrorDetails error;

        /**
         * Unlike Outcome.Error, this constructor stores error without a null check.
         */
        public Error(ErrorDetails error) {
            super(null);
            this.error = error;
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
            return Checks.areEqual(this.error, error.error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Error(error=...), using the ErrorDetails string form.
            return android.support.v4.media.c_2.a("Error(error=").append(this.error).append(')').toString();
        }
    }

    /**
     * Both constructors are empty; each variant passes null to reach the marker one.
     */
    public Result() {
    }

    public Result(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
