/*
 * Holds one boolean field, isNewTask, which starts false.
 */
package evnevia.core.bean;

public class SubscribeUpdate {

    public boolean isNewTask;
}
