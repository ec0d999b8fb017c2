/*
 * A FileProvider subclass that adds nothing of its own.
 */
package com.talridex.restorePhoto2;

import androidx.core.content.FileProvider;

public class MyGenericFileProvider extends FileProvider {
}
