/*
 * Stand-in for the score server that the game's high-score menus post to, which can't be had.
 * A small HTTP server on this machine: the upload post "post;solar;NAME; ; ; ;SCORE;KEY" keeps the
 * name and score, and the list request answers with the kept scores as text, best first. The
 * game's URLs stay as they are; the JVM settings -Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT send its requests here, whatever host they name.
 */
package scoreserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer implements HttpHandler {

	private final List<String> names = new ArrayList<String>();
	private final List<Integer> scores = new ArrayList<Integer>();

	/** Starts a server on the port (0 takes a free one) of the loopback address. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ScoreServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Score server on port " + server.getAddress().getPort());
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String body = read(exchange.getRequestBody());
		String path = exchange.getRequestURI().getPath();
		String answer;
		int status = 200;
		if (path.endsWith("/HashServlet") && body.startsWith("post;")) {
			String[] fields = body.split(";");
			try {
				int score = Integer.parseInt(fields[6].trim());
				int at = 0;
				while (at < scores.size() && scores.get(at) >= score) {
					at++;
				}
				names.add(at, fields[2].trim());
				scores.add(at, score);
				answer = "OK";
			} catch (RuntimeException e) {
				status = 400;
				answer = "Bad score";
			}
		} else if (path.endsWith("/GlobalHiScores")) {
			StringBuilder list = new StringBuilder();
			for (int i = 0; i < names.size(); i++) {
				list.append(i + 1).append(". ").append(names.get(i)).append(' ').append(scores.get(i)).append('\n');
			}
			answer = list.length() == 0 ? "No scores yet." : list.toString();
		} else {
			status = 404;
			answer = "Not found";
		}
		byte[] out = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
