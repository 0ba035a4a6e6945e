/*
 * Mutable holder for a bucket name, file name, token, timestamps, endpoint, access key pair and
 * role fields; every field starts as an empty string.
 */
package com.telnevan.pxkt.ui.fragment.video.bean

class OssParameter {

    var bucketName: String = ""
    var fileName: String = ""
    var token: String = ""
    var timeStamp: String = ""
    var expiration: String = ""
    var EndPoint: String = ""
    var AccessKeyId: String = ""
    var AccessKeySecret: String = ""
    var RegionId: String = ""
    var RoleArn: String = ""
    var RoleSessionName: String = ""
}
