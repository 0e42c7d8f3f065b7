// Stand-in for the app's ad-config server, which CloudRequestUtils.queryAdConfig asks. It listens
// on loopback and answers every POST to /adconfig from a config file, read again at each request.
// Start: java stubs/adconfig/AdConfigServer.java stubs/adconfig/adconfig.json [port]
// The port (8795 unless given) must match the app's setting cloud_server_url.
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8795;
        start(new File(args[0]), port);
        System.out.println("Ad-config server on http://localhost:" + port + "/adconfig, answering " + args[0]);
    }

    /** Starts answering {"err_code":0,"data":{"config":"<the file's text>"}}; stop(0) ends it. */
    public static HttpServer start(final File configFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/adconfig", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String config = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8).trim();
            String escaped = config.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
            byte[] body = ("{\"err_code\":0,\"data\":{\"config\":\"" + escaped + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
