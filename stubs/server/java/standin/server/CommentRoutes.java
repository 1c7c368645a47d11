/*
 * Part of the stand-in for the rental backend (fs-mapi): order comments. The tags for each star
 * count come from the data file's "commentTags"; comments are kept in "comments" by order number.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.server.FsMapiServer.answer;

class CommentRoutes {

    static void register(FsMapiServer server) {
        JsonObject comments = server.data.getAsJsonObject("comments");
        server.route("comment/getCommentTags.do", request -> answer(1, "", server.data.get("commentTags")));
        server.route("comment/getComment.do", request -> {
            JsonElement comment = comments.get(request.param("orderNo"));
            return comment == null ? answer(0, "该订单暂无评价", null) : answer(1, "", comment);
        });
        server.route("comment/submitComment.do", request -> {
            String orderNo = request.param("orderNo");
            JsonObject tags = tagsOf(server, request.param("score"));
            if (orderNo.isEmpty()) return answer(0, "订单号不能为空", null);
            if (tags == null) return answer(0, "请选择评分", null);
            if (comments.has(orderNo)) return answer(0, "该订单已评价", null);
            JsonObject comment = new JsonObject();
            comment.addProperty("orderNo", orderNo);
            comment.addProperty("score", tags.get("score").getAsString());
            comment.addProperty("titleContent", tags.get("titleContent").getAsString());
            comment.addProperty("remarks", request.param("remarks"));
            for (int slot = 1; slot <= 6; slot++) {
                String id = request.param("scoreItemId" + slot);
                if (id.isEmpty()) continue;
                String tag = tagText(tags, id);
                if (tag == null) return answer(0, "评价标签不属于该评分", null);
                comment.addProperty("scoreItem" + slot, tag);
            }
            comments.add(orderNo, comment);
            markCommented(server, orderNo);
            return answer(1, "评价成功", null);
        });
    }

    /** The tag set for a star count given as text, or null when there is none. */
    private static JsonObject tagsOf(FsMapiServer server, String score) {
        for (JsonElement tags : server.data.getAsJsonArray("commentTags")) {
            if (tags.getAsJsonObject().get("score").getAsString().equals(score)) return tags.getAsJsonObject();
        }
        return null;
    }

    private static String tagText(JsonObject tags, String id) {
        for (int i = 1; i <= 6; i++) {
            JsonElement itemId = tags.get("scoreItem" + i + "Id");
            if (itemId != null && itemId.getAsString().equals(id)) return tags.get("scoreItem" + i).getAsString();
        }
        return null;
    }

    /** The trip order, where the data file holds it in "tripOrders", is now commented. */
    private static void markCommented(FsMapiServer server, String orderNo) {
        if (!server.data.has("tripOrders")) return;
        for (JsonElement order : server.data.getAsJsonArray("tripOrders")) {
            if (orderNo.equals(order.getAsJsonObject().get("orderNo").getAsString())) {
                order.getAsJsonObject().addProperty("isCommented", 1);
            }
        }
    }
}
