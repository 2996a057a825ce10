/**
 * Stand-in server's in-memory data (seeded from /server/seed.json) and the answers of its endpoints.
 * Records keep the field names of the app's beans (tmi_, to_/tod_, tmbi_, tm_, tt/tar, ti, tv_).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class State {

    /** A refused request: code and the message that the app shows. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String message) {
            this("101", message);
        }

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final String OK = "100";
    private static final String NONE = "199";
    private static final String NO_DATA = "暂无数据";

    private final String base;
    private final JsonObject system;
    private final String customerPhone;
    private final JsonArray provinces;
    private final JsonArray cities;
    private final JsonArray counties;
    private final JsonArray banks;
    private final JsonArray catas;
    private final List<JsonObject> articles;
    private final List<JsonObject> versions;
    private final List<JsonObject> members;
    private final List<JsonObject> orders;
    private final List<JsonObject> cards;
    private final List<JsonObject> records;
    private final List<JsonObject> messages;
    private final List<JsonObject> moneyOrders = new ArrayList<>();
    /** Verification codes by "phone|type|genre". */
    private final Map<String, String> codes = new HashMap<>();
    /** Stored files by path under the server root. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Pushed orders refused, as "toId|memberId". */
    private final Set<String> refusals = new HashSet<>();
    private final Random random = new Random();
    private int nextId = 1000;

    State(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = State.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/server/seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        system = seed.getAsJsonObject("system");
        customerPhone = seed.get("customerPhone").getAsString();
        provinces = seed.getAsJsonArray("provinces");
        cities = seed.getAsJsonArray("cities");
        counties = seed.getAsJsonArray("counties");
        banks = seed.getAsJsonArray("banks");
        catas = seed.getAsJsonArray("commodityCatas");
        articles = load(seed, "articles");
        versions = load(seed, "versions");
        members = load(seed, "members");
        orders = load(seed, "orders");
        cards = load(seed, "cards");
        records = load(seed, "records");
        messages = load(seed, "messages");
        for (Map.Entry<String, JsonElement> image : seed.getAsJsonObject("images").entrySet()) {
            files.put(image.getKey(), png(image.getValue().getAsString()));
        }
    }

    /**
     * The records of one seed list. A number below 10^8 under a key ending in "time" or "date" (not
     * "update") is an offset in minutes from now (-60 = an hour ago), so the seed stays current.
     */
    private static List<JsonObject> load(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                String key = f.getKey().toLowerCase(Locale.ROOT);
                JsonElement v = f.getValue();
                if ((key.endsWith("time") || key.endsWith("date") && !key.endsWith("update")) && v.isJsonPrimitive()
                        && v.getAsJsonPrimitive().isNumber() && Math.abs(v.getAsLong()) < 100000000L) {
                    f.setValue(new JsonPrimitive(now + v.getAsLong() * 60000L));
                }
            }
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- answers and helpers

    static JsonObject answer(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message) {
        return answer(OK, message);
    }

    /** A list answer: "100" with the list, or "199" when it is empty. */
    private static JsonObject list(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return answer(NONE, NO_DATA);
        }
        JsonObject o = ok("成功");
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        o.add("list", array);
        return o;
    }

    /** One page of rows (page from 1, pageSize default 15). */
    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int page = Math.max(1, id(p.get("page")));
        int size = id(p.get("pageSize")) > 0 ? id(p.get("pageSize")) : 15;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Rows newest first by a time field. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> Long.compare(time(b, field), time(a, field)));
        return rows;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int id(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double amount(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static int num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    private static long time(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean phone(String v) {
        return v.matches("1\\d{10}");
    }

    private int newId() {
        return nextId++;
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) {
            if (num(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    private static String name(JsonArray regions, int id) {
        for (JsonElement e : regions) {
            if (num(e.getAsJsonObject(), "oid") == id) {
                return str(e.getAsJsonObject(), "oname");
            }
        }
        return "";
    }

    private JsonObject member(String memberId) {
        JsonObject m = find(members, "tmi_id", id(memberId));
        if (m == null) {
            throw new Fail("用户不存在");
        }
        return m;
    }

    /** The member with this login phone and type ("" = any type). */
    private JsonObject byPhone(String phone, String type) {
        for (JsonObject m : members) {
            if (str(m, "tmi_login_user").equals(phone) && (type.isEmpty() || String.valueOf(num(m, "tmi_type")).equals(type))) {
                return m;
            }
        }
        return null;
    }

    private void checkCode(String phone, String type, String genre, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "|" + type + "|" + genre))) {
            throw new Fail("验证码错误");
        }
    }

    private boolean mustPayPledge(JsonObject m) {
        return num(system, "tsBond") == 1 && num(m, "tmi_bond") == 0;
    }

    /** Sum of a member's order income: today ("yyyyMMdd"), this month ("yyyyMM") or all (null). */
    private double earnings(int memberId, String pattern) {
        long now = System.currentTimeMillis();
        double sum = 0;
        for (JsonObject r : records) {
            if (num(r, "tarMemberId") == memberId && "3".equals(str(r, "type"))
                    && (pattern == null || format(time(r, "ttmTime"), pattern).equals(format(now, pattern)))) {
                sum += dbl(r, "tarUse");
            }
        }
        return round(sum);
    }

    /** A member record as the app reads it: with region names and order figures. */
    private JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        int id = num(m, "tmi_id");
        int done = 0;
        for (JsonObject o : orders) {
            if (num(o, "tod_member_errand_id") == id && (num(o, "tod_status") == 4 || num(o, "tod_status") == 5)) {
                done++;
            }
        }
        v.addProperty("pname", name(provinces, num(m, "tmi_prov_id")));
        v.addProperty("cname", name(cities, num(m, "tmi_city_id")));
        v.addProperty("oname", name(counties, num(m, "tmi_region_id")));
        v.addProperty("tmi_all_order", done);
        v.addProperty("tmi_all_earnings", earnings(id, null));
        return v;
    }

    /** dayCount (orders taken today), earningsDay and goodReputation (share of 4-5 star ratings). */
    private void summary(JsonObject a, JsonObject m) {
        int id = num(m, "tmi_id");
        String today = format(System.currentTimeMillis(), "yyyyMMdd");
        int taken = 0;
        int rated = 0;
        int good = 0;
        for (JsonObject o : orders) {
            if (num(o, "tod_member_errand_id") != id) {
                continue;
            }
            if (time(o, "tod_sure_date") > 0 && format(time(o, "tod_sure_date"), "yyyyMMdd").equals(today)) {
                taken++;
            }
            if (num(o, "to_evaluate_value") > 0) {
                rated++;
                good += num(o, "to_evaluate_value") >= 4 ? 1 : 0;
            }
        }
        a.addProperty("dayCount", taken);
        a.addProperty("earningsDay", money(earnings(id, "yyyyMMdd")));
        a.addProperty("goodReputation", (rated == 0 ? 100 : good * 100 / rated) + "%");
    }

    /** snake_case keys to camelCase (tmi_login_user -> tmiLoginUser), as LoginBean names them. */
    private static JsonObject camel(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            StringBuilder key = new StringBuilder();
            boolean up = false;
            for (char ch : f.getKey().toCharArray()) {
                if (ch == '_') {
                    up = true;
                } else {
                    key.append(up ? Character.toUpperCase(ch) : ch);
                    up = false;
                }
            }
            c.add(key.toString(), f.getValue());
        }
        return c;
    }

    // ---------------------------------------------------------------- files

    JsonObject addFile(String fileName, byte[] data) {
        String path = "upload/" + newId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        JsonObject a = ok("上传成功");
        a.addProperty("url", path);
        return a;
    }

    /** A stored file, or the generated APK for a version's download path; null if none. */
    byte[] file(String path) {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        for (JsonObject v : versions) {
            if (str(v, "tv_url").equals(path)) {
                // The update download here is 64 KiB made on each request. Only its first four
                // bytes match the start of a ZIP archive, which is the format an APK uses. The
                // rest is a repeating byte pattern, not a package the platform could install. A
                // real update server would hand out the built APK file.
                byte[] apk = new byte[64 * 1024];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = (byte) (i * 31);
                }
                apk[0] = 'P';
                apk[1] = 'K';
                apk[2] = 3;
                apk[3] = 4;
                return apk;
            }
        }
        return null;
    }

    /** A plain square PNG in one colour ("#RRGGBB"). */
    private static byte[] png(String colour) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- codes, account

    JsonObject vcode(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!phone(phone)) {
            throw new Fail("手机号码格式错误");
        }
        if ("1".equals(s(p, "type")) && byPhone(phone, s(p, "genre")) != null) {
            throw new Fail("该手机号已注册");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone + "|" + s(p, "type") + "|" + s(p, "genre"), code);
        JsonObject a = ok("验证码已发送");
        a.addProperty("vcode", code);
        return a;
    }

    JsonObject register(Map<String, String> p) {
        String phone = s(p, "tmiMobile");
        String type = s(p, "tmiType");
        if (!phone(phone)) {
            throw new Fail("手机号码格式错误");
        }
        if (s(p, "tmiLoginPass").isEmpty()) {
            throw new Fail("请输入密码");
        }
        checkCode(phone, "1", type, s(p, "identifying"));
        if (byPhone(phone, type) != null) {
            throw new Fail("该手机号已注册");
        }
        int id = newId();
        JsonObject m = new JsonObject();
        m.addProperty("tmi_id", id);
        m.addProperty("tmi_login_user", phone);
        m.addProperty("tmi_login_pass", s(p, "tmiLoginPass"));
        m.addProperty("tmi_pay_password", "");
        m.addProperty("tmi_nick_name", "跑男" + phone.substring(7));
        m.addProperty("tmi_mobile", phone);
        m.addProperty("tmi_amount", 0.0);
        m.addProperty("tmi_cash_pledge_status", 0);
        m.addProperty("tmi_bond", 0);
        m.addProperty("tmi_add_date", System.currentTimeMillis());
        m.addProperty("tmi_status", 1);
        m.addProperty("tmi_type", id(type) > 0 ? id(type) : 2);
        m.addProperty("tmi_gender", 0);
        m.addProperty("tmi_credit_integral", String.valueOf(num(system, "tsRunningmanRegisterCredit")));
        m.addProperty("tmi_grade", 1);
        m.addProperty("tmi_autonym_if_attestation", 0);
        m.addProperty("tmi_running_status", 1);
        m.addProperty("tmi_running_job_number", String.format(Locale.US, "FFT%04d", id));
        members.add(m);
        JsonObject a = ok("注册成功");
        a.addProperty("tmiId", id);
        return a;
    }

    JsonObject login(Map<String, String> p) {
        JsonObject m = byPhone(s(p, "loginUser"), s(p, "type"));
        if (m == null) {
            throw new Fail("该手机号未注册");
        }
        if (!str(m, "tmi_login_pass").equals(s(p, "loginPass"))) {
            throw new Fail("密码错误");
        }
        JsonObject a = ok("登录成功");
        a.add("member", camel(view(m)));
        summary(a, m);
        return a;
    }

    JsonObject detail(Map<String, String> p) {
        JsonObject m = find(members, "tmi_id", id(s(p, "memberId")));
        if (m == null) {
            return answer(NONE, NO_DATA);
        }
        List<JsonObject> rows = new ArrayList<>();
        rows.add(view(m));
        JsonObject a = list(rows);
        a.addProperty("customerPhone", customerPhone);
        summary(a, m);
        return a;
    }

    JsonObject updateDetail(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        if (!s(p, "picturePath").isEmpty()) {
            m.addProperty("tmi_head_portrait", s(p, "picturePath"));
        }
        if (!s(p, "nickName").isEmpty()) {
            m.addProperty("tmi_nick_name", s(p, "nickName"));
        }
        if (id(s(p, "sex")) >= 0) {
            m.addProperty("tmi_gender", id(s(p, "sex")));
        }
        if (!s(p, "tel").isEmpty()) {
            m.addProperty("tmi_mobile", s(p, "tel"));
        }
        if (!s(p, "age").isEmpty()) {
            m.addProperty("tmi_age_bracket", s(p, "age"));
        }
        return ok("修改成功");
    }

    JsonObject modifyPass(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        if (!str(m, "tmi_login_pass").equals(s(p, "oldPassword"))) {
            throw new Fail("原密码错误");
        }
        if (s(p, "newPassword").length() < 6 || s(p, "newPassword").length() > 15) {
            throw new Fail("请输入6-15位的新密码");
        }
        m.addProperty("tmi_login_pass", s(p, "newPassword"));
        return ok("修改成功");
    }

    JsonObject forgetPass(Map<String, String> p) {
        String phone = s(p, "phone");
        JsonObject m = byPhone(phone, s(p, "type"));
        if (m == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(phone, "2", s(p, "type"), s(p, "vcode"));
        if (s(p, "password").isEmpty()) {
            throw new Fail("请输入新密码");
        }
        m.addProperty("tmi_login_pass", s(p, "password"));
        return ok("密码重置成功");
    }

    /** Sets the pay password; the code must be one sent to the member's own phone. */
    JsonObject forgetPayPass(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        checkCode(str(m, "tmi_login_user"), "2", String.valueOf(num(m, "tmi_type")), s(p, "vcode"));
        if (!s(p, "password").matches("\\d{6}")) {
            throw new Fail("支付密码必须为6位数字");
        }
        m.addProperty("tmi_pay_password", s(p, "password"));
        return ok("支付密码设置成功");
    }

    JsonObject bindIm(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        m.addProperty("tmi_instant_communication_account", s(p, "tmiInstantCommunicationAccount"));
        m.addProperty("tmi_instant_communication_password", s(p, "tmiInstantCommunicationPassword"));
        return ok("绑定成功");
    }

    /** type "2" = on duty (listening), "1" = off duty. */
    JsonObject runningStatus(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        String type = s(p, "type");
        if ("2".equals(type)) {
            if (num(m, "tmi_autonym_if_attestation") != 1) {
                throw new Fail("请先完成身份认证");
            }
            if (mustPayPledge(m)) {
                throw new Fail("请先缴纳保证金");
            }
            m.addProperty("tmi_running_distribution_type", s(p, "distributionType"));
        } else if (!"1".equals(type)) {
            throw new Fail("参数错误");
        }
        m.addProperty("tmi_running_status", id(type));
        return ok("2".equals(type) ? "开始接单" : "已收工");
    }

    JsonObject refundPledge(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        if (num(m, "tmi_bond") == 0) {
            throw new Fail("您还未缴纳保证金");
        }
        if (num(m, "tmi_running_status") == 2) {
            throw new Fail("您目前处于听单状态，无法退回保证金");
        }
        m.addProperty("tmi_bond", 0);
        m.addProperty("tmi_cash_pledge_status", 0);
        m.remove("tmi_cash_pledge");
        return ok("保证金已退回");
    }

    JsonObject coordinate(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        m.addProperty("tmi_longitude", s(p, "lon"));
        m.addProperty("tmi_latitude", s(p, "lat"));
        return ok("成功");
    }

    /** Verification submitted: pending (2) until someone reviews it. */
    JsonObject attestation(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        if (s(p, "tmiName").isEmpty()) {
            throw new Fail("真实姓名不能为空");
        }
        if (s(p, "tmiCardNum").isEmpty()) {
            throw new Fail("身份证号不能为空");
        }
        m.addProperty("tmi_prov_id", id(s(p, "tmiProvId")));
        m.addProperty("tmi_city_id", id(s(p, "tmiCityId")));
        m.addProperty("tmi_region_id", id(s(p, "tmiRegionId")));
        m.addProperty("tmi_address", s(p, "tmiAddress"));
        m.addProperty("tmi_gender", id(s(p, "tmiGender")));
        m.addProperty("tmi_name", s(p, "tmiName"));
        m.addProperty("tmi_card_num", s(p, "tmiCardNum"));
        m.addProperty("tmi_second_linkman_contacts", s(p, "tmiSecondLinkmanContacts"));
        m.addProperty("tmi_work_on_profession", s(p, "tmiWorkOnProfession"));
        m.addProperty("tmi_card_photo_positive", s(p, "tmiCardPhotoPositive"));
        m.addProperty("tmi_card_photo_opposite", s(p, "tmiCardPhotoOpposite"));
        m.addProperty("tmi_card_photo_hand", s(p, "tmiCardPhotoHand"));
        m.addProperty("tmi_autonym_if_attestation", 2);
        m.addProperty("tmi_audit_runningman_desp", "审核中");
        return ok("提交成功");
    }

    // ---------------------------------------------------------------- banks and cards

    JsonObject bankList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : banks) {
            rows.add(e.getAsJsonObject());
        }
        return list(rows);
    }

    JsonObject addCard(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        JsonObject bank = null;
        for (JsonElement e : banks) {
            if (num(e.getAsJsonObject(), "tw_id") == id(s(p, "tmbiBankId"))) {
                bank = e.getAsJsonObject();
            }
        }
        if (bank == null) {
            throw new Fail("请选择银行");
        }
        String account = s(p, "tmbiAccount").replace(" ", "");
        if (!account.matches("\\d{12,19}")) {
            throw new Fail("银行卡号格式错误");
        }
        if (s(p, "tmbiName").isEmpty()) {
            throw new Fail("请输入持卡人姓名");
        }
        checkCode(s(p, "tmbiMobile"), "2", "2", s(p, "vcode"));
        for (JsonObject c : cards) {
            if (num(c, "tmbi_member_id") == num(m, "tmi_id") && str(c, "tmbi_account").equals(account)) {
                throw new Fail("该银行卡已添加");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("tmbi_id", newId());
        c.addProperty("tmbi_member_id", num(m, "tmi_id"));
        c.addProperty("tmbi_bank_id", num(bank, "tw_id"));
        c.addProperty("tmbi_account", account);
        c.addProperty("tmbi_name", s(p, "tmbiName"));
        c.addProperty("tmbi_branch_name", s(p, "tmbiBranchName"));
        c.addProperty("tmbi_bank_address", s(p, "tmbiBankAddress"));
        c.addProperty("tmbi_card_num", s(p, "tmbiCardNum"));
        c.addProperty("tmbi_mobile", s(p, "tmbiMobile"));
        c.addProperty("tmbi_add_date", System.currentTimeMillis());
        c.addProperty("tmbi_status", 1);
        cards.add(c);
        return ok("添加成功");
    }

    JsonObject cardList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cards) {
            if (num(c, "tmbi_member_id") == id(s(p, "memberId"))) {
                JsonObject row = c.deepCopy();
                for (JsonElement e : banks) {
                    if (num(e.getAsJsonObject(), "tw_id") == num(c, "tmbi_bank_id")) {
                        row.addProperty("bankName", str(e.getAsJsonObject(), "tw_name"));
                        row.addProperty("twIcon", str(e.getAsJsonObject(), "tw_icon"));
                    }
                }
                rows.add(row);
            }
        }
        return list(newestFirst(rows, "tmbi_add_date"));
    }

    JsonObject deleteCard(Map<String, String> p) {
        JsonObject c = find(cards, "tmbi_id", id(s(p, "cardId")));
        if (c == null) {
            throw new Fail("银行卡不存在");
        }
        cards.remove(c);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- regions (int code)

    private static JsonObject regions(JsonArray all, String parentKey, int parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (parentKey == null || num(e.getAsJsonObject(), parentKey) == parent) {
                list.add(e);
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("code", list.size() == 0 ? 199 : 100);
        a.addProperty("message", list.size() == 0 ? NO_DATA : "成功");
        a.add("list", list);
        return a;
    }

    JsonObject provinces(Map<String, String> p) {
        return regions(provinces, null, 0);
    }

    JsonObject cities(Map<String, String> p) {
        return regions(cities, "pid", id(s(p, "pid")));
    }

    JsonObject counties(Map<String, String> p) {
        return regions(counties, "cid", id(s(p, "cid")));
    }

    // ---------------------------------------------------------------- orders

    private JsonObject order(String toId) {
        JsonObject o = find(orders, "to_id", id(toId));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** An order as the lists show it: with region and goods names. */
    private JsonObject row(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.addProperty("pname", name(provinces, num(o, "to_prov_id")));
        r.addProperty("cname", name(cities, num(o, "to_city_id")));
        r.addProperty("oname", name(counties, num(o, "to_region_id")));
        r.addProperty("pnameSecond", name(provinces, num(o, "to_prov_second_id")));
        r.addProperty("cnameSecond", name(cities, num(o, "to_city_second_id")));
        r.addProperty("onameSecond", name(counties, num(o, "to_region_second_id")));
        for (JsonElement e : catas) {
            if (num(e.getAsJsonObject(), "tacf_id") == num(o, "to_commodity_cata_id")) {
                r.addProperty("tacfName", str(e.getAsJsonObject(), "tacf_name"));
            }
        }
        return r;
    }

    /**
     * status "1": orders waiting for any runner (minus those this runner refused); "2": the runner's
     * taken and started orders (2, 3); "5": finished (4, 5); "" or "0": all of the runner's; else that status.
     */
    JsonObject orderList(Map<String, String> p) {
        int runner = id(s(p, "memberId"));
        String status = s(p, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            int st = num(o, "tod_status");
            boolean mine = num(o, "tod_member_errand_id") == runner;
            boolean match;
            switch (status) {
                case "1":
                    match = st == 1 && !refusals.contains(num(o, "to_id") + "|" + runner);
                    break;
                case "2":
                    match = mine && (st == 2 || st == 3);
                    break;
                case "5":
                    match = mine && (st == 4 || st == 5);
                    break;
                case "":
                case "0":
                    match = mine && st != 0;
                    break;
                default:
                    match = mine && String.valueOf(st).equals(status);
            }
            if (match) {
                rows.add(row(o));
            }
        }
        return list(page(newestFirst(rows, "to_addtime"), p));
    }

    /** The order with its customer's member fields, and the runner's when one took it. */
    JsonObject orderDetail(Map<String, String> p) {
        JsonObject o = order(s(p, "toId"));
        JsonObject d = row(o);
        JsonObject customer = find(members, "tmi_id", num(o, "to_member_id"));
        if (customer != null) {
            for (Map.Entry<String, JsonElement> f : customer.entrySet()) {
                if (!f.getKey().equals("tmi_login_pass") && !f.getKey().equals("tmi_pay_password")) {
                    d.add(f.getKey(), f.getValue());
                }
            }
            d.addProperty("memberInstantCommunicationAccount", str(customer, "tmi_instant_communication_account"));
        }
        JsonObject runner = find(members, "tmi_id", num(o, "tod_member_errand_id"));
        if (runner != null) {
            d.addProperty("errandName", str(runner, "tmi_name"));
            d.addProperty("errandMobile", str(runner, "tmi_mobile"));
            d.addProperty("errandInstantCommunicationAccount", str(runner, "tmi_instant_communication_account"));
        }
        JsonObject a = ok("成功");
        a.add("detail", d);
        return a;
    }

    private void setStatus(JsonObject o, int status) {
        o.addProperty("to_status", status);
        o.addProperty("tod_status", status);
    }

    /** Taking an order: 1 -> 2, assigned to the runner. */
    JsonObject makeSure(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        JsonObject o = order(s(p, "toId"));
        if (num(o, "tod_status") != 1) {
            throw new Fail("该订单不是待接单状态");
        }
        if (num(m, "tmi_autonym_if_attestation") != 1) {
            throw new Fail("请先完成身份认证");
        }
        if (mustPayPledge(m)) {
            throw new Fail("请先缴纳保证金");
        }
        long now = System.currentTimeMillis();
        setStatus(o, 2);
        o.addProperty("to_member_errand_id", num(m, "tmi_id"));
        o.addProperty("tod_member_errand_id", num(m, "tmi_id"));
        o.addProperty("tod_head_id", num(m, "tmi_id"));
        o.addProperty("tod_allocate_date", now);
        o.addProperty("tod_sure_date", now);
        o.addProperty("to_receiving_time", now);
        return ok("接单成功");
    }

    JsonObject refuse(Map<String, String> p) {
        JsonObject o = order(s(p, "toId"));
        refusals.add(num(o, "to_id") + "|" + id(s(p, "memberId")));
        return ok("已拒绝");
    }

    /** Starting an order: 2 -> 3. */
    JsonObject startOrder(Map<String, String> p) {
        JsonObject o = order(s(p, "toId"));
        if (num(o, "tod_member_errand_id") != id(s(p, "memberId"))) {
            throw new Fail("该订单不属于您");
        }
        if (num(o, "tod_status") != 2) {
            throw new Fail("该订单不是已接单状态");
        }
        long now = System.currentTimeMillis();
        setStatus(o, 3);
        o.addProperty("tod_start_date", now);
        o.addProperty("to_start_distribution_time", now);
        return ok("开始成功");
    }

    /** Cancelling by the runner: 2 or 3 -> 6, the runner's credit lowered by tsRunningmanCancelOrder. */
    JsonObject cancelOrder(Map<String, String> p) {
        JsonObject o = order(s(p, "toId"));
        int st = num(o, "tod_status");
        if (st != 2 && st != 3) {
            throw new Fail("该订单当前状态不能取消");
        }
        long now = System.currentTimeMillis();
        setStatus(o, 6);
        o.addProperty("to_cancel_type", 2);
        o.addProperty("tod_cancel_type", 2);
        o.addProperty("to_cancel_time", now);
        o.addProperty("tod_cancel_time", now);
        o.addProperty("to_cancel_desp", "跑男取消订单");
        JsonObject runner = find(members, "tmi_id", num(o, "tod_member_errand_id"));
        if (runner != null) {
            int credit = id(str(runner, "tmi_credit_integral")) - num(system, "tsRunningmanCancelOrder");
            runner.addProperty("tmi_credit_integral", String.valueOf(Math.max(0, credit)));
        }
        return ok("取消成功");
    }

    /** Deletes the runner's finished or cancelled orders (comma-separated ids): status 0. */
    JsonObject deleteOrder(Map<String, String> p) {
        int runner = id(s(p, "memberId"));
        List<JsonObject> chosen = new ArrayList<>();
        for (String toId : s(p, "toId").split(",")) {
            JsonObject o = order(toId);
            int st = num(o, "tod_status");
            if (num(o, "tod_member_errand_id") != runner || st < 4) {
                throw new Fail("该订单不能删除");
            }
            chosen.add(o);
        }
        for (JsonObject o : chosen) {
            setStatus(o, 0);
        }
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- money

    /** A money order (the deposit); its id goes to pay/order_record. */
    JsonObject addMoney(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        double price = amount(s(p, "price"));
        if (!(price > 0)) {
            throw new Fail("金额错误");
        }
        JsonObject mo = new JsonObject();
        mo.addProperty("orderId", String.valueOf(newId()));
        mo.addProperty("memberId", num(m, "tmi_id"));
        mo.addProperty("price", price);
        mo.addProperty("time", System.currentTimeMillis());
        moneyOrders.add(mo);
        JsonObject a = ok("成功");
        a.addProperty("orderId", str(mo, "orderId"));
        return a;
    }

    /** Pay parameters for the chosen way (wechat: PayBean fields, alipay: alipayAppPay); nothing is paid here. */
    JsonObject pay(Map<String, String> p) {
        JsonObject mo = null;
        for (JsonObject o : moneyOrders) {
            if (str(o, "orderId").equals(s(p, "toId"))) {
                mo = o;
            }
        }
        if (mo == null) {
            throw new Fail("订单不存在");
        }
        JsonObject a = ok("成功");
        String seconds = String.valueOf(System.currentTimeMillis() / 1000);
        if ("wechat".equals(s(p, "way"))) {
            // WeChat Pay's app payment expects prepayId to be the prepay_id returned by its
            // unified-order API. It also expects paySign to be a signature, made with the merchant
            // key, over the appid, partnerid, prepayid, package, noncestr and timestamp values.
            // Here appId and partnerId are fixed strings, prepayId is built locally from the time
            // and the order id, and paySign is random hex. WeChat would therefore reject this
            // payment request.
            a.addProperty("appId", "wx-stand-in");
            a.addProperty("partnerId", "1900000109");
            a.addProperty("prepayId", "wx" + seconds + str(mo, "orderId"));
            a.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            a.addProperty("timeStamp", seconds);
            a.addProperty("paySign", Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT));
        } else if ("alipay".equals(s(p, "way"))) {
            // Alipay's app-pay order string puts the trade fields inside biz_content, next to
            // charset, sign_type, timestamp and version, and is signed with the merchant's RSA
            // key. This string puts out_trade_no and total_amount at the top level and uses a
            // fixed app_id and sign, so it would not pass Alipay's signature check.
            a.addProperty("alipayAppPay", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no="
                    + str(mo, "orderId") + "&total_amount=" + money(dbl(mo, "price")) + "&sign=stand-in");
        } else {
            throw new Fail("支付方式错误");
        }
        mo.addProperty("way", s(p, "way"));
        return a;
    }

    /** Withdrawals (type "1") and order income (type "3"), newest first, with the balance and earnings. */
    JsonObject amountRecords(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        int id = num(m, "tmi_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            if (num(r, "ttmMemberId") == id || num(r, "tarMemberId") == id) {
                JsonObject row = r.deepCopy();
                row.addProperty("addTime", format(time(r, "ttmTime"), "yyyy-MM-dd HH:mm"));
                rows.add(row);
            }
        }
        JsonObject a = list(page(newestFirst(rows, "ttmTime"), p));
        a.addProperty("amount", money(dbl(m, "tmi_amount")));
        a.addProperty("dayEarnings", earnings(id, "yyyyMMdd"));
        a.addProperty("monthEarnings", earnings(id, "yyyyMM"));
        a.addProperty("allEarnings", earnings(id, null));
        a.addProperty("tsCashPledge", dbl(system, "tsCashPledge"));
        a.addProperty("flag", num(m, "tmi_bond"));
        return a;
    }

    /** A withdrawal request: card, amount, pay password and balance checked; pending (status 0). */
    JsonObject withdraw(Map<String, String> p) {
        JsonObject m = member(s(p, "memberId"));
        JsonObject card = find(cards, "tmbi_id", id(s(p, "bankId")));
        if (card == null || num(card, "tmbi_member_id") != num(m, "tmi_id")) {
            throw new Fail("请选择银行卡");
        }
        double money = amount(s(p, "amount"));
        if (!(money > 0)) {
            throw new Fail("请输入正确的提现金额");
        }
        if (str(m, "tmi_pay_password").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!str(m, "tmi_pay_password").equals(s(p, "payPassword"))) {
            throw new Fail("支付密码错误");
        }
        if (money > dbl(m, "tmi_amount") + 0.001) {
            throw new Fail("余额不足");
        }
        m.addProperty("tmi_amount", round(dbl(m, "tmi_amount") - money));
        long now = System.currentTimeMillis();
        int id = newId();
        JsonObject r = new JsonObject();
        r.addProperty("type", "1");
        r.addProperty("ttmId", id);
        r.addProperty("ttmMemberId", num(m, "tmi_id"));
        r.addProperty("ttmNumber", "TX" + format(now, "yyyyMMddHHmmss") + id);
        r.addProperty("ttmMoney", round(money));
        r.addProperty("ttmStatus", 0);
        r.addProperty("ttmDesp", "");
        r.addProperty("ttmTime", now);
        r.addProperty("tmbiId", num(card, "tmbi_id"));
        records.add(r);
        return ok("提现申请已提交");
    }

    // ---------------------------------------------------------------- messages, information, system

    JsonObject messages(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject msg : messages) {
            if (num(msg, "tm_member_id") == id(s(p, "tmId"))) {
                rows.add(msg);
            }
        }
        return list(page(newestFirst(rows, "tm_addtime"), p));
    }

    /** Opening a message marks it read (tm_status 2). */
    JsonObject messageDetail(Map<String, String> p) {
        JsonObject msg = find(messages, "tm_id", id(s(p, "messageId")));
        if (msg == null) {
            throw new Fail("消息不存在");
        }
        msg.addProperty("tm_status", 2);
        JsonObject a = ok("成功");
        a.add("detail", msg);
        return a;
    }

    JsonObject deleteMessage(Map<String, String> p) {
        for (Iterator<JsonObject> it = messages.iterator(); it.hasNext(); ) {
            JsonObject msg = it.next();
            if (num(msg, "tm_id") == id(s(p, "messageId")) && num(msg, "tm_member_id") == id(s(p, "tmId"))) {
                it.remove();
                return ok("删除成功");
            }
        }
        throw new Fail("消息不存在");
    }

    JsonObject information(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : articles) {
            if (num(article, "tiCataId") == id(s(p, "cataId"))) {
                rows.add(article);
            }
        }
        JsonObject a = list(rows);
        a.addProperty("size", rows.size());
        return a;
    }

    JsonObject systemInfo(Map<String, String> p) {
        JsonObject a = ok("成功");
        a.add("detail", system);
        return a;
    }

    /** The version of app type "2" (runner) or "1" (customer); int code; tv_url made absolute. */
    JsonObject version(Map<String, String> p) {
        JsonObject a = new JsonObject();
        JsonObject v = find(versions, "tv_type", id(s(p, "type")));
        if (v == null) {
            a.addProperty("code", 199);
            a.addProperty("message", NO_DATA);
            return a;
        }
        JsonObject info = v.deepCopy();
        info.addProperty("tv_url", base + str(v, "tv_url"));
        a.addProperty("code", 100);
        a.addProperty("message", "成功");
        a.add("info", info);
        return a;
    }
}
