/*
 * Finds every activity that can handle the intent and grants its package read and write access to
 * the uri.
 */
package com.alsafen.print.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Lets the apps that will handle an intent read and write a file uri of ours.
 */
public class FilePathHelper {

    public static void grantPermissionFix(Context context, Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY keeps only activities that an implicit intent could start; an empty
        // result grants nothing.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            // The grant goes to the whole package, so every component of that app gets access.
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
