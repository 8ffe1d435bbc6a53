/*
 * Maps each file name to a File inside one fixed directory, usable as a plain function; nothing
 * touches the disk.
 */
package com.google.android.apps.magicportrait.assets

import java.io.File

  class FileInDirectory(private val directory: File) : (String) -> File {
    override fun invoke(fileName: String): File = File(directory, fileName)
  }
