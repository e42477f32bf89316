// Stand-in for the Baidu OCR SDK (not served by any registry): the result of a general text recognition.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {

    private final List<WordSimple> wordList = new ArrayList<>();
    private String jsonRes;

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
