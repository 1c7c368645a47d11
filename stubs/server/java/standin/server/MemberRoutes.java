/*
 * Stand-in for the rental backend's member endpoints (fs-mapi): SMS code, sign-up, the sign-up
 * favour, a member's profile and nickname. Members live in the server's data ("members"); sent codes under "smsCodes" (phone: code).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;

import static standin.server.FsMapiServer.answer;

class MemberRoutes {
    /** The salt of the SMS code's sign, the one the sign-up screen uses. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private final FsMapiServer server;
    private final Random random = new Random();

    private MemberRoutes(FsMapiServer server) {
        this.server = server;
    }

    static void register(FsMapiServer server) {
        MemberRoutes routes = new MemberRoutes(server);
        server.route("member/getVerifyCode.do", routes::verifyCode);
        server.route("member/register.do", routes::register);
        server.route("member/favourable.do", routes::favourable);
        server.route("member/personalCenter.do", routes::personalCenter);
        server.route("member/updateNickName.do", routes::updateNickName);
    }

    JsonArray members() {
        if (!server.data.has("members")) server.data.add("members", new JsonArray());
        return server.data.getAsJsonArray("members");
    }

    private JsonObject smsCodes() {
        if (!server.data.has("smsCodes")) server.data.add("smsCodes", new JsonObject());
        return server.data.getAsJsonObject("smsCodes");
    }

    private static String text(JsonObject m, String field, String otherwise) {
        return m.has(field) && !m.get(field).isJsonNull() ? m.get(field).getAsString() : otherwise;
    }

    private static int coupons(JsonObject m) {
        return m.has("couponCount") ? m.get("couponCount").getAsInt() : 0;
    }

    /** The member as the app's PersonalCenterBean; fields the member lacks take their defaults. */
    static JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        p.addProperty("memberNo", text(m, "memberNo", ""));
        p.addProperty("mobilePhone", text(m, "mobilePhone", ""));
        p.addProperty("memberNick", text(m, "nickName", ""));
        p.addProperty("memberPhotoUrl", text(m, "photoUrl", ""));
        p.addProperty("levelName", text(m, "levelName", "普通会员"));
        p.addProperty("memberBalance", text(m, "balance", "0"));
        p.addProperty("couponCount", coupons(m));
        return p;
    }

    /** Texts a new 4-digit code when the sign is the upper-case MD5 of phone, timestamp and salt; the answer does not carry it. */
    private Map<String, Object> verifyCode(FsMapiServer.Request r) throws Exception {
        String phone = r.param("mobilePhone");
        byte[] md5 = MessageDigest.getInstance("MD5").digest((phone + r.param("timeStamp") + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
        String sign = String.format("%032X", new BigInteger(1, md5));
        if (phone.isEmpty() || !sign.equals(r.param("sign"))) {
            return answer(0, "签名错误", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes().addProperty(phone, code);
        return answer(1, "验证码已发送", null);
    }

    /** A new member: the code must be the last one sent; an invitation code is a member's phone. */
    private Map<String, Object> register(FsMapiServer.Request r) {
        String phone = r.param("mobilePhone");
        if (!r.param("verifyCode").equals(text(smsCodes(), phone, null))) {
            return answer(0, "验证码错误", null);
        }
        if (server.find("members", "mobilePhone", phone) != null) {
            return answer(0, "该手机号已注册", null);
        }
        String invitation = r.param("invitationCode");
        if (!invitation.isEmpty() && server.find("members", "mobilePhone", invitation) == null) {
            return answer(5, "邀请码不存在", null);
        }
        int n = members().size() + 1;
        while (server.find("members", "memberNo", String.format("M%04d", n)) != null) n++;
        JsonObject m = new JsonObject();
        m.addProperty("memberNo", String.format("M%04d", n));
        m.addProperty("mobilePhone", phone);
        m.addProperty("nickName", "");
        m.addProperty("password", r.param("password"));
        m.addProperty("invitedBy", invitation);
        members().add(m);
        smsCodes().remove(phone);
        return answer(1, "注册成功", profile(m));
    }

    /** The sign-up favour: one coupon, once per member. */
    private Map<String, Object> favourable(FsMapiServer.Request r) {
        JsonObject m = server.find("members", "memberNo", r.param("memberNo"));
        if (m == null) {
            return answer(0, "会员不存在", null);
        }
        if (m.has("favourable")) {
            return answer(0, "已领取过优惠", null);
        }
        int coupons = coupons(m) + 1;
        m.addProperty("favourable", r.param("type"));
        m.addProperty("couponCount", coupons);
        return answer(1, "领取成功", coupons);
    }

    /** The member's profile; nobody logged in (no memberNo) is a failure, an unknown member a lost login. */
    private Map<String, Object> personalCenter(FsMapiServer.Request r) {
        if (r.param("memberNo").isEmpty()) {
            return answer(0, "未登录", null);
        }
        JsonObject m = server.find("members", "memberNo", r.param("memberNo"));
        return m == null ? FsMapiServer.loginInvalid() : answer(1, "", profile(m));
    }

    private Map<String, Object> updateNickName(FsMapiServer.Request r) {
        JsonObject m = server.find("members", "memberNo", r.param("memberNo"));
        if (m == null) {
            return FsMapiServer.loginInvalid();
        }
        if (r.param("nickName").trim().isEmpty()) {
            return answer(0, "昵称不能为空", null);
        }
        m.addProperty("nickName", r.param("nickName").trim());
        return answer(1, "修改成功", null);
    }
}
