/*
 * An empty class: it declares no fields, constructors or methods.
 */
package evnevia.iot.common.subscribe;

public class PushMessage {
}
