/*
 * Hosts one fragment that is created by reflection from the class name in the launching intent,
 * with optional arguments. On a fresh start the fragment comes from initFromIntent; after
 * recreation the fragment manager's copy under a fixed tag is reused instead. Back presses go to
 * BackHandlerHelper first and reach the default handling only when it does not consume them.
 */
package evnevia.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows one fragment, named by its canonical class name in the extra "fragment", with the
 * arguments in the extra "bundle" (see startContainerActivity of the MVVM bases).
 */
public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    /**
     * Tag used both to place the fragment and to find it again after recreation.
     */
    private static final String FRAGMENT_TAG = "content_fragment_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container is built in code, so it needs a generated id to be a transaction target.
        content.setId(View.generateViewId());
        setContentView(content);
        Fragment fragment = null;
        if (savedInstanceState != null) {
            // Reusing the restored fragment keeps its state instead of creating a new one from the
            // intent.
            fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        }
        if (fragment == null) {
            fragment = initFromIntent(getIntent());
        }
        // commitNow applies the transaction at once, so the fragment is attached before onCreate
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), fragment, FRAGMENT_TAG)
                .commitNow();
    }

    protected Fragment initFromIntent(Intent data) {
        if (data == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        try {
            String fragmentName = data.getStringExtra(FRAGMENT);
            // A missing or empty name fails fast with an IllegalArgumentException.
            if (fragmentName == null || "".equals(fragmentName)) {
                throw new IllegalArgumentException("can not find page fragmentName");
            }
            // Needs a public no-argument constructor; a class that is not a Fragment fails with an
            // unhandled ClassCastException.
            Fragment fragment = (Fragment) Class.forName(fragmentName).newInstance();
            Bundle args = data.getBundleExtra(BUNDLE);
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // Checked reflection errors are rethrown unchecked, so a bad class name crashes the
            // launch.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a false result falls through to the default back handling.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
