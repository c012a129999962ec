package com.evnovo.recipes.publish.edit.step.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The cooking-parameter screen's JS calls CMNativeSDK.cookStepParamsCompleted with what the user
 * picked; the screen's RN runtime can't run on the JVM, so the module is called as JS calls it,
 * with the screen (started as the step helper starts it) as the current activity.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCMNativeSDKTest {

    private Activity parameterScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CookingParameterConfigurationActivity.startActivity(host, 7, 90L, 180, 3f, "105");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CookingParameterConfigurationActivity.class.getName(), intent.getComponent().getClassName());
        // the screen itself, minus its RN view: a plain activity started with the same intent
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    private NewCMNativeSDK module(Activity current) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(current);
        return new NewCMNativeSDK(context);
    }

    @Test
    public void completedParametersGoBackToTheStepWithItsTag() {
        Activity screen = parameterScreen();
        module(screen).cookStepParamsCompleted(JavaOnlyMap.of("duration", "90", "speedValue", 3.0, "temperature", "180"));

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("105", data.getStringExtra("TAG"));
        assertEquals(90, data.getIntExtra("duration", -1));
        assertEquals(180, data.getIntExtra("temperature", -1));
        assertEquals(3f, data.getFloatExtra("speed", -1f), 0f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingOrUnreadableValuesFallBackToTheDefaults() {
        Activity screen = parameterScreen();
        module(screen).cookStepParamsCompleted(JavaOnlyMap.of("duration", "1h", "temperature", "hot"));

        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(60, data.getIntExtra("duration", -1));
        assertEquals(0, data.getIntExtra("temperature", -1));
        assertEquals(0.5f, data.getFloatExtra("speed", -1f), 0f);
    }
}
