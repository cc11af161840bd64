package me.DorleTo.InsaneShops.slf4j.helpers;

import me.DorleTo.InsaneShops.slf4j.event.LoggingEvent;

/**
 * Utility class for the normalization of arguments passed to a logger as format arguments.
 *
 */
public class NormalizedParameters {

    final String message;
    final Object[] arguments;
    final Throwable throwable;

    public NormalizedParameters(String message, Object[] arguments, Throwable throwable) {
        this.message = message;
        this.arguments = arguments;
        this.throwable = throwable;
    }

    public NormalizedParameters(String message, Object[] arguments) {
        this(message, arguments, null);
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * If the last element of the given argArray is a Throwable, then return that
     * element, otherwise return null.
     *
     * @param argArray the format arguments
     * @return If the last element of the given argArray is a Throwable, then
     * return that element, otherwise return null
     */
    public static Throwable getThrowableCandidate(Object[] argArray) {
        if (argArray == null || argArray.length == 0) {
            return null;
        }

        final Object lastEntry = argArray[argArray.length - 1];
        if (lastEntry instanceof Throwable) {
            return (Throwable) lastEntry;
        } else {
            return null;
        }
    }

    /**
     * Returns a new array without the last element. Null or empty input throws
     * IllegalStateException. A one-element array gives an empty array, and the copy is skipped.
     */
    public static Object[] trimmedCopy(Object[] argArray) {
        if (argArray == null || argArray.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
        }
        final int trimemdLen = argArray.length - 1;
        Object[] trimmed = new Object[trimemdLen];
        if (trimemdLen > 0) {
            System.arraycopy(argArray, 0, trimmed, 0, trimemdLen);
        }
        return trimmed;
    }

    /**
     * An explicit throwable wins, and the arguments stay untouched. Otherwise a trailing Throwable
     * is moved out of the arguments into the throwable slot. For example, ["a", ex] becomes ["a"]
     * with throwable ex.
     */
    public static NormalizedParameters normalize(String messagePattern, Object[] arguments, Throwable throwable) {
        if (throwable != null) {
            return new NormalizedParameters(messagePattern, arguments, throwable);
        } else {
            // Null or empty arguments are passed through as given, not replaced.
            if (arguments == null || arguments.length == 0) {
                return new NormalizedParameters(messagePattern, arguments, throwable);
            }

            final Throwable throwableCandidate = getThrowableCandidate(arguments);

            if (throwableCandidate != null) {
                final Object[] trimmedArguments = MessageFormatter.trimmedCopy(arguments);
                return new NormalizedParameters(messagePattern, trimmedArguments, throwableCandidate);
            } else {
                return new NormalizedParameters(messagePattern, arguments);
            }
        }
    }

    public static NormalizedParameters normalize(LoggingEvent loggingEvent) {
        return normalize(loggingEvent.getMessage(), loggingEvent.getArgumentArray(), loggingEvent.getThrowable());
    }
}
