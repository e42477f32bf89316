// Stand-in for the support library's ActivityCompat, which arouter-api 1.5.2 (built against the
// support library) calls to start every routed activity. An Android build rewrites those calls to
// AndroidX with Jetifier; none runs in this Maven build, and the support library is not on Maven
// Central. The two members ARouter calls, passed on to AndroidX's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
