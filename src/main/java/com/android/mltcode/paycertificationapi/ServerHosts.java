/*
 * Holds constant host names for remote API, object-storage, development and test servers, plus two
 * local-network endpoints. None of the values carries a scheme or path.
 */
package com.android.mltcode.paycertificationapi;

public final class ServerHosts {
    @NonNull2
    public static final String aliCloudHost = "ali-cloud.partner.example";
    @NonNull2
    public static final String apiCHost = "api-c.service.example";
    @NonNull2
    public static final String apiEgHost = "api-eg.service.example";
    @NonNull2
    public static final String apiUsaHost = "api-usa.service.example";
    @NonNull2
    public static final String codingOssHost = "coding-usa-oss.service.example";
    @NonNull2
    public static final String devHost = "dev.service.example";
    /**
     * A shared instance exists, but every host is static, so the instance holds no state.
     */
    @NonNull2
    public static final ServerHosts instance = new ServerHosts();
    /**
     * Unlike the named hosts, both local servers already include a port, so code that joins host
     * and port must not add another.
     */
    @NonNull2
    public static final String localServerA = "192.168.0.240:8080";
    @NonNull2
    public static final String localServerB = "192.168.1.88:8080";
    @NonNull2
    public static final String mainApiHost = "api.service.example";
    @NonNull2
    public static final String ossApiHost = "api-oss.service.example";
    @NonNull2
    public static final String testHost = "test.service.example";
    @NonNull2
    public static final String testOssHost = "test-oss.service.example";
}
