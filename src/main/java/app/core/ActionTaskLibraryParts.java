package app.core;

import kotlin.ranges.RangesKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope;

/*
 * Code that R8 merged into ActionTask, kept here and left out of the build: library internals
 * (a copy of coil's BitmapFactoryDecoder, kotlin-reflect descriptor pieces) that the real libraries
 * serve and whose internals aren't public, and two branches (kinds 2 and 7) whose targets exist
 * nowhere. Nothing in the tree constructs ActionTask with these kinds.
 */
final class ActionTaskLibraryParts {
    // from ActionTask.java, line 93 of HEAD
   public final Object invoke() {
          switch (this.kind)
          {
              case 25: {
                  // Iterates in the registry's insertion order, keeping only keys whose owner is
                  // enabled and that are not in FeatureDefaults.EXCLUDED; only those are resolved.
                  Iterable keys = ((LinkedHashMap) ((ModuleRegistry) p).registry.entries).keySet();
                  ArrayList matching = new ArrayList<>();
                  for (Object element : keys) {
                      FeatureKey key = (FeatureKey) element;
                      if (key.owner.getInfo().isEnabled() && !FeatureDefaults.EXCLUDED.contains(key)) {
                          matching.add(element);
                      }
                  }
                  ArrayList resolved = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                  for (FeatureKey key : (ArrayList<FeatureKey>) matching) {
                      resolved.add(key.resolve());
                  }
                  return resolved;
              }
    // from ActionTask.java, line 144 of HEAD
              case 8: {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  GuardedLoader file = (GuardedLoader) p;
                  BodySource bodySource = file.source;
                  RawSource rawSource = bodySource.getSource();
                  // Source failures are parked in errorHolder rather than thrown through
                  // BitmapFactory, so the holder is checked after each pass.
                  ThrowingSourceWrapper buffer = new ThrowingSourceWrapper(rawSource);
                  BufferedSource client = LifecycleScopes.buffer(buffer);
                  // First pass only reads the image bounds.
                  options.inJustDecodeBounds = true;
                  // Peeking leaves client unread, so the EXIF pass and the real decode still start
                  // at the first byte.
                  BufferedSource boundsSource = client.peek();
                  BitmapFactory.decodeStream(boundsSource.inputStream(), null, options);
                  Exception boundsError = (Exception) buffer.errorHolder;
                  if (boundsError != null) {
                      throw boundsError;
                  }
                  options.inJustDecodeBounds = false;
                  Paint paint = PaintHolder.paint;
                  String mimeType = options.outMimeType;
                  Set exifMimeTypes = ExifSupport.MIME_TYPES;
                  // Mode 0 ignores orientation, mode 1 reads it only for MIME types in
                  // ExifSupport.MIME_TYPES, and mode 2 always reads it.
                  int exifMode = file.logger.ordinal();
                  TransformInfo transform;
                  switch (exifMode) {
                      case 0:
                          transform = TransformInfo.DEFAULT;
                          break;
                      case 1:
                      case 2:
                          if (exifMode == 1 && (mimeType == null || !ExifSupport.MIME_TYPES.contains(mimeType))) {
                              transform = TransformInfo.DEFAULT;
                          } else {
                              boolean debug = ExifReader.DEBUG;
                              BufferedSource exifSource = client.peek();
                              ExifReader reader = new ExifReader(new LimitedInputStream(exifSource.inputStream()));
                              ExifValue flipTag = reader.getTag("Orientation");
                              int flipOrientation;
                              // A missing or unparsable Orientation counts as 1, meaning no flip
                              // and no rotation.
                              if (flipTag != null) {
                                  try {
                                      flipOrientation = flipTag.intValue(reader.order);
                                  } catch (NumberFormatException e) {
                                      flipOrientation = 1;
                                  }
                              } else {
                                  flipOrientation = 1;
                              }
                              // Orientations 2, 4, 5 and 7 are mirrored.
                              boolean flipX = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5;
                              ExifValue rotationTag = reader.getTag("Orientation");
                              int rotationOrientation;
                              if (rotationTag != null) {
                                  try {
                                      rotationOrientation = rotationTag.intValue(reader.order);
                                  } catch (NumberFormatException e) {
                                      rotationOrientation = 1;
                                  }
                              } else {
                                  rotationOrientation = 1;
                              }
                              int rotationDegrees;
                              // Orientation 5, for example, gives a flip plus 270 degrees, and 6
                              // gives 90 with no flip.
                              switch (rotationOrientation) {
                                  case 3:
                                  case 4:
                                      rotationDegrees = 180;
                                      break;
                                  case 5:
                                  case 8:
                                      rotationDegrees = 270;
                                      break;
                                  case 6:
                                  case 7:
                                      rotationDegrees = 90;
                                      break;
                                  default:
                                      rotationDegrees = 0;
                                      break;
                              }
                              transform = new TransformInfo(rotationDegrees, flipX);
                          }
                          break;
                      default:
                          throw new IllegalBranchException();
                  }
                  Exception exifError = (Exception) buffer.errorHolder;
                  if (exifError != null) {
                      throw exifError;
                  }
                  options.inMutable = false;
                  int sdkInt = Build.VERSION.SDK_INT;
                  Options store = file.store;
                  if (sdkInt >= 26) {
                      ColorSpace colorSpace = store.getColorSpace();
                      if (colorSpace != null) {
                          ApiCompat26.setPreferredColorSpace(options, colorSpace);
                      }
                  }
                  options.inPremultiplied = store.getPremultipliedAlpha();
                  int rotation = transform.rotation;
                  Bitmap.Config config = store.getConfig();
                  boolean flipped = transform.flipped;
                  // A rotated or flipped bitmap is redrawn onto a Canvas below, so an unset or
                  // hardware config becomes ARGB_8888.
                  if ((flipped || rotation > 0) && (config == null || BuildFlags.isHardwareConfig(config))) {
                      config = Bitmap.Config.ARGB_8888;
                  }
                  // RGB_565 is used only for JPEG and only when ARGB_8888 was chosen.
                  if (store.getAllowRgb565() && config == Bitmap.Config.ARGB_8888 && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                      config = Bitmap.Config.RGB_565;
                  }
                  // outConfig comes from the bounds pass; an RGBA_F16 source stays F16 unless
                  // HARDWARE was requested.
                  options.inPreferredConfig = sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                          && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                  SourceMetadata metadata = bodySource.getMetadata();
                  boolean fromResource = metadata instanceof IntValueHolder;
                  Context context = store.getContext();
                  ImageScale2 imageScale = store.getSize();
                  boolean downsampled;
                  // Only a resource source at ORIGINAL size uses density scaling; all others
                  // compute a sample size.
                  if (!fromResource || !Intrinsics.areEqual(imageScale, ImageScale2.ORIGINAL)) {
                      int outWidth = options.outWidth;
                      int outHeight;
                      if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                          int srcWidth;
                          int srcHeight;
                          // For 90 and 270 the sides swap, so the target applies to the displayed
                          // shape; 4000x3000 rotated 90 is treated as 3000x4000.
                          if (rotation != 90 && rotation != 270) {
                              srcWidth = outWidth;
                              srcHeight = outHeight;
                          } else {
                              srcWidth = outHeight;
                              srcHeight = outWidth;
                          }
                          coil.size.Scale scaleMode = store.getScale();
                          int dstWidth;
                          if (Intrinsics.areEqual(imageScale, ImageScale2.ORIGINAL)) {
                              dstWidth = srcWidth;
                          } else {
                              dstWidth = GlideUtils.computeSize(imageScale.width, scaleMode);
                          }
                          int dstHeight;
                          if (Intrinsics.areEqual(imageScale, ImageScale2.ORIGINAL)) {
                              dstHeight = srcHeight;
                          } else {
                              dstHeight = GlideUtils.computeSize(imageScale.height, scaleMode);
                          }
                          // highestOneBit rounds down to a power of two: 4000/900 = 4 gives 4,
                          // 1000/300 = 3 gives 2. A target larger than the source gives 0, which
                          // becomes 1 below.
                          int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                          int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                          int sampleSize;
                          // With src 4000x3000 and dst 1000x1000 the ratios are 4 and 2. Mode 0
                          // samples by 2 to 2000x1500, then scales by max(0.5, 0.667) so the
                          // result covers the target. Mode 1 samples by 4 to 1000x750 and scales
                          // by min(1.0, 1.333) so it fits inside.
                          switch (scaleMode.ordinal()) {
                              case 0:
                                  sampleSize = Math.min(widthRatio, heightRatio);
                                  break;
                              case 1:
                                  sampleSize = Math.max(widthRatio, heightRatio);
                                  break;
                              default:
                                  throw new IllegalBranchException();
                          }
                          if (sampleSize < 1) {
                              sampleSize = 1;
                          }
                          options.inSampleSize = sampleSize;
                          double sample = sampleSize;
                          double widthScale = dstWidth / (srcWidth / sample);
                          double heightScale = dstHeight / (srcHeight / sample);
                          double computedScale;
                          switch (scaleMode.ordinal()) {
                              case 0:
                                  computedScale = Math.max(widthScale, heightScale);
                                  break;
                              case 1:
                                  computedScale = Math.min(widthScale, heightScale);
                                  break;
                              default:
                                  throw new IllegalBranchException();
                          }
                          // Caps the scale at 1.0, so small images are never enlarged.
                          if (store.downscaleOnly) {
                              computedScale = RangesKt.coerceAtMost(computedScale, 1.0);
                          }
                          options.inScaled = !(computedScale == 1.0);
                          // With one side of the density pair at Integer.MAX_VALUE, the other
                          // stays within int range with little rounding error.
                          if (options.inScaled) {
                              // The density pair expresses the remaining scale factor.
                              if (computedScale > 1.0) {
                                  options.inDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE / computedScale);
                                  options.inTargetDensity = Integer.MAX_VALUE;
                              } else {
                                  options.inDensity = Integer.MAX_VALUE;
                                  options.inTargetDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE * computedScale);
                              }
                          }
                          downsampled = false;
                      } else {
                          // Unknown bounds decode at full size without scaling.
                          options.inSampleSize = 1;
                          downsampled = false;
                          options.inScaled = false;
                      }
                  } else {
                      options.inSampleSize = 1;
                      // Scales from the resource's own density to the display's densityDpi.
                      options.inScaled = true;
                      options.inDensity = ((IntValueHolder) metadata).density;
                      options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                      downsampled = false;
                  }
                  Bitmap bitmap;
                  try {
                      // client is closed on both paths; on failure the original throwable is
                      // rethrown after closing.
                      bitmap = BitmapFactory.decodeStream(client.inputStream(), null, options);
                  } catch (Throwable e) {
                      try {
                          throw e;
                      } finally {
                          Closeables.closeFinally(client, e);
                      }
                  }
                  Closeables.closeFinally(client, null);
                  // A parked source error wins over the generic null-bitmap message.
                  Exception decodeError = (Exception) buffer.errorHolder;
                  if (decodeError != null) {
                      throw decodeError;
                  }
                  if (bitmap == null) {
                      String message = "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.";
                      throw new IllegalStateException(message);
                  }
                  bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                  if (flipped || rotation > 0) {
                      // Flip and rotation pivot on the centre, then a translate moves the mapped
                      // rect back to 0,0; for 90 and 270 the output takes swapped sides.
                      Matrix matrix = new Matrix();
                      float centerX = bitmap.getWidth() / 2.0F;
                      float centerY = bitmap.getHeight() / 2.0F;
                      if (flipped) {
                          matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                      }
                      if (rotation > 0) {
                          matrix.postRotate(rotation, centerX, centerY);
                      }
                      float right = bitmap.getWidth();
                      float bottom = bitmap.getHeight();
                      RectF rectRotated = new RectF(0.0F, 0.0F, right, bottom);
                      matrix.mapRect(rectRotated);
                      float left = rectRotated.left;
                      if (left != 0.0F || rectRotated.top != 0.0F) {
                          matrix.postTranslate(-left, -rectRotated.top);
                      }
                      Bitmap outBitmap;
                      if (rotation != 90 && rotation != 270) {
                          int width = bitmap.getWidth();
                          int height = bitmap.getHeight();
                          Bitmap.Config bitmapConfig = bitmap.getConfig();
                          outBitmap = Bitmap.createBitmap(width, height,
                                  bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                      } else {
                          int height = bitmap.getHeight();
                          int width = bitmap.getWidth();
                          Bitmap.Config bitmapConfig = bitmap.getConfig();
                          outBitmap = Bitmap.createBitmap(height, width,
                                  bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                      }
                      new Canvas(outBitmap).drawBitmap(bitmap, matrix, PaintHolder.paint);
                      // The decoded bitmap is recycled once copied; only outBitmap is used after
                      // this.
                      bitmap.recycle();
                      bitmap = outBitmap;
                  }
                  Resources resources = context.getResources();
                  BitmapDrawable image = new BitmapDrawable(resources, bitmap);
                  // The flag is set whenever sampling or density scaling was applied.
                  boolean sampled = options.inSampleSize > 1 || options.inScaled ? true : downsampled;
                  return new HighlightedDrawable(image, sampled);
              }
              case 12:{ProjectionModel projection = (ProjectionModel) p;TypeModel it = projection.getType();return it;}
    // from ActionTask.java, line 470 of HEAD
              case 22: {
                  // Non-static ValueWrapper fields are rewrapped with modelCopy as owner, so other
                  // fields keep the defaults of a new ModelCopier. The copy then excludes PROP_C
                  // and PROP_EMPTY_SET and is locked before wrapping.
                  Renderer renderer = (Renderer) p;
                  ModelCopier original = renderer.source;
                  ModelCopier modelCopy = new ModelCopier();
                  Field[] declaredFields = ModelCopier.class.getDeclaredFields();
                  for (Field field : declaredFields) {
                      // Static fields are skipped.
                      if ((field.getModifiers() & 8) == 0) {
                          field.setAccessible(true);
                          Object fieldValue = field.get(original);
                          ValueWrapper wrapper;
                          if (fieldValue instanceof ValueWrapper) {
                              wrapper = (ValueWrapper) fieldValue;
                          } else {
                              wrapper = null;
                          }
                          if (wrapper != null) {
                              String name = field.getName();
                              StringHelpers.startsWith(name, "is", false);
                              KClassRef ownerClass = ClassLookup.INSTANCE.getKotlinClass(ModelCopier.class);
                              String propertyName = field.getName();
                              StringBuilder getter = new StringBuilder("get");
                              String capitalized = field.getName();
                              if (capitalized.length() > 0) {
                                  char first = Character.toUpperCase(capitalized.charAt(0));
                                  String rest = capitalized.substring(1);
                                  capitalized = first + rest;
                              }
                              String getterName = getter.append(capitalized).toString();
                              new PropertyDescriptor(ownerClass, propertyName, getterName);
                              Object value = wrapper.value;
                              field.set(modelCopy, new ValueWrapper(value, modelCopy));
                          }
                      }
                  }
                  modelCopy.setExcluded(CollectionsKt.union(modelCopy.getExcluded(), CollectionsKt.listOf(new PropKey[]{RendererProps.PROP_C, RendererProps.PROP_EMPTY_SET})));
                  modelCopy.locked = true;
                  return new Renderer(modelCopy);
              }
              case 2: {
                  // Starts from an empty list; rows are created by crear and bound by pintar on
                  // the page.
                  EmptyItemList empty = EmptyItemList.INSTANCE;
                  AgendaPaginaEo page = (AgendaPaginaEo) p;
                  AdaptedMethodRef create = new AdaptedMethodRef(2, page, AgendaPaginaEo.class, "crear",
                          "crear(Landroid/view/ViewGroup;I)Landroid/view/View;", 0, 0);
                  MethodRef bind = new MethodRef(3, page, AgendaPaginaEo.class, "pintar",
                          "pintar(Landroid/view/View;Lcom/lantatix/canales/temas/original/AgendaPaginaEo$Item;I)V",
                          0);
                  SharedLambda agenda = SharedLambda.AGENDA;
                  return new MusicQueue2(empty, create, bind, agenda);
              }
              case 23: {
                  // Gathers names of supertype members that are MethodHolder or DescriptorTwo,
                  // plus the names of this class's own functions and properties.
                  Dispatcher classHeaderDescriptors = (Dispatcher) p;
                  HashSet result = new HashSet<>();
                  Resolver entry = (Resolver) classHeaderDescriptors.owner;
                  Iterator supertypes = entry.supertypeSource.getSupertypes().iterator();
                  while (supertypes.hasNext()) {
                      for (BaseMessage descriptor : (Collection<BaseMessage>) ResolutionScope.DefaultImpls.getContributedDescriptors$default(((TypeModel) supertypes.next()).memberScope(), null, 3)) {
                          if (!(descriptor instanceof MethodHolder) && !(descriptor instanceof DescriptorTwo)) {
                              continue;
                          }
                          result.add(descriptor.getName());
                      }
                  }
                  ClassData classProto = entry.classProto;
                  Iterable functionList = classProto.functions;
                  Iterator functions = functionList.iterator();
                  ItemListAdapter2 context;
                  while (true) {
                      boolean hasNext = functions.hasNext();
                      // context is read before the break check, so it is set for the property loop
                      // even when there are no functions.
                      context = entry.context;
                      if (!hasNext) {
                          break;
                      }
                      FunctionProto function = (FunctionProto) functions.next();
                      result.add(RandomFactory.nameOf((NameTable) context.nameResolver, function.nameIndex));
                  }
                  Iterable propertyList = classProto.properties;
                  for (PropertyProto property : (Iterable<PropertyProto>) propertyList) {
                      result.add(RandomFactory.nameOf((NameTable) context.nameResolver, property.nameIndex));
                  }
                  return CollectionsKt.union(result, result);
              }
          }
   }
}
