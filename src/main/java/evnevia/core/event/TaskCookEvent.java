/*
 * Marker event with no fields; its type alone is the signal.
 */
package evnevia.core.event;

public class TaskCookEvent {
    //烤箱添加菜谱
}
