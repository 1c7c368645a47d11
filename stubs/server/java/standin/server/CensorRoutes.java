/*
 * Part of the stand-in for the rental backend (fs-mapi): a member's certification (censor)
 * status, ID card and driving-licence certification, and the Zhima credit authorisation URL.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class CensorRoutes {

    static void register(FsMapiServer server) {
        server.route("member/searchMemberCensor.do", request -> {
            JsonObject member = server.find("members", "memberNo", request.param("memberNo"));
            if (member == null) return FsMapiServer.loginInvalid();
            Map<String, Object> censor = new LinkedHashMap<>();
            censor.put("censorStatus", member.has("censorStatus") ? member.get("censorStatus").getAsInt() : 0);
            censor.put("cencorMemo", member.has("cencorMemo") ? member.get("cencorMemo").getAsString() : "");
            censor.put("creditScore", member.has("creditScore") ? member.get("creditScore").getAsString() : "0");
            return FsMapiServer.answer(1, "", censor);
        });
        server.route("member/certifyIdCard.do", request -> {
            JsonObject member = server.find("members", "memberNo", request.param("memberNo"));
            if (member == null) return FsMapiServer.loginInvalid();
            if (!server.isStored(request.param("idUrl"))) return FsMapiServer.answer(0, "请先上传身份证照片", null);
            member.addProperty("idUrl", request.param("idUrl"));
            return FsMapiServer.answer(1, "身份证认证成功", null);
        });
        server.route("member/certifyDrivingLicense.do", request -> {
            JsonObject member = server.find("members", "memberNo", request.param("memberNo"));
            if (member == null) return FsMapiServer.loginInvalid();
            if (!member.has("idUrl")) return FsMapiServer.answer(0, "请先完成身份证认证", null);
            if (!server.isStored(request.param("drivingUrl"))) return FsMapiServer.answer(0, "请先上传驾驶证照片", null);
            member.addProperty("drivingUrl", request.param("drivingUrl"));
            member.addProperty("censorStatus", 1);
            member.addProperty("cencorMemo", "");
            return FsMapiServer.answer(1, "认证成功", null);
        });
        server.route("member/getZhimaUrl.do", request -> {
            if (server.find("members", "memberNo", request.param("memberNo")) == null) return FsMapiServer.loginInvalid();
            return FsMapiServer.answer(1, "", "http://" + request.host + FsMapiServer.ROOT + "zhima/authorize.html?memberNo=" + request.param("memberNo"));
        });
    }

}
