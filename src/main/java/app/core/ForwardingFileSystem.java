/*
 * okio FileSystem that hands each operation to a delegate, changing three results: list returns a
 * new sorted list, metadataOrNull rebuilds metadata that has a symlink target, and sinkWithParents
 * first creates any missing parent directories through the delegate. Other calls pass straight
 * through, and toString names the class around the delegate.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Source;

public final class ForwardingFileSystem extends FileSystem {
   public final FileSystem delegate;

   public ForwardingFileSystem(FileSystem delegate) {
      super();
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   @Override
   public Sink appendingSink(Path2 file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.appendingSink(file);
   }

   @Override
   public void atomicMove(Path2 source, Path2 target) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(target, "target");
      this.delegate.atomicMove(source, target);
   }

   @Override
   public void createDirectory(Path2 dir) {
      this.delegate.createDirectory(dir);
   }

   @Override
   public void delete(Path2 path) {
      Intrinsics.checkNotNullParameter(path, "path");
      this.delegate.delete(path);
   }

   /**
    * The delegate's paths are copied into a fresh ArrayList and sorted by their natural order, so
    * callers get a fixed ordering and may modify the result.
    */
   @Override
   public List list(Path2 dir) {
      Intrinsics.checkNotNullParameter(dir, "dir");
      Iterable paths = (Iterable)this.delegate.list(dir);
      ArrayList result = new ArrayList();
      Iterator iterator = paths.iterator();

      while(iterator.hasNext()) {
         Path2 path = (Path2)iterator.next();
         Intrinsics.checkNotNullParameter(path, "path");
         result.add(path);
      }

      CollectionsKt.sort(result);
      return result;
   }

   @Override
   public FileMetadata metadataOrNull(Path2 path) {
      Intrinsics.checkNotNullParameter(path, "path");
      FileMetadata metadata = this.delegate.metadataOrNull(path);
      // A missing path gives null. Metadata with no symlink target is returned as is; otherwise a
      // new FileMetadata is built from the same fields and extras.
      if (metadata == null) {
         return null;
      } else {
         Path2 symlinkTarget = (Path2)metadata.symlinkTarget;
         if (symlinkTarget == null) {
            return metadata;
         } else {
            Map extras = (Map)metadata.extras;
            Intrinsics.checkNotNullParameter(extras, "extras");
            return new FileMetadata(metadata.isRegularFile, metadata.isDirectory, symlinkTarget, (Long)metadata.size, (Long)metadata.createdAtMillis, (Long)metadata.lastModifiedAtMillis, (Long)metadata.lastAccessedAtMillis, extras);
         }
      }
   }

   @Override
   public FileHandle openFile(Path2 file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.openFile(file);
   }

   @Override
   public Sink sinkWithParents(Path2 file) {
      Path2 parent = file.parent();
      FileSystem delegate = this.delegate;
      // Parents are probed with exists from the file's parent upward until one exists, each added
      // at the front, so creation runs outermost first: for /a/b/c/f with only /a present, /a/b
      // then /a/b/c are created.
      if (parent != null) {
         // Collect the missing parent directories, outermost first, and create them.
         Bucket missing;
         for(missing = new Bucket(); parent != null && !this.exists(parent); parent = parent.parent()) {
            missing.addFirst(parent);
         }

         Iterator iterator = missing.iterator();

         while(iterator.hasNext()) {
            Path2 dir = (Path2)iterator.next();
            Intrinsics.checkNotNullParameter(dir, "dir");
            delegate.createDirectory(dir);
         }
      }

      // The delegate's own sinkWithParents is still called once the directories exist.
      return delegate.sinkWithParents(file);
   }

   @Override
   public Source source(Path2 file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.source(file);
   }

   @Override
   public String toString() {
      // Gives the simple class name, then the delegate's toString in parentheses.
      return ImplLoader.instance.getOrCreateKotlinClass(ForwardingFileSystem.class).getSimpleName() + '(' + this.delegate + ')';
   }
}
