/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * uppercase hex. encrypt derives the key from IV_PARAMETER through generateKey, uses the bytes of
 * the same constant as the IV, and passes the cipher output to bytesToHexString. If any step
 * throws, the stack trace is printed and the input string is returned unchanged.
 */
package com.telnevan.pxkt.app.util

import java.nio.charset.Charset
import java.security.Key
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object DESUtil {

    private const val ALGORITHM = "DES"
    private const val CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding"
    private const val CHARSET = "utf-8"
    private const val IV_PARAMETER = ""

    /**
     * 加密
     *
     * @param data
     * @return
     */
    fun encrypt(data: String): String {
        try {
            val password = IV_PARAMETER// 设置密钥
            val key = generateKey(password)// 获得key
            // 获得Cipher 算法/工作模式/填充模式
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            // DES in CBC mode needs an 8-byte IV; with any other length init throws, and the catch
            // below returns the plaintext.
            val param = IvParameterSpec(IV_PARAMETER.toByteArray(Charset.forName(CHARSET)))// 获得参数
            cipher.init(Cipher.ENCRYPT_MODE, key, param)// 对Cipher初始化，加密模式
            val plainData = data.toByteArray(Charset.forName(CHARSET))
            val cipherData = cipher.doFinal(plainData)
            return bytesToHexString(cipherData)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }


    /**
     * 生成KEY
     *
     * @param password 密钥
     * @return
     * @throws Exception
     */
    private fun generateKey(password: String): Key {
        // DESKeySpec reads the first 8 bytes and throws InvalidKeyException if fewer are given.
        val data = password.toByteArray(Charset.forName(CHARSET))
        // 创建DESKeySpec，密钥字节数组
        val dks = DESKeySpec(data)
        // 创建一个密匙工厂 DES方式，然后用它把DESKeySpec转换成，SecretKey（使用密钥）
        val keyFactory = SecretKeyFactory.getInstance(ALGORITHM)
        return keyFactory.generateSecret(dks)
    }


    /**
     * 重要的是这块 数组与字符串的相互转换
     */
    fun bytesToHexString(src: ByteArray?): String {
        val stringBuilder = StringBuilder("")
        // Null or empty input gives an empty string.
        if (src == null || src.isEmpty()) {
            return ""
        }
        for (i in src.indices) {
            // Masking turns a signed byte such as -1 into 255, so the hex is "ff" rather than
            // "ffffffff"; 0x0A gives "a", which is padded to "0a" and uppercased to "0A".
            val v = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString().uppercase(Locale.getDefault())
    }
}
