/*
 * Callbacks receive step messages, retries and errors tagged by step, upload progress as total and
 * uploaded counts, and success.
 */
package com.brirorex.printer.jxsdk;

/**
 * Progress of a font or firmware upgrade run by JXUpgradeService.
 */
public interface JXUpgradeListener {
    void onProcess(int step, String message);

    void onRetry(int step, String message);

    void onError(int step, String message);

    void onUpload(int total, int uploaded);

    void onSuccess();
}
