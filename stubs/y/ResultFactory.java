package y;

/** Stand-in for an obfuscated SDK internal: makes the result (a status code with optional message and data) that DispatchTask delivers. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static Result create(int code, String message, Object data) {
        return new Result(code, message, data);
    }

    public static final class Result {
        public final int code;
        public final String message;
        public final Object data;

        public Result(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }
}
