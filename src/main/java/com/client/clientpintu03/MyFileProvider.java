/*
 * Subclasses the AndroidX FileProvider and adds nothing of its own.
 */
package com.client.clientpintu03;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
