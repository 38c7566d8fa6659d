/*
 * FileProvider subclass with no body; it keeps FileProvider's behavior unchanged.
 */
package com.daltefen.creator.qimo;

import android.support.v4.content.FileProvider;

public class MyFileProvider3 extends FileProvider {

}
