/*
 * Holds the timing and search distance of one optocoupler test and judges success from the
 * distance searched.
 */
package com.brirorex.printer.model;

public class JXOptocouplerTestResult {

    public long startTS;
    public long endTS;
    public int findLength;
    public int maxFindLength;

    public JXOptocouplerTestResult(long startTS, long endTS,int findLength,int maxFindLength) {
        this.startTS = startTS;
        this.endTS = endTS;
        this.findLength = findLength;
        this.maxFindLength = maxFindLength;
    }

     /**
      * Succeeds only when findLength lies strictly between 0 and maxFindLength: with a limit of
      * 100, both 100 and 0 count as failure.
      */
     public boolean isSuccessful(){
        return findLength < maxFindLength && findLength > 0;
    }

    /**
     * Elapsed time in whatever unit the two timestamps use.
     */
    public long motorTimeSpan() {
        return endTS - startTS;
    }

    @Override
    public String toString() {
        return "JXOptocouplerTestResult{" +
                "startTS=" + startTS +
                ", endTS=" + endTS +
                ", findLength=" + findLength +
                ", maxFindLength=" + maxFindLength +
                '}';
    }
}
