/*
 * One-method interface that turns a payload of type T into a U.
 */
package app.event;

public interface Converter<T, U> {

    U apply(T payload);
}
