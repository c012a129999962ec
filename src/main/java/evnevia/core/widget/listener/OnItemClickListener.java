/*
 * Item click callback; the view-taking overload forwards to the data-only one.
 */
package evnevia.core.widget.listener;

import android.view.View;

public abstract class OnItemClickListener<T> {

    public void onSuccess(View v, T data){
        onSuccess(data);
    }

    public void onSuccess(T data){}

}
