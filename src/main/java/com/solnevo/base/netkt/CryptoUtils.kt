/*
 * Holds one in-memory AES session key and encrypts or decrypts strings with AES-GCM. encrypt puts
 * a fresh 12-byte IV in front of the ciphertext and tag, then Base64-encodes the result. The key
 * sits in a single process-wide field: getCurrentSecretKey creates one lazily, while setSessionKey
 * and setSessionKeyFromBase64 replace it. A caller that must match another party's key therefore
 * has to set it before the first encrypt. decrypt reverses encrypt's layout, and both return null
 * instead of throwing.
 */
package com.solnevo.base.netkt

import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    // 定义使用的算法，AES，GCM模式，提供认证加密 (AEAD)
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/GCM/NoPadding" // GCM 模式需要一个 Nonce (或 IV)
    private const val GCM_TAG_LENGTH_BITS = 128 // GCM 认证标签长度
    /**
     * encrypt and decrypt share this length to place and split the IV, so data written with one
     * length cannot be read with another.
     */
    private const val GCM_IV_LENGTH_BYTES = 12

    /**
     * 简单的内存临时会话密钥存储器 (仅用于演示目的)。
     * **安全警告：此简单实现不适用于生产环境的密钥管理。**
     */
    private var currentSessionKey: SecretKey? = null

    /**
     * 获取当前用于加密的会话密钥。
     * 密钥只存储在内存中。
     * **安全警告：这是一个极其简化的实现，仅供演示。**
     * @return 当前的 SecretKey，如果之前未设置，则会临时生成一个新的密钥用于当前会话。
     */
    fun getCurrentSecretKey(): SecretKey? {
        if (currentSessionKey == null) {

            // A generated key is random for each process, so it is lost on restart, and anything
            // encrypted under it cannot be decrypted later unless the caller kept the key.
            currentSessionKey = generateNewAesKey()
            Log.w(
                "SessionKeyProvider",
                "警告: 生成了新的临时会话密钥 (仅用于演示)"
            )
        }
        return currentSessionKey
    }


    /**
     * 设置会话密钥。
     *
     * @param key 要设置为会话密钥的 SecretKey。
     */
    fun setSessionKey(key: SecretKey) {
        currentSessionKey = key
        Log.i("SessionKeyProvider", "会话密钥已更新")
    }

    /**
     * 通过 Base64 编码的密钥字符串设置会话密钥。
     * @param base64Key Base64 编码的密钥字符串。
     */
    fun setSessionKeyFromBase64(base64Key: String) {
        try {
            // Invalid Base64 makes decode throw IllegalArgumentException, and an empty decoded
            // array makes SecretKeySpec throw; both cases land in the catch.
            currentSessionKey = getSecretKeyFromBase64(base64Key)
            Log.i("SessionKeyProvider", "会话密钥已通过Base64设置")
        } catch (e: Exception) {
            Log.e("SessionKeyProvider", "从Base64设置会话密钥失败", e)
            // On failure the session ends up with a random key rather than the requested one, and
            // the previous key is dropped.
            currentSessionKey = generateNewAesKey() // 失败时回退为新生成的密钥
        }
    }

    /**
     * 使用 AES/GCM/NoPadding 算法加密字符串。
     * IV (Initialization Vector) 会被随机生成，并与密文一起返回。
     * 返回的格式是 Base64 编码的 (IV + 密文 + GCM 认证标签)
     *
     * @param plainText 需要加密的明文字符串。
     * @param secretKey 加密使用的 SecretKey。
     * @return Base64 编码的加密数据，如果加密失败则返回 null。
     */
    fun encrypt(plainText: String, secretKey: SecretKey): String? {
        try {
            val plainTextBytes = plainText.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // 对于 GCM 模式，使用 12 字节的 IV
            val iv = ByteArray(GCM_IV_LENGTH_BYTES)
            // A fresh random IV is drawn on every call because GCM must not repeat an IV under the
            // same key.
            SecureRandom().nextBytes(iv) // 生成一个随机的 IV

            val spec = GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv) // 参数是标签长度和 IV

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)
            // doFinal appends the 16-byte tag after the ciphertext. With the 12-byte IV, a 5-byte
            // string therefore becomes 33 bytes, which is 44 Base64 characters.
            val encryptedBytes = cipher.doFinal(plainTextBytes) // 加密得到密文和标签

            // 将 IV 和密文拼接起来，然后进行 Base64 编码
            val combined = iv + encryptedBytes
            return Base64.encodeToString(combined, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 使用 AES/GCM/NoPadding 算法解密 Base64 编码的字符串。
     * IV 取自加密数据的开头。
     *
     * @param base64EncryptedData Base64 编码的加密数据 (IV + 密文 + GCM 认证标签)。
     * @param secretKey 解密使用的 SecretKey。
     * @return 解密后的明文字符串，如果解密失败则返回 null。
     */
    fun decrypt(base64EncryptedData: String, secretKey: SecretKey): String? {
        try {
            val combined = Base64.decode(base64EncryptedData, Base64.NO_WRAP)

            // Input shorter than the IV returns null here; input shorter than IV plus tag still
            // fails in doFinal and returns null through the catch.
            if (combined.size < GCM_IV_LENGTH_BYTES) { // 确保数据至少包含IV
                return null
            }

            // 从组合数据中分离 IV 和密文+标签
            val iv = combined.copyOfRange(0, GCM_IV_LENGTH_BYTES)
            val encryptedBytesWithTag = combined.copyOfRange(GCM_IV_LENGTH_BYTES, combined.size)

            val cipher = Cipher.getInstance(TRANSFORMATION)
            val spec = GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv)

            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            // doFinal checks the tag before returning anything, so a wrong key or an altered byte
            // throws AEADBadTagException and the method returns null.
            val decryptedBytes = cipher.doFinal(encryptedBytesWithTag)
            return String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 将 Base64 编码的密钥字符串转换为 SecretKey 对象。
     * @param base64Key Base64 编码的密钥字符串。
     * @return SecretKey 对象。
     */
    fun getSecretKeyFromBase64(base64Key: String): SecretKey {
        val decodedKey = Base64.decode(base64Key, Base64.NO_WRAP)
        // The key length comes from the decoded bytes (32 bytes gives AES-256); a length AES
        // rejects only fails later, when a Cipher is initialised.
        return SecretKeySpec(decodedKey, 0, decodedKey.size, ALGORITHM)
    }

    /**
     * （辅助方法）生成一个新的 AES SecretKey (256位)。
     * @return 新的 SecretKey。
     */
    fun generateNewAesKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(ALGORITHM)
        keyGenerator.init(256) // 使用 256 位密钥
        return keyGenerator.generateKey()
    }

    /**
     * 将字节数组转换为大写十六进制字符串。
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt()
            // Masking with 0xFF before the shift keeps negative bytes from sign-extending; for
            // example, byte -1 yields the two digits F and F.
            hexChars[i * 2] = "0123456789ABCDEF"[(v and 0xFF) ushr 4]
            hexChars[i * 2 + 1] = "0123456789ABCDEF"[v and 0x0F]
        }
        return String(hexChars)
    }
}
