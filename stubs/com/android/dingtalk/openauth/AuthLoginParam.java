// Stand-in for the DingTalk open-auth SDK's AuthLoginParam (com.android.dingtalk.openauth), not served by any registry (the surface QuickLoginUtils.openDingTalk calls).
package com.android.dingtalk.openauth;

/** An authorisation request: DingTalk answers the redirect with authCode and state (DDAuthActivity). */
public class AuthLoginParam {
    public final String appId, redirectUri, responseType, scope, state, nonce, prompt;

    private AuthLoginParam(AuthLoginParamBuilder b) {
        appId = b.appId;
        redirectUri = b.redirectUri;
        responseType = b.responseType;
        scope = b.scope;
        state = b.state;
        nonce = b.nonce;
        prompt = b.prompt;
    }

    public static class AuthLoginParamBuilder {
        private String appId, redirectUri, responseType, scope, state, nonce, prompt;

        public static AuthLoginParamBuilder newBuilder() {
            return new AuthLoginParamBuilder();
        }

        public AuthLoginParamBuilder appId(String v) { appId = v; return this; }
        public AuthLoginParamBuilder redirectUri(String v) { redirectUri = v; return this; }
        public AuthLoginParamBuilder responseType(String v) { responseType = v; return this; }
        public AuthLoginParamBuilder scope(String v) { scope = v; return this; }
        public AuthLoginParamBuilder state(String v) { state = v; return this; }
        public AuthLoginParamBuilder nonce(String v) { nonce = v; return this; }
        public AuthLoginParamBuilder prompt(String v) { prompt = v; return this; }

        public AuthLoginParam build() {
            return new AuthLoginParam(this);
        }
    }
}
