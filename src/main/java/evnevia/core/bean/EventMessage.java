package evnevia.core.bean;

/**
 * EventBus message: a type code and its payload.
 */
public class EventMessage<T> {

    private int type;
    private T message;

    public EventMessage(int type, T message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public T getMessage() {
        return message;
    }
}
