/*
 * Stand-in for the two servers the app calls, which cannot be had here, on one loopback port:
 * - the price service: /dev/soap/android/WebServiceConv.php?method=GetConvPrices answers the
 *   JSON of prices.json beside this file, read again at each request;
 * - the audio server: /AndroidG/<file> answers the file of the audio folder beside this file,
 *   or 404.
 * stubs/hosts points both host names at this machine. Run: java stubs/server/StubServer.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    public static void main(String[] args) throws IOException {
        Path home = Paths.get(System.getProperty("stubs.dir", "stubs/server"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/dev/soap/android/WebServiceConv.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.contains("method=GetConvPrices")) {
                answer(exchange, 200, Files.readAllBytes(home.resolve("prices.json")));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/AndroidG/", exchange -> {
            // The requested path is resolved under the audio folder and normalized, and the
            // startsWith check answers 404 to any path that leads out of that folder.
            Path file = home.resolve("audio").resolve(exchange.getRequestURI().getPath().substring("/AndroidG/".length())).normalize();
            if (file.startsWith(home.resolve("audio")) && Files.isRegularFile(file)) {
                answer(exchange, 200, Files.readAllBytes(file));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("stub server on " + server.getAddress());
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        // HttpServer takes -1 as no body, so every 404 goes out empty.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
