// Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize.bean), not served by any registry: the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
