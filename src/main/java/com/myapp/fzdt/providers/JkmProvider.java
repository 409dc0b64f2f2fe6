/*
 * FileProvider subclass that adds no behavior of its own.
 */
package com.myapp.fzdt.providers;

import android.support.v4.content.FileProvider;

public class JkmProvider extends FileProvider {

}
