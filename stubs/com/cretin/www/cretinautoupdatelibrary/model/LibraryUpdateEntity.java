// Stand-in for the cretin auto-update library's LibraryUpdateEntity (com.cretin.www.cretinautoupdatelibrary.model), not served by any registry: the members this app calls.
package com.cretin.www.cretinautoupdatelibrary.model;

/** What the update source says about the newest version. */
public interface LibraryUpdateEntity {
    int getAppVersionCode();

    int forceAppUpdateFlag();

    String getAppVersionName();

    String getAppApkUrls();

    String getAppUpdateLog();

    String getAppApkSize();

    String getAppHasAffectCodes();

    String getFileMd5Check();
}
