/*
 * Checks that showing the same popup twice before dismissing it counts once. A single dismiss then
 * restores the activity window's alpha to 1, for both centred and drop-down shows.
 */
package evnevia.core.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evnevia.core.R;

/** The popups dim their activity while shown and undim it when the last one is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowTest {

    @Test
    public void aSecondShowOfAShowingPopupStillLetsItsDismissUndim() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View content = activity.findViewById(android.R.id.content);
        BasePopupWindow popup = new BasePopupWindow(activity, R.layout.popup_delete_history);
        // PopuState is a shared singleton. Its count is reset so that popups left over from other
        // tests cannot hold the window dimmed.
        PopuState.getInstance().count = 0;

        popup.showCenter(content);
        // If the second show counted again, the one dismiss would leave the count at 1 and the
        // window still dimmed.
        popup.showCenter(content);
        popup.dismiss();
        // A delta of 0, so alpha must be exactly 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // The drop-down path is checked separately, with the same show-twice, dismiss-once
        // sequence.
        popup.showAsDropDown(content);
        popup.showAsDropDown(content);
        popup.dismiss();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
