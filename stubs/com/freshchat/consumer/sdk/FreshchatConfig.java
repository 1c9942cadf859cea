// Stand-in for the support-chat SDK's configuration: the app id and key, the desk's domain and
// the chat screen's options.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;
    private boolean responseExpectationEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        this.cameraCaptureEnabled = enabled;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        this.gallerySelectionEnabled = enabled;
    }

    public void setResponseExpectationEnabled(boolean enabled) {
        this.responseExpectationEnabled = enabled;
    }

    @Override
    public String toString() {
        return "app " + appId + " key " + appKey + " domain " + domain + " camera " + cameraCaptureEnabled
                + " gallery " + gallerySelectionEnabled + " response expectation " + responseExpectationEnabled;
    }
}
