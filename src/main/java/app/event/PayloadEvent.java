/*
 * Concrete Event that holds a non-null payload and priority and always reports a null code;
 * equals, hashCode and toString are built from those values, so events compare by content.
 */
package app.event;

public final class PayloadEvent<T> extends Event<T> {

    public final T payload;
    public final Priority priority;

    /**
     * The code argument is not stored; null payload or priority is rejected here, so equals and
     * hashCode can dereference both fields without checks.
     */
    public PayloadEvent(Integer code, T payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    public Integer getCode() {
        return null;
    }

    public T getPayload() {
        return this.payload;
    }

    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // Matches any Event, of whatever subclass, whose code is null and whose payload and
        // priority equal this one's.
        if (event.getCode() != null || !this.payload.equals(event.getPayload()) || !this.priority.equals(event.getPriority())) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Hash of the always-null code already folded in
        int seed = 0xd5009d89;
        return (seed ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }
}
