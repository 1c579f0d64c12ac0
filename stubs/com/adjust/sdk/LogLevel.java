// Stand-in for the Adjust attribution SDK, which no registry serves: the log levels the app sets.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, SUPRESS
}
