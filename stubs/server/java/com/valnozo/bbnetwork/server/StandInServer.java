package com.valnozo.bbnetwork.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the BBNetwork app's server, which can't be had here. Every path of ProjectUrl answers
 * a form POST (UTF-8, url-encoded; uploadFile.json takes multipart/form-data) with
 * {"resultCode","resultMessage","returnData"}: "00000000" is success, any other code carries a
 * Chinese message. State lives in memory and every answer is computed from it.
 * <p>
 * Rules chosen here:
 * <ul>
 * <li>A user's status mirrors its certification: "0" none, "1" pending (realNameAuth.json),
 * "2" approved, "3" rejected (back office {@link #approve}/{@link #reject}).</li>
 * <li>A declared project earns nothing until the back office {@link #settle}s it: its reward goes to
 * the declaring user, its cut to that user's referrer (nobody draws the cut when there is none).</li>
 * <li>Drawable amount = settled, undrawn rewards of own projects + settled, undrawn cuts of the
 * referrals' projects. draw.json must ask for exactly that amount and draws all of it. Tax = 20% of
 * the part above 800.00.</li>
 * <li>recommendRewards.json, per referral: reward/isRewardDraw = that referral's settled rewards and
 * whether all of them were drawn; recommendCut/isRecommendCutDraw = the cuts this user earns from the
 * referral's settled projects and whether all of them were drawn ("0" while none is settled).</li>
 * <li>Lists are newest first; pageNum counts from 1, pageSize defaults to 10.</li>
 * </ul>
 */
public class StandInServer {

    static final String OK = "00000000", BAD_VALUE = "10000001", NO_USER = "10000002",
            BAD_SMS = "10000003", BAD_PASSWORD = "10000004", ERROR = "99999999";
    static final BigDecimal ZERO = BigDecimal.ZERO, TAX_FREE = new BigDecimal("800.00"),
            TAX_RATE = new BigDecimal("0.20");

    /** A refused request: its code and message become the reply. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    static class User {
        String id, phone, code, status = "0", recommendStatus = "0", cashPassword;
        String certStatus = "0", realName, company, idCardNo;
        User referrer;
        Date registDate = new Date();
        JSONObject card;
        List<JSONObject> attachments = new ArrayList<JSONObject>();
    }

    static class Project {
        String id, name;
        User owner;
        long applyDate = System.currentTimeMillis();
        BigDecimal reward = ZERO, cut = ZERO;
        boolean settled, rewardDrawn, cutDrawn;
    }

    static class Draw {
        User user;
        Date time = new Date();
        BigDecimal amount;
    }

    private final HttpServer http;
    private final File data;
    private final String base;
    private final JSONObject version;
    private final JSONArray banks, banners;
    private final Map<String, User> byPhone = new LinkedHashMap<String, User>();
    private final Map<String, User> byId = new LinkedHashMap<String, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final List<Project> projects = new ArrayList<Project>();
    private final List<Draw> draws = new ArrayList<Draw>();
    private final Random random = new Random();
    private int seq = 10000;

    private StandInServer(int port) throws IOException {
        data = new File(System.getProperty("stubs.data", "stubs/server/data"));
        version = json("version.json");
        banks = json("banks.json").getJSONArray("banks");
        banners = json("banners.json").getJSONArray("banners");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on localhost:port (0 picks a free port) reading the data folder. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start on port " + port, e);
        }
    }

    /** Starts on the port given (default 18089) and keeps running. */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("BBNetwork stand-in server at " + s.base);
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
    }

    // ---- back office and test hooks ----

    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    public synchronized String userId(String phone) {
        User u = byPhone.get(phone);
        return u == null ? null : u.id;
    }

    /** Back office: certification approved (status "2" for the record and the user). */
    public synchronized void approve(String userId) { certify(userId, "2"); }

    /** Back office: certification rejected (status "3"); the user may submit again. */
    public synchronized void reject(String userId) { certify(userId, "3"); }

    private void certify(String userId, String status) {
        User u = byId.get(userId);
        if (u == null) throw new IllegalArgumentException("unknown user " + userId);
        u.certStatus = u.status = status;
    }

    /** Settles a declared project: its reward (to the declarer) and cut (to the referrer) become drawable. */
    public synchronized void settle(String projectId, String reward, String cut) {
        for (Project p : projects) {
            if (p.id.equals(projectId)) {
                if (p.settled) throw new IllegalStateException("project already settled " + projectId);
                p.reward = new BigDecimal(reward).setScale(2, RoundingMode.HALF_UP);
                p.cut = new BigDecimal(cut).setScale(2, RoundingMode.HALF_UP);
                p.settled = true;
                return;
            }
        }
        throw new IllegalArgumentException("unknown project " + projectId);
    }

    public synchronized void setVersionCode(String code) {
        version.put("versionCode", code);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.endsWith(".json")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject reply;
            synchronized (this) {
                try {
                    reply = call(path.substring(path.lastIndexOf('/') + 1), body, type == null ? "" : type);
                } catch (Fail f) {
                    reply = reply(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = reply(ERROR, "服务器错误：" + e, null);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] out = null;
        String type = "text/html;charset=UTF-8";
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            synchronized (this) {
                out = uploads.get(name);
            }
            File f = new File(data, name);
            if (out == null && name.matches("[\\w.-]+") && !name.endsWith(".json") && f.isFile()) out = read(f);
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        } else if (path.matches("/pages/[\\w-]+\\.html")) {
            JSONObject b = banner(path.substring(7, path.length() - 5));
            if (b != null) {
                out = ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + b.getString("title")
                        + "</title></head><body><h1>" + b.getString("title") + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, out);
    }

    private JSONObject call(String name, byte[] body, String type) {
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        Map<String, String> p = type.startsWith("multipart/") ? multipart(body, type, files) : form(body);
        if (name.equals("regist.json")) {
            String phone = p.get("mobilePhone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(BAD_VALUE, "手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return reply(OK, "验证码已发送", null);
        }
        if (name.equals("verifyRegistCode.json")) {
            String phone = p.get("mobilePhone"), code = p.get("verifyCode");
            if (code == null || code.isEmpty()) throw new Fail(BAD_SMS, "请输入验证码");
            if (phone == null || !code.equals(codes.get(phone))) throw new Fail(BAD_SMS, "验证码错误");
            User u = byPhone.get(phone);
            if (u == null) u = newUser(phone);
            return ok(userModel(u));
        }
        if (name.equals("login.json")) {
            User u = byPhone.get(String.valueOf(p.get("mobilePhone")));
            if (u == null) throw new Fail(NO_USER, "用户不存在，请先获取验证码登录");
            return ok(userModel(u));
        }
        if (name.equals("getHomePageInfo.json")) return ok(home());
        if (name.equals("achieveAppVersionInfo.json")) {
            String url = version.getString("downloadUrl");
            return ok(obj("versionCode", version.getString("versionCode"), "versionName", version.getString("versionName"),
                    "downloadUrl", url.startsWith("/") ? base + url : url, "content", version.getString("content")));
        }

        User u = byId.get(String.valueOf(p.get("userId")));
        if (u == null) throw new Fail(NO_USER, "用户不存在");
        if (name.equals("submitRecommendCode.json")) {
            String code = p.get("recommendCode");
            if (code == null || code.trim().isEmpty()) throw new Fail(BAD_VALUE, "请输入推荐码");
            if ("1".equals(u.recommendStatus)) throw new Fail(BAD_VALUE, "已填写过推荐码");
            User referrer = byCode(code.trim());
            if (referrer == null) throw new Fail(BAD_VALUE, "推荐码不存在");
            if (referrer == u) throw new Fail(BAD_VALUE, "不能填写自己的推荐码");
            u.referrer = referrer;
            u.recommendStatus = "1";
            return ok(null);
        }
        if (name.equals("skipRecommendCode.json")) {
            u.recommendStatus = "1";
            return ok(null);
        }
        if (name.equals("getRecommendCode.json")) {
            JSONObject r = ok(null);
            r.put("recommendCode", u.code);
            return r;
        }
        if (name.equals("recommendRewards.json")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (User r : byId.values()) if (r.referrer == u) rows.add(referral(r));
            Collections.reverse(rows);
            return ok(page(rows, p));
        }
        if (name.equals("apply.json")) {
            String projectName = p.get("projectName");
            if (projectName == null || projectName.trim().isEmpty()) throw new Fail(BAD_VALUE, "项目名称不能为空");
            Project pr = new Project();
            pr.id = next();
            pr.name = projectName.trim();
            pr.owner = u;
            projects.add(pr);
            return ok(null);
        }
        if (name.equals("list.json")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Project pr : projects) if (pr.owner == u) rows.add(project(pr));
            Collections.reverse(rows);
            return ok(page(rows, p));
        }
        if (name.equals("amountOfDDraw.json")) {
            BigDecimal amount = drawable(u);
            BigDecimal tax = amount.compareTo(TAX_FREE) > 0 ? amount.subtract(TAX_FREE).multiply(TAX_RATE) : ZERO;
            return ok(obj("amount", money(amount), "taxedAmount", money(tax)));
        }
        if (name.equals("setCashPassword.json")) {
            if (u.cashPassword != null) throw new Fail(BAD_PASSWORD, "已设置提现密码，请修改密码");
            u.cashPassword = password(p.get("cashPassword"));
            return ok(null);
        }
        if (name.equals("updateCashPassword.json")) {
            if (u.cashPassword == null) throw new Fail(BAD_PASSWORD, "尚未设置提现密码");
            if (!u.cashPassword.equals(p.get("oldCashPassword"))) throw new Fail(BAD_PASSWORD, "原提现密码错误");
            u.cashPassword = password(p.get("newCashPassword"));
            return ok(null);
        }
        if (name.equals("achieveBankIconUrls.json")) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < banks.size(); i++) {
                JSONObject b = banks.getJSONObject(i);
                list.add(obj("bankName", b.getString("bankName"), "bankIconUrl", base + "/files/" + b.getString("icon")));
            }
            return ok(list);
        }
        if (name.equals("bindBankCard.json")) {
            String cardNo = p.get("cardNo"), bank = p.get("bankName"), deposit = p.get("depositBankName");
            if (cardNo == null || !cardNo.matches("\\d{12,19}")) throw new Fail(BAD_VALUE, "银行卡号应为12至19位数字");
            if (bank == null || bankIcon(bank) == null) throw new Fail(BAD_VALUE, "不支持该银行");
            if (deposit == null || deposit.trim().isEmpty()) throw new Fail(BAD_VALUE, "开户行不能为空");
            u.card = obj("bankName", bank, "cardNo", cardNo, "bankIconUrl", base + "/files/" + bankIcon(bank));
            return ok(null);
        }
        if (name.equals("currentBankInfo.json")) {
            if (u.card == null) throw new Fail(BAD_VALUE, "未绑定银行卡");
            return ok(u.card);
        }
        if (name.equals("unBindBankCard.json")) {
            if (u.card == null) throw new Fail(BAD_VALUE, "未绑定银行卡");
            u.card = null;
            return ok(null);
        }
        if (name.equals("draw.json")) return draw(u, p);
        if (name.equals("drawHistory.json")) {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (Draw d : draws) {
                if (d.user == u) rows.add(obj("drawTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d.time),
                        "drawAmount", money(d.amount), "status", "0"));
            }
            Collections.reverse(rows);
            return ok(page(rows, p));
        }
        if (name.equals("uploadFile.json")) {
            if (files.isEmpty()) throw new Fail(BAD_VALUE, "未收到上传文件");
            lockedCertification(u);
            byte[] bytes = files.values().iterator().next();
            String original = next(), thumbnail = next();
            uploads.put(original + ".jpg", bytes);
            uploads.put(thumbnail + ".jpg", bytes);
            JSONObject a = obj("originalFileInformationId", original, "thumbnailFileInformationId", thumbnail,
                    "originalFileInformationUrl", base + "/files/" + original + ".jpg",
                    "thumbnailFileInformationUrl", base + "/files/" + thumbnail + ".jpg");
            u.attachments.add(a);
            return ok(a);
        }
        if (name.equals("deleteFile.json")) {
            lockedCertification(u);
            for (JSONObject a : u.attachments) {
                if (a.getString("originalFileInformationId").equals(p.get("originalFileInformationId"))) {
                    u.attachments.remove(a);
                    uploads.remove(a.getString("originalFileInformationId") + ".jpg");
                    uploads.remove(a.getString("thumbnailFileInformationId") + ".jpg");
                    return ok(null);
                }
            }
            throw new Fail(BAD_VALUE, "文件不存在");
        }
        if (name.equals("realNameAuthDetail.json")) {
            return ok(obj("status", u.certStatus, "realName", u.realName, "company", u.company, "IDCardNo", u.idCardNo,
                    "attachments", new JSONArray(new ArrayList<Object>(u.attachments))));
        }
        if (name.equals("realNameAuth.json")) {
            lockedCertification(u);
            String realName = p.get("realName"), company = p.get("company"), id = p.get("IDCardNo");
            if (realName == null || realName.trim().isEmpty()) throw new Fail(BAD_VALUE, "姓名不能为空");
            if (company == null || company.trim().isEmpty()) throw new Fail(BAD_VALUE, "公司名称不能为空");
            if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(BAD_VALUE, "身份证号格式不正确");
            u.realName = realName.trim();
            u.company = company.trim();
            u.idCardNo = id.toUpperCase();
            u.certStatus = u.status = "1";
            return ok(null);
        }
        throw new Fail(BAD_VALUE, "未知接口：" + name);
    }

    private JSONObject draw(User u, Map<String, String> p) {
        if (u.card == null) throw new Fail(BAD_VALUE, "请先绑定银行卡");
        if (u.cashPassword == null) throw new Fail(BAD_PASSWORD, "请先设置提现密码");
        if (!u.cashPassword.equals(p.get("cashPassword"))) throw new Fail(BAD_PASSWORD, "提现密码错误");
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(p.get("drawAmount")));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_VALUE, "提现金额不正确");
        }
        BigDecimal drawable = drawable(u);
        if (amount.signum() <= 0) throw new Fail(BAD_VALUE, "提现金额为0，不可提现");
        if (amount.compareTo(drawable) != 0) throw new Fail(BAD_VALUE, "提现金额与可提现金额不符");
        for (Project pr : projects) {
            if (!pr.settled) continue;
            if (pr.owner == u) pr.rewardDrawn = true;
            if (pr.owner.referrer == u) pr.cutDrawn = true;
        }
        Draw d = new Draw();
        d.user = u;
        d.amount = drawable;
        draws.add(d);
        return ok(null);
    }

    // ---- computed values ----

    private User newUser(String phone) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            u.code = sb.toString();
        } while (byCode(u.code) != null);
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    private User byCode(String code) {
        for (User o : byId.values()) if (o.code.equalsIgnoreCase(code)) return o;
        return null;
    }

    private JSONObject userModel(User u) {
        return obj("userId", u.id, "status", u.status, "hasBankCard", u.card == null ? "0" : "1",
                "hasCashPassword", u.cashPassword == null ? "0" : "1", "recommendStatus", u.recommendStatus);
    }

    private BigDecimal drawable(User u) {
        BigDecimal sum = ZERO;
        for (Project pr : projects) {
            if (!pr.settled) continue;
            if (pr.owner == u && !pr.rewardDrawn) sum = sum.add(pr.reward);
            if (pr.owner.referrer == u && !pr.cutDrawn) sum = sum.add(pr.cut);
        }
        return sum;
    }

    private JSONObject project(Project pr) {
        return obj("projectId", pr.id, "projectName", pr.name, "applications", "1", "reward", money(pr.reward),
                "cut", money(pr.cut), "isDraw", pr.rewardDrawn ? "1" : "0", "applyDate", pr.applyDate);
    }

    private JSONObject referral(User r) {
        BigDecimal reward = ZERO, cut = ZERO;
        int settled = 0, rewardsDrawn = 0, cutsDrawn = 0;
        for (Project pr : projects) {
            if (pr.owner != r || !pr.settled) continue;
            settled++;
            reward = reward.add(pr.reward);
            cut = cut.add(pr.cut);
            if (pr.rewardDrawn) rewardsDrawn++;
            if (pr.cutDrawn) cutsDrawn++;
        }
        return obj("beRecommendUserId", r.id, "beRecommendUserName", r.phone, "beRecommendUserStatus", r.status,
                "reward", money(reward), "isRewardDraw", settled > 0 && rewardsDrawn == settled ? "1" : "0",
                "recommendCut", money(cut), "isRecommendCutDraw", settled > 0 && cutsDrawn == settled ? "1" : "0",
                "registDate", new SimpleDateFormat("yyyy-MM-dd").format(r.registDate));
    }

    private JSONObject home() {
        JSONArray group = new JSONArray();
        for (int i = 0; i < banners.size(); i++) {
            JSONObject b = banners.getJSONObject(i);
            group.add(obj("imgUrl", base + "/files/" + b.getString("img"), "detailUrl", base + "/pages/" + b.getString("id") + ".html"));
        }
        final Map<User, BigDecimal> totals = new LinkedHashMap<User, BigDecimal>();
        for (Draw d : draws) totals.put(d.user, totals.containsKey(d.user) ? totals.get(d.user).add(d.amount) : d.amount);
        List<User> ranked = new ArrayList<User>(totals.keySet());
        Collections.sort(ranked, (a, b) -> totals.get(b).compareTo(totals.get(a)));
        JSONArray ranking = new JSONArray();
        for (int i = 0; i < ranked.size() && i < 5; i++) {
            User u = ranked.get(i);
            ranking.add(obj("order", String.valueOf(i + 1), "amount", money(totals.get(u)),
                    "name", u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4)));
        }
        return obj("projectsNo", String.valueOf(projects.size()), "transactionsNo", String.valueOf(draws.size()),
                "appActivityInfoGroup", group, "withdrawalsRankingInfos", ranking);
    }

    private void lockedCertification(User u) {
        if ("1".equals(u.certStatus) || "2".equals(u.certStatus)) throw new Fail(BAD_VALUE, "认证资料审核中或已通过，不能修改");
    }

    private static String password(String pwd) {
        if (pwd == null || !pwd.matches("[0-9A-Za-z]{6,20}")) throw new Fail(BAD_PASSWORD, "密码格式不正确，请输入6-20位字母或数字");
        return pwd;
    }

    private String bankIcon(String bankName) {
        for (int i = 0; i < banks.size(); i++) {
            if (banks.getJSONObject(i).getString("bankName").equals(bankName)) return banks.getJSONObject(i).getString("icon");
        }
        return null;
    }

    private JSONObject banner(String id) {
        for (int i = 0; i < banners.size(); i++) if (banners.getJSONObject(i).getString("id").equals(id)) return banners.getJSONObject(i);
        return null;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int num, size;
        try {
            num = p.get("pageNum") == null ? 1 : Integer.parseInt(p.get("pageNum"));
            size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_VALUE, "分页参数不正确");
        }
        if (num < 1 || size < 1) throw new Fail(BAD_VALUE, "分页参数不正确");
        int from = Math.min((num - 1) * size, rows.size());
        return new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject ok(Object data) {
        return reply(OK, "成功", data);
    }

    private static JSONObject reply(String code, String message, Object data) {
        return obj("resultCode", code, "resultMessage", message, "returnData", data);
    }

    /** An ordered JSON object from key, value pairs (null values are left out of the reply). */
    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    // ---- request bodies ----

    private static Map<String, String> form(byte[] body) {
        Map<String, String> p = new HashMap<String, String>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    /** Splits a multipart/form-data body: text fields are returned, file parts go into files by field name. */
    private static Map<String, String> multipart(byte[] body, String type, Map<String, byte[]> files) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) throw new Fail(BAD_VALUE, "缺少multipart边界");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<String, String>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename != null) files.put(name == null ? filename : name, content);
            else if (name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
        return fields;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private JSONObject json(String name) {
        return JSON.parseObject(new String(read(new File(data, name)), StandardCharsets.UTF_8));
    }

    private static byte[] read(File f) {
        try {
            return readAll(new FileInputStream(f));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f.getAbsolutePath(), e);
        }
    }
}
