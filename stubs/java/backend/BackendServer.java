// Stand-in for the app's backend server (not served): a small local HTTP server (JDK
// com.sun.net.httpserver + Gson) that tests and the start run in-process on a free port. Each area
// of the app registers its endpoints in its own handler class (backend/<Part>Api.java); answers are
// computed from the request and the Store (loaded from /backend/seed.json), never canned.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@code new BackendServer().start()} listens on a free port of 127.0.0.1;
 * {@link #getBaseUrl()} is what the app's backend setting ({@code -Dapp.backend}) must name.
 * Every reply is the app's JSON envelope ({@link Envelope}); a path nobody registered answers
 * HTTP 404 with {@code Code 404} and is logged, so a missing endpoint shows up in test output.
 */
public class BackendServer {

    /** One endpoint: computes the reply (an envelope, any Gson-serialisable object, or {@link Raw}). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An area's handler class: registers its endpoints with {@link #route}. */
    public interface Api {
        void register(BackendServer server);
    }

    /** A non-JSON reply (a web page, a file). */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(Store.fromSeed());
    }

    public BackendServer(Store store) {
        this.store = store;
        // Each area of the app registers its endpoints through its handler class.
        register(new LoginApi());     // SMS codes, logins, binding, reset, several accounts
        register(new StartApi());     // start info, theme, site code, account info, checkApk
        register(new ImApi());        // quick phrases, auto reply, IM jobs/resumes, recommend and hero cards, WeChat, customer service
        register(new HomeApi());
        register(new SearchApi());    // job and company search, hot spots, keywords, job sections, campus fairs
        register(new ResumeApi());
        register(new JobApi());       // job page, applications, collections, reports, company page
        register(new PersonalApi());
        register(new WebApi());       // pop-up ads of the main tabs, launch ad, the app's web pages
        register(new MapApi());       // map jobs, live rooms, discovery, missions
        register(new RegisterApi());  // registration steps, channel questionnaire, AI job assistant
        register(new CircleApi());    // circle feed and topics, my/joined/reply lists, detail, post, report
        register(new SelectApi());    // the pickers' place tree and job-category search
    }

    public void register(Api api) {
        api.register(this);
    }

    /**
     * Serves {@code urlOrPath} (a full URL such as a UrlHelper constant, or a path): paths match
     * case-insensitively, as the app writes them in mixed case. A path may be routed once only.
     */
    public void route(String urlOrPath, Handler handler) {
        String key = key(urlOrPath);
        if (routes.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("backend path routed twice: " + key);
        }
    }

    private static String key(String urlOrPath) {
        String path = urlOrPath.contains("://") ? URI.create(urlOrPath).getPath() : urlOrPath;
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        while (path.contains("//")) {
            path = path.replace("//", "/");
        }
        return path.toLowerCase(Locale.ROOT);
    }

    public BackendServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one). */
    public synchronized BackendServer start(int port) {
        if (server != null) {
            return this;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:40123" (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    /** A free port of this machine, for a setting that must be known before the server starts. */
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Java API for tests and the start.

    /** The last SMS code issued to this phone (never sent anywhere), or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** What the carrier's one-click service would hand the app for this phone. */
    public String issueCarrierToken(String phone) {
        return store.issueCarrierToken(phone);
    }

    /** The requests served so far to this URL or path, oldest first. */
    public List<Request> requestsTo(String urlOrPath) {
        String key = key(urlOrPath);
        List<Request> result = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (key(request.path).equals(key)) {
                    result.add(request);
                }
            }
        }
        return result;
    }

    // Serving.

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            Request request = Request.read(exchange);
            requests.add(request);
            Handler handler = routes.get(key(request.path));
            if (handler == null) {
                System.err.println("backend stand-in: no handler for " + request.method + " " + request.path);
                status = 404;
                reply = Envelope.fail(404, "no handler for " + request.path);
            } else {
                reply = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Envelope.fail(500, String.valueOf(e));
        }
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).body;
            type = ((Raw) reply).contentType;
        } else {
            body = GSON.toJson(reply == null ? new JsonObject() : reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
