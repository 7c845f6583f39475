package app.core

import okio.FileSystem
import okio.Path.Companion.toPath

/** A class loader and the file system its classpath roots are read from. */
class ClassPathScanner(@JvmField val loader: ClassLoader, @JvmField val fileSystem: FileSystem) {
    companion object {
        @JvmField val ROOT = "/".toPath()
    }
}
