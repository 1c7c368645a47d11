/*
 * Part of the stand-in for the rental backend (fs-mapi): car photos at pickup (uploadStatus 1)
 * and return (2), kept in the data's "carPhotos" by order number, then by status.
 */
package standin.server;

import com.google.gson.JsonObject;

import static standin.server.FsMapiServer.answer;

class CarPhotoRoutes {

    static void register(FsMapiServer server) {
        JsonObject carPhotos = server.data.getAsJsonObject("carPhotos");
        server.route("order/commitCarPhoto.do", request -> {
            String orderNo = request.param("orderNo");
            String status = request.param("uploadStatus");
            if (orderNo.isEmpty()) return answer(0, "订单号不能为空", null);
            if (!status.equals("1") && !status.equals("2")) return answer(0, "拍照类型有误", null);
            for (String url : new String[]{"leftFrontUrl", "rightFrontUrl", "rearUrl"}) {
                if (!server.isStored(request.param(url))) return answer(0, "请先上传车辆照片", null);
            }
            String extra = request.param("extraUrl");
            if (!extra.isEmpty() && !server.isStored(extra)) return answer(0, "请先上传车辆照片", null);
            JsonObject photos = new JsonObject();
            for (String name : new String[]{"leftFrontUrl", "rightFrontUrl", "rearUrl", "extraUrl"}) {
                photos.addProperty(name, request.param(name));
            }
            photos.addProperty("remark", request.param(status.equals("1") ? "takeCarRemark" : "returnCarRemark"));
            if (!carPhotos.has(orderNo)) carPhotos.add(orderNo, new JsonObject());
            carPhotos.getAsJsonObject(orderNo).add(status, photos);
            return answer(1, "提交成功", null);
        });
    }
}
