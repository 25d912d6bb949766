package com.cisco.io;

/**
 * Stand-in for the platform's file class, which lives in another module that can't be had here.
 * It holds only the member this library uses: the path separator.
 */
public class File {

    public static final String separator = java.io.File.separator;

    private File() {
    }
}
