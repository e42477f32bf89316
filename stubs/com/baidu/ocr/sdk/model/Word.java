// Stand-in for the Baidu OCR SDK (not served by any registry): a recognized word with its position.
package com.baidu.ocr.sdk.model;

public class Word extends WordSimple {

    private Location location;

    public Location getLocation() {
        return location;
    }
}
