/*
 * Tests the permission helper's request flow under Robolectric. The flow shows an explanation
 * dialog first, uses a transparent RequestPermissionActivity for the system request when the
 * caller is not an activity, and reports granted or denied through the callback. Each test records
 * the callback's answers in a list and drains the main looper after its steps, because the dialog
 * and the activity start are posted rather than run at once. The helper is initialised on the
 * application before every test.
 */
package com.evnovo.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evnovo.alert.CExplainDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private Application app;
    /**
     * Each answer is appended in order, so the assertions also catch a callback that fires twice.
     */
    private final List<String> results = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void allGranted() {
            results.add("granted");
        }

        @Override
        public void denied() {
            results.add("denied");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        InitPermissionHelper.init(app);
    }

    /**
     * Drains the main looper so a posted dialog is shown, then returns the most recent dialog,
     * which has to be the explanation dialog or the cast fails.
     */
    private CExplainDialog explainDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (CExplainDialog) ShadowDialog.getLatestDialog();
    }

    /** From a context that is no activity: explain dialog, then the transparent activity asks, and its answer comes back. */
    @Test
    public void requestFromNonActivityContextReturnsTheAnswerOfTheTransparentActivity() {
        // The application is passed instead of an activity, so the request has to go through the
        // transparent activity.
        PermissionHelper.requestCameraPermission(app, callback);
        CExplainDialog dialog = explainDialog();
        assertTrue(dialog.isShowing());
        // The right bottom button accepts the explanation and lets the request go on.
        dialog.getRightBottomView().performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();

        // The accepted explanation starts RequestPermissionActivity from the application;
        // Robolectric records that intent without launching it, so the test builds the activity
        // from it by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RequestPermissionActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<RequestPermissionActivity> controller =
                Robolectric.buildActivity(RequestPermissionActivity.class, started).setup();
        RequestPermissionActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The shadow application is told the permission is held before the result arrives, so a
        // check made while handling the result sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Hands the activity the same request code and permissions it asked with, answered as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // After the answer, the activity is finishing and the callback got exactly one granted.
        assertTrue(activity.isFinishing());
        assertEquals(List.of("granted"), results);
    }

    // The explain decisions live in a process-wide object: each test uses a tag of its own.

    /** Refusing the explanation is remembered: the next request for the tag is denied without asking. */
    @Test
    public void refusedExplanationDeniesLaterRequestsOfTheTag() {
        PermissionHelper.requestPermissions(app, InitPermissionHelper.REQUEST_CALL_PHONE, false, new String[]{Manifest.permission.CALL_PHONE}, callback);
        // The left bottom button refuses the explanation, and denied is answered straight away.
        explainDialog().getLeftBottomView().performClick(); // 不同意
        assertEquals(List.of("denied"), results);

        // The same tag asked again is denied with no dialog answered and no activity started; the
        // idle lets any posted work run before the checks.
        PermissionHelper.requestPermissions(app, InitPermissionHelper.REQUEST_CALL_PHONE, false, new String[]{Manifest.permission.CALL_PHONE}, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied", "denied"), results);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A permission already held is granted at once, without dialog or activity. */
    @Test
    public void heldPermissionIsGrantedAtOnce() {
        // With CAMERA already granted, the answer comes synchronously, before any looper idle.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestCameraPermission(app, callback);
        assertEquals(List.of("granted"), results);
        // No dialog was created at all during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
