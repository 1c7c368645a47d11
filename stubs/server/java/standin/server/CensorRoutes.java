/*
 * Part of the stand-in for the rental backend (fs-mapi): a member's certification (censor)
 * status, ID card and driving-licence certification, and the Zhima credit authorisation URL.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class CensorRoutes {

    static void register(FsMapiServer server) {
        server.route("member/searchMemberCensor.do", request -> {
            JsonObject member = member(server, request);
            if (member == null) return loginInvalid();
            Map<String, Object> censor = new LinkedHashMap<>();
            censor.put("censorStatus", member.has("censorStatus") ? member.get("censorStatus").getAsInt() : 0);
            censor.put("cencorMemo", member.has("cencorMemo") ? member.get("cencorMemo").getAsString() : "");
            censor.put("creditScore", member.has("creditScore") ? member.get("creditScore").getAsString() : "0");
            return FsMapiServer.answer(1, "", censor);
        });
        server.route("member/certifyIdCard.do", request -> {
            JsonObject member = member(server, request);
            if (member == null) return loginInvalid();
            if (!server.isStored(request.param("idUrl"))) return FsMapiServer.answer(0, "请先上传身份证照片", null);
            member.addProperty("idUrl", request.param("idUrl"));
            return FsMapiServer.answer(1, "身份证认证成功", null);
        });
        server.route("member/certifyDrivingLicense.do", request -> {
            JsonObject member = member(server, request);
            if (member == null) return loginInvalid();
            if (!member.has("idUrl")) return FsMapiServer.answer(0, "请先完成身份证认证", null);
            if (!server.isStored(request.param("drivingUrl"))) return FsMapiServer.answer(0, "请先上传驾驶证照片", null);
            member.addProperty("drivingUrl", request.param("drivingUrl"));
            member.addProperty("censorStatus", 1);
            member.addProperty("cencorMemo", "");
            return FsMapiServer.answer(1, "认证成功", null);
        });
        server.route("member/getZhimaUrl.do", request -> {
            if (member(server, request) == null) return loginInvalid();
            return FsMapiServer.answer(1, "", "http://" + request.host + FsMapiServer.ROOT + "zhima/authorize.html?memberNo=" + request.param("memberNo"));
        });
    }

    private static JsonObject member(FsMapiServer server, FsMapiServer.Request request) {
        for (JsonElement element : server.data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("memberNo").getAsString().equals(request.param("memberNo"))) return member;
        }
        return null;
    }

    private static Map<String, Object> loginInvalid() {
        return FsMapiServer.answer(4, "登录已失效，请重新登录", null);
    }
}
