// Stand-in for the vendor receipt-printer SDK com.android.print.sdk (not served by any registry): a table row,
// its columns split on the separator and padded to the given column widths (in characters).
package com.android.print.sdk;

public class Table {

    private final String row;
    private final String separator;
    private final int[] widths;

    public Table(String row, String separator, int[] widths) {
        this.row = row;
        this.separator = separator;
        this.widths = widths;
    }

    /** The row as one line of text, each column padded to its width. */
    public String getTableText() {
        String[] cells = row.split(java.util.regex.Pattern.quote(separator), -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cells.length; i++) {
            String cell = cells[i];
            sb.append(cell);
            int width = i < widths.length ? widths[i] : 0;
            for (int n = cell.length(); n < width; n++) sb.append(' ');
        }
        return sb.append('\n').toString();
    }
}
