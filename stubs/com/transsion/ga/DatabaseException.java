package com.transsion.ga;

/** Stand-in for the analytics SDK's database failure: what the event store throws. */
public class DatabaseException extends Exception {
    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
