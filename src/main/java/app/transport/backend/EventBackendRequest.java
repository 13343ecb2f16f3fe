/*
 * Holds the events and optional extra bytes of one backend request as a value whose equality and
 * hash cover both fields, with the bytes compared by content.
 */
package app.transport.backend;

import java.util.Arrays;

import app.util.CommonUtils;
import events.Event;

public final class EventBackendRequest extends BackendRequest {
    public final Iterable<Event> events;
    public final byte[] extras;

    // the marker argument is not used; it only distinguishes this constructor
    public EventBackendRequest(Iterable events, byte[] extras, ConstructorMarker marker) {
        // Both references are kept as given, so later changes to the caller's array or iterable
        // show through this object.
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<Event> getEvents() {
        return this.events;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendRequest)) {
            return false;
        }
        BackendRequest backendRequest = (BackendRequest) obj;
        if (!this.events.equals(backendRequest.getEvents())) {
            return false;
        }
        // Extras are compared element by element, and two null arrays count as equal. The field is
        // read directly when the other side is this class; otherwise it comes from getExtras.
        if (!Arrays.equals(this.extras, backendRequest instanceof EventBackendRequest ? ((EventBackendRequest) backendRequest).extras : backendRequest.getExtras())) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode follows the array's content, matching equals, and null extras hash as 0.
        return ((((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)));
    }

    @Override
    public String toString() {
        StringBuilder sb;
        String eventsText = String.valueOf(this.events);

        sb = CommonUtils.newBuilderWith("BackendRequest{events=").append(eventsText).append(CommonUtils.newBuilderWith(", extras=").append(Arrays.toString(this.extras)).append("}").toString());

        return sb.toString();
    }
}
