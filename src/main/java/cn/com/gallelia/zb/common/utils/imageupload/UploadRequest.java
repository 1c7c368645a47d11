package cn.com.gallelia.zb.common.utils.imageupload;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One multipart upload: form fields and files, posted to url by UploadService. */
public class UploadRequest {
    final Context context;
    final String uploadId;
    final String url;
    final Map<String, String> parameters = new LinkedHashMap<>();
    final List<String[]> files = new ArrayList<>();

    public UploadRequest(Context context, String uploadId, String url) {
        this.context = context;
        this.uploadId = uploadId;
        this.url = url;
    }

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    /** A file sent as the field parameterName, named fileName, of contentType. */
    public void addFileToUpload(String path, String parameterName, String fileName, String contentType) {
        files.add(new String[]{path, parameterName, fileName, contentType});
    }
}
