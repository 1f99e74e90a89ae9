package net;

/** Stand-in for Firebase Crashlytics' internal HttpResponse: a status code and the body text (null when there was none). */
public final class HttpResponse {
    public final int code;
    public final String body;

    /** The third argument is the copy's constructor marker; it is not kept. */
    public HttpResponse(int code, String body, int marker) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String body() {
        return body;
    }
}
