// Stand-in for the Aliyun OSS Android SDK's OSSClient (com.alibaba.sdk.android.oss), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts objects over HTTP (okhttp3) at {endpoint}/{bucket}/{key} (path style; an endpoint without a
 * scheme gets https://), signed in the OSS header form (HMAC-SHA1) with the STS credentials, and
 * presigns public URLs of the same form.
 */
public class OSSClient {
    private final Context context;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final int maxErrorRetry;
    private final OkHttpClient http;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.context = context;
        this.endpoint = endpoint == null || endpoint.contains("://") ? endpoint : "https://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.maxErrorRetry = conf.getMaxErrorRetry();
        http = new OkHttpClient.Builder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        http.dispatcher().setMaxRequests(Math.max(1, conf.getMaxConcurrentRequest()));
    }

    /**
     * The bucket goes into the path here, whereas the Aliyun SDK by default puts it in the host
     * name as bucket.endpoint.
     */
    private HttpUrl objectUrl(String bucketName, String objectKey) {
        return HttpUrl.get(endpoint).newBuilder()
                .addPathSegment(bucketName).addPathSegments(objectKey).build();
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return objectUrl(bucketName, objectKey).toString();
    }

    /**
     * Returns nothing in this stub, whereas the Aliyun SDK's asyncPutObject returns an
     * OSSAsyncTask that callers can cancel or wait on.
     */
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Request put;
        try {
            put = buildPut(request);
        } catch (IOException | RuntimeException e) {
            callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            return;
        }
        enqueue(http.newCall(put), request, callback, maxErrorRetry);
    }

    private Request buildPut(PutObjectRequest request) throws IOException {
        HttpUrl url = objectUrl(request.bucketName, request.objectKey);
        String type = URLConnection.guessContentTypeFromName(request.objectKey);
        if (type == null) {
            type = "application/octet-stream";
        }
        MediaType mediaType = MediaType.get(type);
        Uri uri = request.uploadUri;
        RequestBody body;
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new IOException("no such file: " + file);
            }
            body = RequestBody.create(mediaType, file);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                body = RequestBody.create(mediaType, out.toByteArray());
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Request.Builder builder = new Request.Builder().url(url).put(body)
                .header("Date", date).header("Content-Type", type);
        // Only STS credentials get an Authorization header here, and with any other provider the
        // PUT goes out unsigned; the SDK signs with each of its provider types.
        if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
            OSSStsTokenCredentialProvider sts = (OSSStsTokenCredentialProvider) credentialProvider;
            String headers = "";
            if (sts.securityToken != null) {
                builder.header("x-oss-security-token", sts.securityToken);
                headers = "x-oss-security-token:" + sts.securityToken + "\n";
            }
            String toSign = "PUT\n\n" + type + "\n" + date + "\n" + headers
                    + "/" + request.bucketName + "/" + request.objectKey;
            builder.header("Authorization", "OSS " + sts.accessKeyId + ":" + sign(sts.secretKeyId, toSign));
        }
        return builder.build();
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(secret).getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void enqueue(Call call, PutObjectRequest request,
                         OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retriesLeft > 0) {
                    enqueue(c.clone(), request, callback, retriesLeft - 1);
                } else {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                int code = response.code();
                String eTag = response.header("ETag");
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess(request, new PutObjectResult(code, eTag));
                } else if (code >= 500 && retriesLeft > 0) {
                    enqueue(c.clone(), request, callback, retriesLeft - 1);
                } else {
                    callback.onFailure(request, null, new ServiceException(code, text));
                }
            }
        });
    }
}
