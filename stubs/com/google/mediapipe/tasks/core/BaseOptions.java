// Stand-in for MediaPipe tasks BaseOptions (com.google.mediapipe.tasks.core), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.core;

public class BaseOptions {
    private final String modelAssetPath;
    private final Delegate delegate;

    private BaseOptions(Builder b) {
        modelAssetPath = b.modelAssetPath;
        delegate = b.delegate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String modelAssetPath;
        private Delegate delegate = Delegate.CPU;

        public Builder setModelAssetPath(String path) {
            modelAssetPath = path;
            return this;
        }

        public Builder setDelegate(Delegate d) {
            delegate = d;
            return this;
        }

        /**
         * Builds even with no model path set, where MediaPipe's build throws unless exactly one
         * model source is given.
         */
        public BaseOptions build() {
            return new BaseOptions(this);
        }
    }
}
