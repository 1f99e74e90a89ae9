/*
 * Minimal HTTP server on port 8080. It answers every request, whatever its path or method, by
 * streaming the one file given at construction as video/mp4 with permissive CORS headers.
 */
package app.dialog;

import fi.iki.elonen.NanoHTTPD;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class VideoServer extends NanoHTTPD {
    public final String path;

    public VideoServer(String path) {
        // The constructor only sets the port. NanoHTTPD's start must still be called before
        // connections are accepted.
        super(8080);
        this.path = path;
        System.out.println("\nRunning! Point your browsers to http://localhost:8080/ \n");

    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        FileInputStream fis = null;
        try {
            // The file is reopened for each request, so a missing file gives a plain-text 404
            // rather than an exception.
            fis = new FileInputStream(this.path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found");
        }
        NanoHTTPD.Response res = newChunkedResponse(NanoHTTPD.Response.Status.OK, "video/mp4", fis);
        res.addHeader("Access-Control-Allow-Origin", "*");
        res.addHeader("Access-Control-Max-Age", "3628800");
        res.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS");
        res.addHeader("Access-Control-Allow-Headers", "X-Requested-With, Authorization");
        return res;
    }
}
