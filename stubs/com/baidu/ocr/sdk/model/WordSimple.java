// Stand-in for the Baidu OCR SDK (not served by any registry): one recognized word.
package com.baidu.ocr.sdk.model;

public class WordSimple {

    private String words;

    public String getWords() {
        return words;
    }
}
