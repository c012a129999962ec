/*
 * Long-press item callback whose default implementation does nothing.
 */
package evnevia.core.widget.listener;

public abstract class OnItemLongClickListener<T> {

    public void onItemLongClick(T data){}

}
