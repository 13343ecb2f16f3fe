package app.home;

/**
 * The error stream of a view model: a message set from a failed reply. It is a SafeLiveData: the
 * screens observe it through that class.
 */
public class ErrorLiveData<T> extends SafeLiveData<T> {
}
