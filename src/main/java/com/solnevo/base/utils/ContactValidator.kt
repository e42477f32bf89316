package com.solnevo.base.utils

import android.net.Uri
import android.util.Patterns
import java.io.File

object ContactValidator {

    /**
     * Checks if the provided string is a valid email address.
     * @param email The string to check.
     * @return True if the email is valid, false otherwise.
     */
    fun isValidEmail(email: CharSequence?): Boolean {
        // Use the built-in Android Patterns class for robust email validation
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Checks if the provided string is a valid phone number
     * using a common regex pattern. Note: Local phone number validation
     * can be complex and region-specific.
     * @param phoneNumber The string to check.
     * @return True if the phone number has a valid structure, false otherwise.
     */
    fun isValidPhoneNumber(phoneNumber: CharSequence?): Boolean {
        // This regex supports common international formats like:
        // +1-555-123-4567, +440207123456, (555) 123-4567
        val phoneRegex = "^\\+?[0-9\\s-()]+$".toRegex()
        // 7 to 15 digits; spaces, dashes and parentheses are not counted.
        return !phoneNumber.isNullOrEmpty() && phoneNumber.matches(phoneRegex) && phoneNumber.count { it.isDigit() } in 7..15
    }

    /**
     * Checks if the provided string looks like a local file path on the device:
     * either it contains "Android" or it points to an existing file.
     * @param path The file path string to check.
     * @return True if the path contains "Android" or is an existing file, false otherwise.
     */
    fun isLocalFilePath(path: String?): Boolean {
        // Null or empty input returns false before File is created, since File("") would not name
        // a real file.
        if (path.isNullOrEmpty()) return false
        // Any path containing "Android", case-sensitive, returns true without touching the file
        // system.
        if (path.contains("Android")) return true
        val file = File(path)
        // Check that the path exists and is a file (not a directory)
        return file.exists() && file.isFile
    }

    /**
     * Checks if the provided string is a valid external network URI
     * (http, https, ftp, sftp or rtsp).
     * This is a basic check for the scheme being present and recognized.
     * @param path The URI string to check.
     * @return True if the URI scheme is a known network protocol, false otherwise.
     */
    fun isNetworkPath(path: String?): Boolean {
        // Null and empty input return false without parsing.
        if (path.isNullOrEmpty()) return false

        // Try to parse the string as a URI and check for a network scheme
        return try {
            // Uri.parse does not validate, so a string like "http:foo" still yields scheme "http"
            // and is accepted.
            val uri = Uri.parse(path)
            // Scheme is null for relative strings such as "/sdcard/a.jpg", which then return
            // false.
            val scheme = uri.scheme

            // Check against common known network schemes
            val networkSchemes = setOf("http", "https", "ftp", "sftp", "rtsp")

            // True if the scheme is present and is in the list of network protocols
            scheme != null && networkSchemes.any { scheme.equals(it, ignoreCase = true) }

        } catch (e: Exception) {
            // Catch any other unexpected parsing error (though rare for simple strings)
            false
        }
    }
}
