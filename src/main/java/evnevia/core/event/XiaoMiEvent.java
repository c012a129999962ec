/*
 * Field-less marker event; receivers can tell it apart only by its type.
 */
package evnevia.core.event;

public class XiaoMiEvent {
    //问题详情回复
}
