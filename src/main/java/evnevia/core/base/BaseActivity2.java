package evnevia.core.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain (non-MVVM) activity base: the page is counted by CloseAllManager and the back key goes
 * to its fragments first.
 */
public class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseAllManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloseAllManager.removeActivity(this);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
