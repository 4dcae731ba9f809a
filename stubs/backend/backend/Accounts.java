// Stand-in for the app's servers (test side): the passport host (tourist, SMS-code, one-click and
// password sign-in, password reset, logout, account cancellation) and the user's own records on m1
// (user info, password, invitation codes, daily free-use benefits). Sign-in is a plain stand-in:
// SMS codes are made here and never sent (a test reads them with BackendServer.smsCode), and the
// one-click token stands for the phone number it names.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.ok;
import static backend.BackendServer.res;

final class Accounts {

    static final class User {
        final long id;
        String loginName;
        String phone;
        String email;
        String password;
        String nick;
        String deviceId;
        boolean tourist;
        long vipUntil;
        int totalFee;
        String invitationCode;
        long invitedBy;
        /** The auto-renewal contract, once an auto-renew order is paid. */
        JsonObject renewal;
        final Map<String, Integer> used = new HashMap<>();
        final Map<Integer, Integer> bonus = new HashMap<>();
        final List<JsonObject> rewards = new ArrayList<>();

        User(long id) {
            this.id = id;
        }

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    private final BackendServer server;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> touristTokens = new HashMap<>();
    private final Map<String, String> smsKeys = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> resetKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;

    Accounts(BackendServer s) {
        server = s;
        s.on("eqs/tourist/tokenKey", this::touristTokenKey);
        s.on("eqs/tourist/login", this::touristLogin);
        s.on("account/info", r -> r.user() == null ? needLogin() : ok("obj", account(r.user())));
        s.on("logout", this::logout);
        s.on("login", this::login);
        s.on("eqs/sms/token", this::smsToken);
        s.on("eqs/register/code", this::registerCode);
        s.on("eqs/quick/login", this::quickLogin);
        s.on("eqs/flashsdk/quick/login/tim", this::oneClickLogin);
        s.on("eqs/reset/code", this::resetCode);
        s.on("eqs/check/phone/code", this::checkResetCode);
        s.on("eqs/pwd/reset", this::resetPassword);
        s.on("eqs/pwd/retrieve4app", this::retrieveByEmail);
        s.on("user/account/cancel", this::cancel);
        s.on("v2/user/info", this::userInfo);
        s.on("v2/user/set/pwd", this::setPassword);
        s.on("v2/user/invitation/code/create", this::invitationCode);
        s.on("v2/user/invitation/code/join", this::joinInvitation);
        s.on("v2/user/invitation/code/reward/list", this::rewards);
        s.on("v2/app/user/benefit/list", this::benefitList);
        s.on("v2/app/benefit/reduce", this::reduceBenefit);
    }

    User bySession(String sessionId) {
        Long id = sessionId == null ? null : sessions.get(sessionId);
        return id == null ? null : users.get(id);
    }

    User byId(long id) {
        return users.get(id);
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    JsonObject account(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("loginName", u.loginName);
        o.addProperty("login_name", u.loginName);
        o.addProperty("name", u.nick);
        o.addProperty("nick", u.nick);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("headImg", "");
        o.addProperty("userType", u.vip() ? 207 : 1);
        o.addProperty("expiryTime", u.vipUntil > 0 ? String.valueOf(u.vipUntil) : null);
        o.addProperty("relType", u.tourist ? "tourist" : "");
        return o;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private User newUser() {
        User u = new User(nextId++);
        users.put(u.id, u);
        return u;
    }

    private User find(String name) {
        for (User u : users.values()) {
            if (!u.tourist && !name.isEmpty() && (name.equals(u.phone) || name.equals(u.email) || name.equals(u.loginName))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject signIn(Req r, User u, JsonObject answer) {
        String sid = token(16);
        sessions.put(sid, u.id);
        r.setSession(sid);
        answer.add("obj", account(u));
        return answer;
    }

    private Object touristTokenKey(Req r) {
        String device = r.param("touristId");
        if (device.isEmpty()) {
            return res(400, "touristId is required");
        }
        String token = token(8);
        touristTokens.put(device, token);
        JsonObject o = ok("obj", token);
        JsonObject map = new JsonObject();
        map.addProperty("exist", users.values().stream().anyMatch(u -> u.tourist && device.equals(u.deviceId)) ? 1 : 0);
        o.add("map", map);
        return o;
    }

    private Object touristLogin(Req r) {
        String device = r.param("touristId");
        String issued = touristTokens.remove(device);
        String signature = r.header("tourist-token");
        if (issued == null || !issued.equals(r.header("tourist-token-key")) || signature == null || signature.isEmpty()) {
            return res(1005, "invalid tourist token");
        }
        User user = users.values().stream().filter(u -> u.tourist && device.equals(u.deviceId)).findFirst().orElse(null);
        if (user == null) {
            user = newUser();
            user.tourist = true;
            user.deviceId = device;
            user.loginName = "tourist_" + user.id;
            user.nick = "Guest " + user.id;
        }
        return signIn(r, user, ok());
    }

    private Object logout(Req r) {
        String sid = r.sessionId();
        if (sid != null) {
            sessions.remove(sid);
        }
        return ok();
    }

    private Object login(Req r) {
        User u = find(r.param("username"));
        if (u == null) {
            return res(1003, "user does not exist");
        }
        if (u.password == null || !u.password.equals(r.params.get("password"))) {
            return res(1004, "wrong password");
        }
        return signIn(r, u, ok());
    }

    private static boolean phoneValid(String phone) {
        return phone.matches("\\d{11}");
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    private boolean takeCode(String phone, String code) {
        boolean right = !code.isEmpty() && code.equals(smsCodes.get(phone));
        if (right) {
            smsCodes.remove(phone);
        }
        return right;
    }

    private Object smsToken(Req r) {
        String phone = r.param("phone");
        if (!phoneValid(phone)) {
            return res(400, "invalid phone number");
        }
        String key = token(8);
        smsKeys.put(phone, key);
        return ok("obj", key);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app signs md5(phone + key + "#" + phone + "#quickLogin") with the key from eqs/sms/token. */
    private Object registerCode(Req r) {
        String phone = r.param("phone");
        String key = smsKeys.get(phone);
        if (key == null || !key.equals(r.header("sms-token-key"))) {
            return res(1005, "sms token expired, please retry");
        }
        if (!md5(phone + key + "#" + phone + "#quickLogin").equalsIgnoreCase(String.valueOf(r.header("sms-token")))) {
            return res(400, "invalid sms token");
        }
        smsKeys.remove(phone);
        sendCode(phone);
        return ok();
    }

    private Object phoneSignIn(Req r, String phone) {
        User u = find(phone);
        boolean created = u == null;
        if (created) {
            u = newUser();
            u.phone = phone;
            u.loginName = phone;
            u.nick = "User " + phone.substring(phone.length() - 4);
        }
        JsonObject answer = ok();
        JsonObject map = new JsonObject();
        map.addProperty("action", created ? "phone_register_login" : "phone_login");
        map.addProperty("loginName", u.loginName);
        map.addProperty("phone", phone);
        answer.add("map", map);
        return signIn(r, u, answer);
    }

    private Object quickLogin(Req r) {
        String phone = r.param("phone");
        if (!takeCode(phone, r.param("code"))) {
            return res(1006, "wrong verification code");
        }
        return phoneSignIn(r, phone);
    }

    private Object oneClickLogin(Req r) {
        String token = r.param("token");
        if (token.isEmpty()) {
            return res(400, "token is required");
        }
        String phone = phoneValid(token) ? token : "199" + String.format("%08d", Math.abs((long) token.hashCode()) % 100000000L);
        return phoneSignIn(r, phone);
    }

    private Object resetCode(Req r) {
        String phone = r.param("phone");
        if (find(phone) == null || !phoneValid(phone)) {
            return res(1022, "phone number not registered");
        }
        sendCode(phone);
        return ok();
    }

    private Object checkResetCode(Req r) {
        String phone = r.param("phone");
        if (!takeCode(phone, r.param("code"))) {
            return res(400, "wrong verification code");
        }
        String key = token(16);
        resetKeys.put(key, phone);
        return ok("obj", key);
    }

    private static boolean passwordValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    private Object resetPassword(Req r) {
        String phone = resetKeys.get(r.param("key"));
        User u = phone == null ? null : find(phone);
        if (u == null) {
            return res(400, "reset key expired");
        }
        if (!passwordValid(r.params.get("newPwd"))) {
            return res(400, "password must have 6 to 20 characters");
        }
        resetKeys.remove(r.param("key"));
        u.password = r.params.get("newPwd");
        return ok();
    }

    /** The stand-in sends no mail; it only checks that the address belongs to a user. */
    private Object retrieveByEmail(Req r) {
        String email = r.param("email");
        return email.contains("@") && find(email) != null ? ok() : res(1003, "user does not exist");
    }

    private Object cancel(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        if (!String.valueOf(u.id).equals(r.param("userId"))) {
            return res(403, "not your account");
        }
        users.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        return ok();
    }

    private Object userInfo(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        JsonObject o = ok("obj", account(u));
        JsonObject map = new JsonObject();
        map.addProperty("renewalStatus", u.renewal != null ? 1 : 0);
        map.addProperty("totalFee", u.totalFee);
        map.addProperty("memberStatus", u.vip() ? 1 : 0);
        o.add("map", map);
        return o;
    }

    private Object setPassword(Req r) {
        User u = r.user();
        if (u == null || u.tourist) {
            return needLogin();
        }
        if (!passwordValid(r.params.get("password"))) {
            return res(400, "password must have 6 to 20 characters");
        }
        u.password = r.params.get("password");
        return ok();
    }

    private Object invitationCode(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        while (u.invitationCode == null) {
            String code = token(3).toUpperCase();
            if (users.values().stream().noneMatch(x -> code.equals(x.invitationCode))) {
                u.invitationCode = code;
            }
        }
        return ok("obj", u.invitationCode);
    }

    private Object joinInvitation(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        String code = r.param("code").toUpperCase();
        User owner = users.values().stream().filter(x -> code.equals(x.invitationCode)).findFirst().orElse(null);
        if (owner == null) {
            return res(400, "invitation code does not exist");
        }
        if (owner == u) {
            return res(400, "this is your own invitation code");
        }
        if (u.invitedBy != 0) {
            return res(400, "an invitation code was already used");
        }
        u.invitedBy = owner.id;
        JsonObject reward = server.config.getAsJsonObject("invitationReward");
        int benefitId = reward.get("benefitId").getAsInt();
        int amount = reward.get("amount").getAsInt();
        u.bonus.merge(benefitId, amount, Integer::sum);
        owner.bonus.merge(benefitId, amount, Integer::sum);
        JsonObject record = new JsonObject();
        record.addProperty("id", owner.rewards.size() + 1);
        String name = u.phone != null ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.loginName;
        record.addProperty("account", name);
        record.addProperty("title", reward.get("title").getAsString());
        record.addProperty("rewardAmount", amount);
        record.addProperty("createTime", System.currentTimeMillis());
        owner.rewards.add(0, record);
        return ok();
    }

    private Object rewards(Req r) {
        User u = r.user();
        return u == null ? needLogin() : BackendServer.page(u.rewards, r.num("pageNo", 1), r.num("pageSize", 30));
    }

    private JsonObject benefit(int benefitId) {
        for (JsonElement e : server.config.getAsJsonArray("benefits")) {
            if (e.getAsJsonObject().get("benefitId").getAsInt() == benefitId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A day's free uses: the benefit's amount for the user's kind, plus rewards, less today's uses. */
    private int[] amounts(User u, JsonObject b) {
        int id = b.get("benefitId").getAsInt();
        int bonus = u.bonus.getOrDefault(id, 0);
        int total = b.get(u.vip() ? "vipAmount" : "freeAmount").getAsInt() + bonus;
        int used = u.used.getOrDefault(LocalDate.now() + ":" + id, 0);
        return new int[]{total, bonus, Math.max(0, total - used)};
    }

    private Object benefitList(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        List<JsonObject> list = new ArrayList<>();
        JsonObject b = benefit(r.num("benefitId", -1));
        if (b != null) {
            int[] a = amounts(u, b);
            JsonObject item = new JsonObject();
            item.addProperty("benefitId", b.get("benefitId").getAsInt());
            item.addProperty("amount", a[0]);
            item.addProperty("giveAmount", a[1]);
            item.addProperty("surplusAmount", a[2]);
            list.add(item);
        }
        return ok("list", list);
    }

    private Object reduceBenefit(Req r) {
        User u = r.user();
        if (u == null) {
            return needLogin();
        }
        JsonObject b = benefit(r.num("benefitId", -1));
        if (b == null) {
            return res(400, "unknown benefit");
        }
        int[] a = amounts(u, b);
        if (a[2] <= 0) {
            return res(400, "no free uses left today");
        }
        u.used.merge(LocalDate.now() + ":" + b.get("benefitId").getAsInt(), 1, Integer::sum);
        return ok("obj", a[2] - 1);
    }
}
