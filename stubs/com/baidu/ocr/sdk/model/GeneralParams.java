// Stand-in for the Baidu OCR SDK (not served by any registry): parameters of a recognition with word positions.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
