/*
 * Callback type with a single execute method that takes no arguments and returns nothing.
 */
package com.myapp.fzdt.util;

public interface Executable {

    void execute();
}
