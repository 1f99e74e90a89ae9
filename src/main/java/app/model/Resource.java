/*
 * Represents the state of an operation as one of four nested subclasses: Success with data, Error
 * with an exception, Loading with a message and progress, and ResError with no fields. Each
 * subclass defines value equality and its own toString, so the base toString, which formats by
 * instanceof checks, yields different text from what those instances print.
 */
package app.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Resource<T> {
    /**
     * Ignores its argument; Success, Error and Loading call it with null, while ResError uses the
     * no-argument constructor.
     */
    public Resource(DefaultConstructorMarker marker) {
    }

    @Override public String toString()
    {
        StringBuilder stringBuilder;
        if (this instanceof Success) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Success[data=");
            stringBuilder.append(((Success) this).data);
            stringBuilder.append(']');
        } else if (this instanceof Error) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Error[exception=");
            stringBuilder.append(((Error) this).exception);
            stringBuilder.append(']');
        } else if (this instanceof Loading) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("Loading[message =");
            stringBuilder.append(((Loading) this).message);
            stringBuilder.append(", progress =");
            stringBuilder.append(((Loading) this).progress);
            stringBuilder.append(']');
        }
        else if (this instanceof ResError) {

     // Concatenates the fixed 0, giving the text Error id =0.
     return Intrinsics.stringPlus("Error id =", 0);}
      else {
            // Any subclass other than the four shown that reaches this toString gets a
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        // Reached only from the Success, Error and Loading branches, each of which filled the
        // builder.
        return stringBuilder.toString();
    }

    public Resource() {
    }

    /**
     * Carries a finished value. Two instances are equal when their data compare equal through
     * Intrinsics.areEqual.
     */
    public static final class Success<T> extends Resource<T> {
        public final T data;

        public Success(T data) {
             super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.data, ((Success<?>) other).data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null data hashes to 0, matching equals, which treats two null data as equal.
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }

    }

     /**
      * Carries the failure. Equality depends only on the exception compared through
      * Intrinsics.areEqual.
      */
     public static final class Error extends Resource {
        public final Exception exception;

        public Error(Exception exception) {
            super(null);
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.exception, ((Error) other).exception)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Calls exception.hashCode() directly, so a null exception throws NullPointerException
            // here though equals accepts it.
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Error(exception=" + exception + ")";
        }


    }
    /**
     * All instances are equal to one another and hash to Integer.hashCode(0), which is 0.
     */
    public static final class ResError extends Resource {

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResError)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(0);
        }

        @Override
        public String toString() {
            return "ResError(exception=0)";
        }


    }

     public static final class Loading extends Resource {
      public final String message;

        /**
         * Not final and part of equals and hashCode, so changing it changes equality and hash.
         */
        public int progress;

        public Loading(String message, int progress) {
            super(null);
            this.message = message;
            this.progress = progress;
        }
        public Loading(String message) {
            // -1 is the progress used when none is given, the same value the mask constructor
            // substitutes.
            this(message, -1);
        }
        /**
         * With mask 2, new Loading(m, 50, 2) gets progress -1; with mask 0 it keeps 50.
         */
        public Loading(String message, int progress, int mask) {
            super(null);
            // bit 2 of the mask means progress was left at its default (-1)
            int value = (mask & 2) != 0 ? -1 : progress;
            this.message = message;
            this.progress = value;
        }

        @Override
        public boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof Loading)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.message, ((Loading) other).message)) {
                return false;
            }

            if (!(this.progress == ((Loading) other).progress)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = message == null ? 0 : message.hashCode();
            // A null message counts as 0, so Loading(null, 5) hashes to 0 * 31 + 5 = 5.
            return result * 31 + Integer.hashCode(progress);

        }

        @Override
        public String toString() {
            return "Loading(message=" + message + ", progress=" + progress + ")";
        }


    }
}
