// Stand-in for LockTableView (RmondJone; not served by any registry, imported under this package): dp/px sizes.
package com.pelmeria.locktableview;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
