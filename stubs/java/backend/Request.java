// Stand-in for the app's backend server (not served): one parsed request (query, form, multipart,
// JSON body, the RSA-encrypted "data" field of the JW API, the app's common headers).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request as the handlers see it. {@link #param} looks in the query string, then the form
 * (urlencoded or multipart), then the JSON body (or the decrypted {@code data} field), ignoring
 * case as the real server does ("phonename" and "PhoneName" are one field).
 */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Part> files = new LinkedHashMap<>();
    private JsonObject json;

    /** An uploaded file of a multipart form. */
    public static class Part {
        public final String field;
        public final String fileName;
        public final byte[] content;

        Part(String field, String fileName, byte[] content) {
            this.field = field;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    static Request read(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                Collections.unmodifiableMap(exchange.getRequestHeaders()), body);
        request.parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            request.parseMultipart(type);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (text.startsWith("{")) {
                request.json = JsonParser.parseString(text).getAsJsonObject();
            }
        } else if (!text.isEmpty()) {
            request.parseForm(text);
        }
        String data = request.params.get("data");
        if (request.json == null && data != null && !data.isEmpty()) {
            String plain = data.trim().startsWith("{") ? data : Crypto.decryptRsa(data);
            request.json = JsonParser.parseString(plain).getAsJsonObject();
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void parseForm(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(name)) {
                params.put(name, value);
            }
        }
    }

    private void parseMultipart(String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = section.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = section.substring(0, headEnd);
            String content = section.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerAttribute(head, "name");
            String fileName = headerAttribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, new Part(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerAttribute(String head, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // Reading.

    /** A query, form or JSON field, or null. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null && json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) {
                    return entry.getValue().getAsString();
                }
            }
        }
        return value;
    }

    /** A field, or {@code def} when it is missing or empty. */
    public String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        String value = param(name);
        return value != null && !value.isEmpty();
    }

    /** A field the app sends DES-encrypted (EncryptUtil.encryptDES), decrypted; null when missing. */
    public String desParam(String name) {
        String value = param(name);
        return value == null || value.isEmpty() ? value : Crypto.decryptDes(value);
    }

    /** The JSON body, or the decrypted JSON of the JW API's "data" field; null when there is none. */
    public JsonObject json() {
        return json;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Part file(String field) {
        return files.get(field);
    }

    public Map<String, Part> files() {
        return Collections.unmodifiableMap(files);
    }

    /** The first non-empty value of a header (the app may send one twice), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                for (String value : entry.getValue()) {
                    if (value != null && !value.isEmpty()) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /** The login token the app sends with every call (header "token", or a "token" field). */
    public String token() {
        String token = header("token");
        return token != null ? token : param("token");
    }

    /** The site the app has chosen (header "gsitecode", or a SiteCode field). */
    public String siteCode() {
        String site = param("SiteCode");
        if (site == null || site.isEmpty()) {
            site = header("gsitecode");
        }
        return site == null ? "" : site;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params + (json != null ? " " + json : "");
    }
}
