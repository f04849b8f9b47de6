package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * In-memory store of the portal's server stand-in (see PortalServer): the catalogue and a
 * real-named account seeded from stubs/server/portal-data.json, and what requests create
 * (accounts, sessions, SMS codes, face checks, search counts). Mutating methods are synchronized:
 * the HTTP threads share one store.
 */
final class PortalStore {

    static final class User {
        String id;
        String loginname;
        String mobile;
        String salt;
        String passwordHash;
        String name = "";
        String idnum = "";
        /** The type of the identity document idnum is the number of (the login screen's card types), when the seed says. */
        String cardType;
        String nickName = "";
        /** Active on the national service platform (seeded accounts are; a new one is confirmed by the user). */
        boolean activeGbAccount;
        /** The address of the head picture the user uploaded ("" before any). */
        String headPicture = "";
        int authLevel = 1;
        int type = 1;
        JSONObject org;
        /** The day (Asia/Shanghai) of the last daily sign-in, and the points it brought (PointApi). */
        String signedOn;
        int credit;
        /** The day of the last daily login task (PointApi's addEntrySign). */
        String enteredOn;
        /** The phones the user may sign in on (null: any), and the open check of another (DeviceCheckApi). */
        java.util.Set<String> trustedDevices;
        String deviceTicket;
        String checkedDevice;
        /** How the person reached level 3: "face" (a face check), "alipay" (an Alipay authorisation). */
        java.util.Set<String> authWays = new java.util.HashSet<>();
        /** The document numbers the person keeps on the profile, and the point tasks done (ProfileInfoApi). */
        java.util.Map<String, String> documents = new java.util.HashMap<>();
        java.util.Set<String> doneTasks = new java.util.HashSet<>();
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final class Session {
        final String userId;
        long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String code;
        final String action;
        final long expiresAt;

        Code(String code, String action, long expiresAt) {
            this.code = code;
            this.action = action;
            this.expiresAt = expiresAt;
        }
    }

    final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Tokens whose session ran out (not those never issued or closed). */
    private final java.util.Set<String> timedOut = new java.util.HashSet<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> faceChecks = new HashMap<>();
    private final Map<String, String> faceKeys = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, Map<String, Integer>> searchCounts = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** Account recoveries (FoundAccountApi): serial number to the held account's id, and each step's pass. */
    private final Map<String, String> recoveries = new HashMap<>();
    private final Map<String, String> recoverySteps = new HashMap<>();
    private int nextUserId = 1001;

    PortalStore(Path dataFile) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8) // its addresses at the setting
                .replace(PortalServer.DEFAULT_ADDRESS, PortalServer.address()));
        for (Object o : data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            User u = register(seed.getString("mobile"), seed.getString("password"), seed.getString("id"));
            bindIdentity(u, seed.getString("idnum"), seed.getString("name"));
            u.authLevel = seed.getIntValue("authLevel");
            u.activeGbAccount = true;
            if (seed.containsKey("cardType")) {
                u.cardType = seed.getString("cardType");
            }
            if (seed.containsKey("authWays")) {
                u.authWays.addAll(seed.getJSONArray("authWays").toJavaList(String.class));
            }
            if (seed.containsKey("trustedDevices")) {
                u.trustedDevices = new java.util.HashSet<>(seed.getJSONArray("trustedDevices").toJavaList(String.class));
            }
        }
        for (Object o : data.getJSONArray("legalUsers")) {
            JSONObject seed = (JSONObject) o;
            registerOrg(seed, seed.getString("password"));
        }
    }

    /** An organisation account: its credit code as login name, its agent's phone as mobile. */
    synchronized User registerOrg(JSONObject org, String password) {
        User u = register(org.getString("loginname"), password, org.getString("id"));
        u.mobile = org.getString("agentPhone");
        u.name = org.getString("entName");
        u.type = 2;
        u.authLevel = 2;
        u.org = org;
        return u;
    }

    /** The organisations whose credit code, agent's phone or agent's ID number is this identifier. */
    synchronized List<User> findOrgs(String identifier) {
        List<User> found = new ArrayList<>();
        for (User u : users.values()) {
            if (u.type == 2 && identifier != null && (identifier.equals(u.loginname)
                    || identifier.equals(u.org.getString("agentPhone")) || identifier.equalsIgnoreCase(u.org.getString("agentCard")))) {
                found.add(u);
            }
        }
        return found;
    }

    JSONObject app() {
        return data.getJSONObject("app");
    }

    // ---- accounts ----

    synchronized User findUser(String loginnameOrMobile) {
        for (User u : users.values()) {
            if (loginnameOrMobile != null && (loginnameOrMobile.equals(u.loginname) || u.type == 1 && loginnameOrMobile.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    /** The person whose identity document is of this type and number (sign-in with another document). */
    synchronized User findUserByCard(String cardType, String number) {
        for (User u : users.values()) {
            if (u.type == 1 && (u.cardType == null || cardType.equals(u.cardType)) && number != null && number.equalsIgnoreCase(u.idnum)) {
                return u;
            }
        }
        return null;
    }

    synchronized User findUserByIdnum(String idnum) {
        for (User u : users.values()) {
            if (idnum != null && idnum.equalsIgnoreCase(u.idnum)) {
                return u;
            }
        }
        return null;
    }

    /** The account whose open new-device check (DeviceCheckApi) has this ticket, or null. */
    synchronized User findUserByDeviceTicket(String ticket) {
        for (User u : users.values()) {
            synchronized (u) {
                if (ticket != null && ticket.equals(u.deviceTicket)) {
                    return u;
                }
            }
        }
        return null;
    }

    synchronized User user(String id) {
        return users.get(id);
    }

    /** The first organisation whose agent has this phone, or null. */
    synchronized User findAgentOrg(String phone) {
        for (User u : users.values()) {
            if (u.type == 2 && phone.equals(u.org.getString("agentPhone"))) {
                return u;
            }
        }
        return null;
    }

    /** Every organisation whose agent has this phone. */
    synchronized List<User> agentOrgs(String phone) {
        List<User> orgs = new ArrayList<>();
        for (User u : users.values()) {
            if (u.type == 2 && phone != null && phone.equals(u.org.getString("agentPhone"))) {
                orgs.add(u);
            }
        }
        return orgs;
    }

    synchronized User register(String mobile, String password) {
        return register(mobile, password, null);
    }

    /** A seed may fix its user id (the users added later keep the numbering the others expect). */
    synchronized User register(String mobile, String password, String id) {
        User u = new User();
        u.id = id != null ? id : String.valueOf(nextUserId++);
        u.loginname = mobile;
        u.mobile = mobile;
        u.nickName = mobile == null ? "用户" : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)); // a seed may have no phone
        setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    /** The phone of one account moves to another (its login name too, where that was the phone); the first account closes. */
    synchronized void movePhone(User from, User to) {
        if (to.loginname == null || to.loginname.equals(to.mobile)) {
            to.loginname = from.mobile;
        }
        to.mobile = from.mobile;
        users.remove(from.id);
        sessions.values().removeIf(s -> s.userId.equals(from.id));
    }

    synchronized void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.passwordHash = hash(password, salt);
    }

    synchronized void bindIdentity(User u, String idnum, String name) {
        u.idnum = idnum;
        u.name = name == null ? "" : name;
        u.authLevel = Math.max(u.authLevel, 2);
    }

    synchronized boolean checkPassword(User u, String password) {
        return u != null && password != null
                && u.passwordHash.equals(hash(password, Base64.getDecoder().decode(u.salt)));
    }

    private static String hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] out = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sessions (the token or gsid that later calls carry) ----

    synchronized String openSession(User u) {
        String token = hex(16);
        sessions.put(token, new Session(u.id, System.currentTimeMillis() + app().getLongValue("tokenTtlSeconds") * 1000L));
        return token;
    }

    /** The signed-in user of a token, or null when the token is unknown, closed or expired. */
    synchronized User sessionUser(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return null;
        }
        if (s.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token);
            timedOut.add(token);
            return null;
        }
        return users.get(s.userId);
    }

    /** Whether the token was a session that ran out (found so by sessionUser). */
    synchronized boolean timedOut(String token) {
        return timedOut.contains(token);
    }

    synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** Makes a session expire now (what time does to it on the real server). */
    synchronized boolean expireSession(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = 0;
        }
        return s != null;
    }

    synchronized String newAuthCode(User u) {
        String code = hex(8);
        authCodes.put(code, u.id);
        return code;
    }

    /** One-time: an auth code is spent by the exchange. */
    synchronized User takeAuthCode(String code) {
        String id = code == null ? null : authCodes.remove(code);
        return id == null ? null : users.get(id);
    }

    /** A device and the user last signed in on it (null: none). */
    synchronized void registerDevice(String phoneDeviceId, User u) {
        devices.put(phoneDeviceId, u == null ? devices.get(phoneDeviceId) : u.id);
    }

    /** Keeps an uploaded file; returns its id. */
    synchronized String putFile(byte[] bytes, String contentType) {
        String id = hex(8);
        files.put(id, new StoredFile(bytes, contentType));
        return id;
    }

    synchronized StoredFile file(String id) {
        return files.get(id);
    }

    // ---- SMS codes: kept here, "sent" to the outbox that the tests read ----

    synchronized String sendSmsCode(String phone, String action) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Code(code, action, System.currentTimeMillis() + app().getLongValue("smsCodeTtlSeconds") * 1000L));
        return code;
    }

    synchronized boolean checkSmsCode(String phone, String action, String code, boolean spend) {
        Code c = phone == null ? null : smsCodes.get(phone);
        boolean ok = c != null && c.action.equals(action) && c.code.equals(code) && c.expiresAt > System.currentTimeMillis();
        if (ok && spend) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    synchronized String outbox(String phone) {
        Code c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    // ---- face checks: faceInit issues a bizNo for one certificate number ----

    synchronized String startFaceCheck(String certNo) {
        String bizNo = "FACE" + hex(8);
        faceChecks.put(bizNo, certNo);
        return bizNo;
    }

    /** A face-login key for a certificate number (what the login type lookup hands out). */
    synchronized String faceKey(String certNo) {
        String key = "KEY" + hex(8);
        faceKeys.put(key, certNo);
        return key;
    }

    synchronized String certOfFaceKey(String key) {
        return key == null ? null : faceKeys.get(key);
    }

    /** Opens the recovery of an account another user found holding an ID number: its serial number. */
    synchronized String openRecovery(User holder) {
        String serial = hex(16);
        recoveries.put(serial, holder.id);
        return serial;
    }

    /** The held account of a recovery, or null. */
    synchronized User recovery(String serial) {
        String id = serial == null ? null : recoveries.get(serial);
        return id == null ? null : users.get(id);
    }

    /** A step of a recovery passed: the number the next step shows. */
    synchronized String passRecoveryStep(String serial, int step) {
        String number = hex(8);
        recoverySteps.put(serial + "#" + step, number);
        return number;
    }

    /** Whether that number is the pass of the step of the recovery. */
    synchronized boolean recoveryStepPassed(String serial, int step, String number) {
        return number != null && number.equals(recoverySteps.get(serial + "#" + step));
    }

    /** The certificate number of a started face check reported passed, which ends it; null if none. */
    synchronized String takeFaceCheck(String bizNo) {
        return bizNo == null ? null : faceChecks.remove(bizNo);
    }

    synchronized boolean takeFaceCheck(String bizNo, String certNo) {
        String owner = bizNo == null ? null : faceChecks.get(bizNo);
        if (owner != null && owner.equalsIgnoreCase(certNo)) {
            faceChecks.remove(bizNo);
            return true;
        }
        return false;
    }

    // ---- catalogue ----

    JSONObject region(String code) {
        for (Object o : data.getJSONArray("regions")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("code").equals(code)) {
                return r;
            }
        }
        return null;
    }

    /** The region and its ancestors, nearest first; an unknown code falls back to the province. */
    List<String> regionPath(String code) {
        List<String> path = new ArrayList<>();
        JSONObject r = region(code);
        if (r == null) {
            r = (JSONObject) data.getJSONArray("regions").get(0);
        }
        while (r != null) {
            path.add(r.getString("code"));
            r = region(r.getString("parent"));
        }
        return path;
    }

    String name(String listKey, String code) {
        for (Object o : data.getJSONArray(listKey)) {
            JSONObject j = (JSONObject) o;
            if (j.getString("code").equals(code)) {
                return j.getString("name");
            }
        }
        return "";
    }

    /** Services offered in a region: those of the region itself or of any region above it. */
    List<JSONObject> services(String regionCode) {
        List<String> path = regionPath(regionCode);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray("services")) {
            JSONObject s = (JSONObject) o;
            for (Object r : s.getJSONArray("regions")) {
                if (path.contains(r)) {
                    out.add(s);
                    break;
                }
            }
        }
        return out;
    }

    /** Services of the region whose name, keywords, category or department contain the word. */
    List<JSONObject> search(String word, String regionCode) {
        List<JSONObject> out = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) {
            return out;
        }
        String w = word.trim();
        for (JSONObject s : services(regionCode)) {
            String text = s.getString("name") + " " + s.getString("keywords") + " "
                    + name("categories", s.getString("category")) + " " + name("departments", s.getString("department"));
            if (text.contains(w)) {
                out.add(s);
            }
        }
        synchronized (this) {
            searchCounts.computeIfAbsent(regionPath(regionCode).get(0), k -> new HashMap<>()).merge(w, 1, Integer::sum);
        }
        return out;
    }

    JSONObject guide(String serviceId) {
        for (Object o : data.getJSONArray("guides")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("serviceId").equals(serviceId)) {
                return g;
            }
        }
        return null;
    }

    /** Items of news/announcements for the region and the regions above it. */
    List<JSONObject> items(String listKey, String regionCode) {
        List<String> path = regionPath(regionCode);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray(listKey)) {
            JSONObject j = (JSONObject) o;
            if (path.contains(j.getString("region"))) {
                out.add(j);
            }
        }
        return out;
    }

    /**
     * Hot words of a region (its own list, else the nearest region above's), with the words
     * searched in this region ranked first by how often they were searched.
     */
    synchronized List<String> hotWords(String regionCode) {
        List<String> words = new ArrayList<>();
        JSONObject seeded = data.getJSONObject("hotWords");
        for (String code : regionPath(regionCode)) {
            JSONArray list = seeded.getJSONArray(code);
            if (list != null) {
                words.addAll(list.toJavaList(String.class));
                break;
            }
        }
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(
                searchCounts.getOrDefault(regionPath(regionCode).get(0), new HashMap<>()).entrySet());
        counted.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counted) {
            out.add(e.getKey());
        }
        for (String w : words) {
            if (!out.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    /** Forgets the words searched in a region. */
    synchronized void forgetSearches(String regionCode) {
        searchCounts.remove(regionPath(regionCode).get(0));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
