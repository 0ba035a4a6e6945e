// Stand-in for the cretin auto-update library's UpdateConfig (com.cretin.www.cretinautoupdatelibrary.model), not served by any registry.
package com.cretin.www.cretinautoupdatelibrary.model;

/** Where checkUpdate reads the newest version: a URL answering with the model's JSON. */
public class UpdateConfig {
    private String baseUrl;
    private Class<? extends LibraryUpdateEntity> modelClass;

    public UpdateConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public UpdateConfig setModelClass(LibraryUpdateEntity model) {
        this.modelClass = model.getClass();
        return this;
    }

    public Class<? extends LibraryUpdateEntity> getModelClass() {
        return modelClass;
    }
}
