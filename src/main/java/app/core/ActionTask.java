package app.core;

import coil.request.Options;
import okio.BufferedSource;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.original.AgendaPaginaEo;
import com.lantatix.canales.temas.original.DepEo;
import com.lantatix.canales.temas.pro.CategoryGridActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs one of many unrelated actions chosen by kind on target. Each case casts target to the type
 * it expects, so a mismatched kind and target fail with ClassCastException; any kind outside 0 to
 * 28 falls to the default case.
 */
public final class ActionTask extends Lambda implements ResultSupplier{
    public final int kind;
    public final Object target;

    public ActionTask(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

   @Override
   public final Object invoke() {
        try{
          Unit unit = Unit.INSTANCE;
          Object p = this.target;

          switch (this.kind)
          {
            case 18:return ((Iterable)p).iterator();
              case 9:{LazyAnnotationRef descrImpl = (LazyAnnotationRef) p;return descrImpl.source.resolve(descrImpl.annotatedType).resolve();}
              // Height -1 is MATCH_PARENT; width and left margin pass through navigator.scale,
              // e.g. scale(2) and scale(26).
              case 21:{KeyNavigator navigator = (KeyNavigator) p;int width = navigator.scale(2);LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);params.leftMargin = navigator.scale(26);return params;}
              case 11:{((ImageView)p).setVisibility(View.GONE);return unit;}
              case 6:{return ArraysKt.asList((Object[]) p);}
              // Refreshes only when the guard state differs from the last one seen, storing the
              // new state first; an unset adapter throws instead of being skipped.
              case 17:{CategoryGridActivity act = (CategoryGridActivity) p;if (act.lastState != AdultContentGuard.currentState()) {act.lastState = AdultContentGuard.currentState();RecyclerView.Adapter adapter = act.adapter;if (adapter == null) {Intrinsics.throwUninitializedPropertyAccessException("adapter");throw null;}adapter.notifyDataSetChanged();}return unit;}
              case 15:{CatalogoStadioActivity act = (CatalogoStadioActivity) p;act.scrollToRow(act.savedPosition);return unit;}
              // A missing "avisar" set falls back to DefaultTheme.EMPTY before mutableCopy.
              case 19:{SportsHelper helper = SportsHelper.INSTANCE;DepEo c = (DepEo) p;Set<String> topics = SportsHelper.preferences(c).getStringSet("avisar", null);return CollectionUtils.mutableCopy(topics == null ? DefaultTheme.EMPTY : topics);}
              case 7:{DetailDialog dialog = (DetailDialog) p;((Dialog)dialog.dialog).dismiss();return unit;}
              // Title falls back to the "rq_modo" extra, then to "pelis".
              case 14:{CatalogoRqActivity act = (CatalogoRqActivity) p;String title = act.getExtraTitle();if (title == null) {String mode = act.getIntent().getStringExtra("rq_modo");if (mode == null)mode = "pelis";title = mode;}return title;}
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
              // An index outside the list gives "", e.g. 3 on a three-item list or -1.
              case 4:{Section2 compnt = (Section2) p;List items = compnt.items;int index = ((Number)compnt.sortOption.invoke()).intValue();return (String) (index >= 0 && index <= CollectionsKt.getLastIndex(items) ? items.get(index) : "");}
              case 28: {
                  ProviderSection section = (ProviderSection) p;
                  ArrayList streams = new ArrayList<>();
                  // Flattens each pair's second list in section order, then keeps the first
                  // occurrence of each stream, as judged by markSeen against one shared set.
                  for (kotlin.Pair pair : (Iterable<kotlin.Pair>) section.categories) {
                      CollectionAdds.addAll(streams, (List) pair.getSecond());
                  }
                  HashSet seen = new HashSet<>();
                  ArrayList unique = new ArrayList<>();
                  for (Object element : streams) {
                      if (UiHelpers.markSeen((LiveStream) element, seen)) {
                          unique.add(element);
                      }
                  }
                  return unique;
              }
              // Opens the grid in search mode for the same mode.
              case 13:{CatalogoFlujoActivity catalogoFlujoActivity = (CatalogoFlujoActivity) p;catalogoFlujoActivity.startActivity((new Intent((Context)catalogoFlujoActivity, RejillaFlujoActivity.class)).putExtra("fj_modo", catalogoFlujoActivity.mode).putExtra("fj_buscar", true));return unit;}
              case 16: {
                  MovieSections dashboard = (MovieSections) p;
                  // movies come before third, so when keys repeat, the later item replaces the
                  // value while the key keeps its first position; capacity never drops below 16.
                  ArrayList items = CollectionUtils.concat(dashboard.movies, dashboard.third);
                  int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                  if (capacity < 16) capacity = 16;
                  Map linkedHashMap = new LinkedHashMap<>(capacity);
                  for (Object item : items) {
                      linkedHashMap.put(((CatalogItem) item).getKey(), item);
                  }
                  return linkedHashMap;
              }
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
                              computedScale = ListUtils3.coerceAtMost(computedScale, 1.0);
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
              case 5: {
                  // Each entry adds valueHash XOR 127 * keyHash, with arrays hashed by content.
                  // Because addition is order-free, equal maps hash the same in any iteration
                  // order. A null value throws NullPointerException.
                  Iterator entries = ((Map) p).entrySet().iterator();
                  int hash = 0;
                  while (entries.hasNext()) {
                      Map.Entry entry = (Map.Entry) entries.next();
                      String key = (String) entry.getKey();
                      Object value = entry.getValue();
                      hash += (value instanceof boolean[] ? Arrays.hashCode((boolean[]) value)
                              : value instanceof char[] ? Arrays.hashCode((char[]) value)
                              : value instanceof byte[] ? Arrays.hashCode((byte[]) value)
                              : value instanceof short[] ? Arrays.hashCode((short[]) value)
                              : value instanceof int[] ? Arrays.hashCode((int[]) value)
                              : value instanceof float[] ? Arrays.hashCode((float[]) value)
                              : value instanceof long[] ? Arrays.hashCode((long[]) value)
                              : value instanceof double[] ? Arrays.hashCode((double[]) value)
                              : value instanceof Object[] ? Arrays.hashCode((Object[]) value) : value.hashCode())
                              ^ key.hashCode() * 127;
                  }
                  return hash;
              }
              case 3:{return (String) p;}
              case 0:{Collection items = ((CollectionSource)p).getItems();return new CollectionWrapper(items);}
              case 20:{DetailNavigator navigator = DetailNavigator.INSTANCE;return DetailNavigator.isLoggedIn((DeportesActivity) p);}
              // Gives null when optionalNames() is null, otherwise the union of names, data entry
              // keys and optional names.
              case 24:{MemberIndex mgr = (MemberIndex) p;Set optional = mgr.optionalNames();return optional != null ? CollectionsKt.union(CollectionsKt.union(mgr.names(), mgr.data.entries.keySet()), optional) : null;}
              case 10:{BuscadorIboProActivity buscadorIboProActivity = (BuscadorIboProActivity) p;buscadorIboProActivity.finish();return unit;}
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
                      for (BaseMessage descriptor : (Collection<BaseMessage>) ListUtils3.allDescriptors(((TypeModel) supertypes.next()).memberScope(), null, 3)) {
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
              // The fade is set right after goToNext, so it applies to that screen change.
              case 1:{int ActivationActivityclass = ActivationActivity.DEFAULT_MODE;ActivationActivity activationAct = (ActivationActivity) p;activationAct.goToNext();activationAct.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);return unit;}
              case 27:{ItemListAdapter2 kType = (ItemListAdapter2) p;kType.refresh();return unit;}
              case 26:{DeclarationScope auxClause = (DeclarationScope) p;ItemListAdapter2 atrs = auxClause.context;ModuleData tv = (ModuleData)atrs.components;return CollectionUtils.materialize(tv.lookup.find(auxClause.key, (NameTable)(atrs.nameResolver)));}
              default:{DetailActivity2 mediaActivity2DetailMediaActivity = (DetailActivity2) p;mediaActivity2DetailMediaActivity.isWatched();mediaActivity2DetailMediaActivity.refreshFavorite();return unit;}
  }
   }catch(Throwable unhandled){throw rethrow(unhandled);}
}

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so checked throwables pass without being declared; the return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
