/*
 * Immutable value type that names an encoding by a non-null string; equality and hashing use that
 * name alone, so two instances with the same name are interchangeable as map keys or set members.
 */
package app.event;

import java.util.Objects;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) obj;
        if (this.name.equals(encoding.name)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
