// Stand-in for the Baidu OCR SDK (not served by any registry): the access token type of initAccessTokenWithAkSk.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
