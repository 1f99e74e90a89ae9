package app.dialog;

import httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class VideoServer extends HttpServer {
    public final String path;

    public VideoServer(String path) {
        super(8080);
        this.path = path;
        System.out.println("\nRunning! Point your browsers to http://localhost:8080/ \n");

    }

    @Override
    public HttpServer.Response serve(HttpServer.Session session) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(this.path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpServer.Response res = new HttpServer.Response(HttpServer.Response.Status.OK, "video/mp4", fis, -1L);
        res.headers.put("Access-Control-Allow-Origin", "*");
        res.headers.put("Access-Control-Max-Age", "3628800");
        res.headers.put("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS");
        res.headers.put("Access-Control-Allow-Headers", "X-Requested-With");
        res.headers.put("Access-Control-Allow-Headers", "Authorization");
        res.chunkedTransfer = true;
        return res;
    }
}
