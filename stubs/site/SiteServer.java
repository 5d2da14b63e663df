/*
 * Stand-in for the town's web site and the weather service: a small HTTP server on 127.0.0.1
 * that answers the app's own addresses from a folder, one sub-folder per host
 * (folder/www.miguelturra.es/noticias-app.xml). The app keeps its addresses: start() points the
 * JVM's standard proxy setting (http.proxyHost, http.proxyPort) at this server. A folder's answer
 * is its file named "index"; a missing file answers 404. See stubs/ in the README.
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public final class SiteServer {

    private final HttpServer server;

    private SiteServer(HttpServer server) {
        this.server = server;
    }

    public static SiteServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(folder, exchange));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new SiteServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        File file = new File(new File(folder, host == null ? "" : host.replaceAll(":.*", "")),
                exchange.getRequestURI().getPath());
        if (file.isDirectory()) {
            file = new File(file, "index");
        }
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes("UTF-8");
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
