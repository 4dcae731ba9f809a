/*
 * Adds nothing to FileProvider; it is a subclass that can be declared under its own name.
 */
package com.cytevia.smartshot.app;

import androidx.core.content.FileProvider;

public class EqxFileProvider extends FileProvider {
}
