/*
 * Subclasses FileProvider with no changes, giving the app its own provider class name.
 */
package com.daltefen.creator.util;

import android.support.v4.content.FileProvider;

public class MyFIleProvider extends FileProvider {
}
