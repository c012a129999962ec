/*
 * Receives link intents, hands each one to SchemeHelper.handleScheme, and closes itself once the
 * link is handled.
 */
package com.evnovo.evnevia.scheme;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SchemeActivity extends AppCompatActivity {
    private boolean isFirstOnResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume handles the link; any later resume, for example after returning
        // from the page the link opened, finishes the activity at once.
        if (isFirstOnResume) {
            isFirstOnResume = false;
            handleScheme();
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleScheme();
    }

    private void handleScheme() {
        if (SchemeHelper.handleScheme(this, getIntent())) {
            closeActivity();
        }
    }

    private void closeActivity() {
        HandlerHelper.postDelayed(1000, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
