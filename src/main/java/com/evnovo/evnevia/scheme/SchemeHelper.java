/*
 * Routes incoming link URIs to app screens, based on their type, id, model and tagClassifyName
 * query parameters. While the static start flag is unset, a link intent is restarted at
 * SplashActivity. The splash-to-guide and splash-or-guide-to-main helpers then carry the link's
 * data onward to GuideActivity and MainActivity.
 */
package com.evnovo.evnevia.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovo.evnevia.ui.MainActivity;
import com.evnovo.evnevia.ui.home.ClassifyDeviceListActivity;
import com.evnovo.evnevia.ui.old.GuideActivity;
import com.evnovo.evnevia.ui.old.SplashActivity;

import evnevia.core.router.RouterActivityPath;

/**
 * 外部链接工具类
 */
public class SchemeHelper {
    private static final String QUERY_PARAMETER_KEY_TYPE = "type";
    private static final String QUERY_PARAMETER_KEY_ID = "id";

    /**
     * Static and process-wide; it stays false until setAppStart is called, and nothing here resets
     * it.
     */
    private static boolean mIsAppStart;

    public static void setAppStart() {
        mIsAppStart = true;
    }

    public static void splashToGuide(SplashActivity splashActivity) {
        Intent intent = new Intent(splashActivity, GuideActivity.class);
        intent.setData(splashActivity.getIntent().getData());
        splashActivity.startActivity(intent);
    }

    public static void splashOrGuideToMain(AppCompatActivity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // Retargets the incoming intent itself, so its data URI and extras go along to
        // MainActivity; a missing intent becomes an empty one.
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public static boolean handleScheme(AppCompatActivity activity, Intent intent) {
        if (intent == null) {
            // Every path returns true, so SchemeActivity always schedules its own close, even when
            // the intent, URI or type is missing.
            return true;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return true;
        }
        String type = uri.getQueryParameter(QUERY_PARAMETER_KEY_TYPE);
        if (type == null || type.isEmpty()) {
            return true;
        }

        if (!mIsAppStart) {
            // Before startup, the original intent, URI included, is retargeted to SplashActivity
            // instead of opening the target page.
            intent.setClass(activity, SplashActivity.class);
            activity.startActivity(intent);
            return true;
        }

        toTargetPage(activity, type, uri);

        return true;
    }

    private static void toTargetPage(Context context, String type, Uri uri) {
        String modelCode, tagClassifyName;
        switch (type) {
            case "recipe":
                String recipeId = uri.getQueryParameter(QUERY_PARAMETER_KEY_ID);
                if (recipeId == null || recipeId.isEmpty()) {
                    return;
                }
                RouterActivityPath.startRecipeActivity(recipeId);
                // falls through
            case "classify":
                // The classify branch needs both model and tagClassifyName to be non-empty. For
                // example, type=classify&model=A1&tagClassifyName=Soup opens
                // ClassifyDeviceListActivity with A1 and Soup; if either is missing, nothing
                // opens.
                modelCode = uri.getQueryParameter("model");
                if (modelCode == null || TextUtils.isEmpty(modelCode)) {
                    return;
                }
                tagClassifyName = uri.getQueryParameter("tagClassifyName");
                if (tagClassifyName == null || TextUtils.isEmpty(tagClassifyName)) {
                    return;
                }
                ClassifyDeviceListActivity.startActivity(context, modelCode, tagClassifyName);
                break;
            default:
                return;
        }
    }

}
