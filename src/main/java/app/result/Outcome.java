/*
 * Generic two-way result: Success wraps a value of type R that may be null, and Error wraps an
 * ErrorDetails that goes through a null check. Each variant compares, hashes and prints by its
 * single field.
 */
package app.result;

import app.util.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class Outcome<R> permits Outcome.Success, Outcome.Error {

    public static final class Success<R> extends Outcome<R> {
        public final R data;

        public Success(R r) {
            super(null);
            this.data = r;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof test is on the erased type, so two Successes with different R but
            // equal data compare equal.
            if (!(other instanceof Success)) {
                return false;
            }
            return Checks.areEqual(this.data, ((Success) other).data);
        }

        @Override
        public int hashCode() {
            R r = this.data;
            // A null payload hashes to 0 instead of throwing.
            if (r == null) {
                return 0;
            }
            return r.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Success(data=...), using the payload's own string form.
            return android.support.v4.media.c_2.a("Success(data=").append(this.data).append(')').toString();
        }
    }

    public static final class Error<R> extends Outcome<R> {
        public final ErrorDetails error;

        public Error(ErrorDetails error) {
            super(null);
            // The check runs before the field is set, so hashCode can call error.hashCode
            // directly.
            Checks.checkNotNullParameter(error, "error");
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
            return Checks.areEqual(this.error, ((Error) other).error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            return android.support.v4.media.c_2.a("Error(error=").append(this.error).append(')').toString();
        }
    }

    /**
     * Neither constructor does anything; variants pass null to pick the marker one.
     */
    public Outcome() {
    }

    public Outcome(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
