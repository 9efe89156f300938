// Stand-in for the app's backend server (not served): its in-memory data, loaded from
// /backend/seed.json (stubs/resources/backend/seed.json), plus what requests add (sessions, SMS
// codes, records of each area). Thread-safe: every method locks the store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in's data. The seed is one JSON object whose array members are collections of
 * records ("sites", "categories", "companies", "jobs", "accounts", ...) and whose object members
 * are settings ("start", "theme"); areas may add their own collections (created on first
 * {@link #add}). Records are Gson JsonObjects whose keys are the JSON keys of the app's beans.
 * Callers that change a record they got from the store do it inside {@code synchronized (store)}.
 */
public class Store {

    public static final String SEED = "/backend/seed.json";

    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 90000;

    public Store(JsonObject data) {
        this.data = data;
    }

    /** A fresh store from the seed file on the class path. */
    public static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Collections.

    private JsonArray array(String collection) {
        JsonElement element = data.get(collection);
        if (element == null) {
            element = new JsonArray();
            data.add(collection, element);
        }
        return element.getAsJsonArray();
    }

    /** The records of a collection (a copy of the list; the records themselves are live). */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array(collection)) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    /** The records of a collection that pass the filter. */
    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : list(collection)) {
            if (filter.test(record)) {
                result.add(record);
            }
        }
        return result;
    }

    /** The first record whose {@code key} has the (string) value, or null. */
    public synchronized JsonObject find(String collection, String key, String value) {
        for (JsonObject record : list(collection)) {
            if (value != null && value.equals(str(record, key))) {
                return record;
            }
        }
        return null;
    }

    public synchronized void add(String collection, JsonObject record) {
        array(collection).add(record);
    }

    /** Removes the records that pass the filter; the count removed. */
    public synchronized int remove(String collection, Predicate<JsonObject> filter) {
        JsonArray array = array(collection);
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (filter.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** A settings object of the seed ("start", "theme", ...), created empty when missing. */
    public synchronized JsonObject settings(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonObject()) {
            element = new JsonObject();
            data.add(name, element);
        }
        return element.getAsJsonObject();
    }

    /** A new id, unique in this store. */
    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** A record's member as text ("" when missing or null). */
    public static String str(JsonObject record, String key) {
        JsonElement element = record.get(key);
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    // Accounts and sessions.

    /** A new login token for the account (JwSn); later calls carry it in the "token" header. */
    public synchronized String openSession(String jwSn) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, jwSn);
        return token;
    }

    /** The account a token was issued to, or null. */
    public synchronized JsonObject accountByToken(String token) {
        String jwSn = token == null ? null : sessions.get(token);
        return jwSn == null ? null : find("accounts", "JwSn", jwSn);
    }

    /** The accounts whose Mobile is this phone. */
    public synchronized List<JsonObject> accountsByMobile(String mobile) {
        return where("accounts", a -> !mobile.isEmpty() && mobile.equals(str(a, "Mobile")));
    }

    /** The account with this user name or mobile, or null (a phone with several accounts: null). */
    public synchronized JsonObject accountByLogin(String login) {
        JsonObject byName = find("accounts", "UserName", login);
        if (byName != null) {
            return byName;
        }
        List<JsonObject> byMobile = accountsByMobile(login);
        return byMobile.size() == 1 ? byMobile.get(0) : null;
    }

    /** The account a third party's id (LoginWay "QQ" or "wx") is bound to, or null. */
    public synchronized JsonObject accountByThirdParty(String loginWay, String openId) {
        for (JsonObject account : list("accounts")) {
            JsonElement third = account.get("Third");
            if (openId != null && !openId.isEmpty() && third != null && third.isJsonObject()
                    && openId.equals(str(third.getAsJsonObject(), loginWay))) {
                return account;
            }
        }
        return null;
    }

    // SMS codes and carrier tokens.

    /** Issues a new 6-digit code for the phone (kept here, never sent). */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized boolean checkSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** A one-click login token for the phone, as the carrier's service would give the app. */
    public synchronized String issueCarrierToken(String phone) {
        String token = "carrier-" + UUID.randomUUID();
        carrierTokens.put(token, phone);
        return token;
    }

    /** The phone a carrier token stands for, or null. */
    public synchronized String phoneOfCarrierToken(String token) {
        return token == null ? null : carrierTokens.get(token);
    }
}
