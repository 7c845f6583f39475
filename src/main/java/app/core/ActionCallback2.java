package app.core;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import coil.request.ImageRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import java.util.Collection;

/**
 * This one-argument callback dispatches on caseId. What first and second hold, and the argument's
 * type, depend on the case chosen at construction.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
    public final class ActionCallback2
    extends Lambda implements Function1 {
        public final int caseId;
        public final Object first;
        public final Object second;

        public ActionCallback2(Object obj, int i, Object obj2) {
            // Arity 1: invoke always takes exactly one argument.
            super(1);
            this.caseId = i;
            this.first = obj;
            this.second = obj2;
        }

        @Override
        public final Object invoke(Object tmp) {
            switch (this.caseId) {
                case 0: {
                    int index = ((Number)tmp).intValue();
                    StringMapHolder holder = (StringMapHolder)this.first;
                    SpecPair spec;
                    // Entries in the holder's map take priority over the array.
                    if (holder != null) {
                        Map entries = holder.entries;
                        if (entries != null) {
                            spec = (SpecPair)entries.get(index);
                            if (spec != null) {
                                return spec;
                            }
                        }
                    }
                    // A negative index, an index past the array end, or a null array entry with no
                    // map hit gives SpecPair.EMPTY.
                    if (index >= 0) {
                        SpecPair[] specs = (SpecPair[])this.second;
                        Intrinsics.checkNotNullParameter(specs, "<this>");
                        if (index <= specs.length - 1) {
                            return specs[index];
                        }
                    }
                    return SpecPair.EMPTY;
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(tmp, "$this$extractNullability");
                    TypeMarker type = ((TypeHolder)this.second).type;
                    JavaTypeEnhancer enhancer = (JavaTypeEnhancer)this.first;
                    ProviderHolder annotation = (ProviderHolder)tmp;
                    RequestBuilder3 context = enhancer.context;
                    // Type-use annotations count at once. So does any annotation when the enhancer
                    // is working on type parameter bounds.
                    if (annotation instanceof FlexibleType2) {
                        if (((FlexibleType2)annotation).isTypeUse) {
                            return true;
                        }
                        if (enhancer.kind == BoundsKind.TYPE_PARAMETER_BOUNDS) {
                            return true;
                        }
                    }
                    // Otherwise the annotation counts only if its TARGET argument lists "TYPE",
                    // and only when the type has a class descriptor with a known fully qualified
                    // name.
                    if (type != null) {
                        ClassDescriptor classDescriptor = ((KotlinType)type).getConstructor().getDeclarationDescriptor();
                        if (classDescriptor != null && Constants.fqNameOrNull(classDescriptor) != null) {
                            Object targets = ReflectUtils.findArgument(annotation, JvmNames.TARGET);
                            if (targets != null) {
                                ArrayList targetNames = ReflectUtils.enumNames(targets, false);
                                if (!targetNames.isEmpty()) {
                                    for (Object target : targetNames) {
                                        if (Intrinsics.areEqual((String)target, "TYPE")) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
                case 2: {
                    int value = ((Number)tmp).intValue();
                    Section2 setting = (Section2)this.first;
                    // The setter and the change callback run only when the value actually differs
                    // from the stored one.
                    if (value != ((Number)setting.getter.invoke()).intValue()) {
                        setting.setter.invoke(Integer.valueOf(value));
                        AjustesActivity.onSettingChanged((AjustesActivity)this.second);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    int index = ((Number)tmp).intValue();
                    String string_1 = (String)((List)this.first).get(index);
                    // Names missing from the order map, and null names, get Integer.MAX_VALUE so
                    // they sort after all mapped names. An index outside the list throws.
                    Integer order = string_1 != null ? (Integer)((HashMap)this.second).get(string_1) : null;
                    return (order == null) ? Integer.MAX_VALUE : order;
                }
                case 4: {
                    AppFeatures appFeatures = (AppFeatures)tmp;
                    Intrinsics.checkNotNullParameter(appFeatures, "t");
                    String id = appFeatures.getId();
                    ((SettingsStore)this.first).saveSelection(id);
                    Activity activity = (Activity)this.second;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    PackageManager packageManager = activity.getPackageManager();
                    // The Leanback launch intent is tried first, and the normal launcher intent is
                    // the fallback. If neither exists, the selection stays saved but the app is
                    // not restarted.
                    Intent fill = packageManager.getLeanbackLaunchIntentForPackage(activity.getPackageName());
                    if (fill == null) {
                        fill = packageManager.getLaunchIntentForPackage(activity.getPackageName());
                    }
                    if (fill != null) {
                        // The flags are FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK
                        // together. The app restarts in a fresh task, and the current activity is
                        // finished after it.
                        activity.startActivity(fill.addFlags(268468224));
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    int index = ((Number)tmp).intValue();
                    Match match = (Match)this.first;
                    LiveStream liveStream = (LiveStream)match.channels.get(index);
                    Category7 match2 = match.extras;
                    DeportesActivity deportesActivity = (DeportesActivity)this.second;
                    // A pending match is saved only when the match is live and has extras. Both
                    // team names prefer the alternate name.
                    Category7 pendingMatch = (match2 != null && match.live) ? match2 : null;
                    if (pendingMatch != null) {
                        String[] strArray = new String[]{SportsHelper.pickName(pendingMatch.home.shortName, pendingMatch.home.name), SportsHelper.pickName(pendingMatch.away.shortName, pendingMatch.away.name)};
                        SportsHelper.markPendingTeams(deportesActivity, CollectionsKt.listOf(strArray), liveStream.getStreamId());
                    }
                    long streamId = liveStream.getStreamId();
                    Intrinsics.checkNotNullParameter(deportesActivity, "a");
                    boolean modernTheme = false;
                    // If the theme cannot be read, the classic LiveActivity is used.
                    try {
                        if (ThemeManager.forSettings(new SettingsStore(deportesActivity)).getStyle() == ThemeStyle.MODERNO) {
                            modernTheme = true;
                        }
                    }
                    catch (Throwable throwable) {}
                    Class<?> clazz = modernTheme ? LiveTvActivity.class : LiveActivity.class;
                    Intent intent = new Intent(deportesActivity, clazz);
                    // The stream id extra is added only when the id is non-negative.
                    if (streamId >= 0L) {
                        intent.putExtra("stream_id", streamId);
                    }
                    deportesActivity.startActivity(intent);
                    return Unit.INSTANCE;
                }
                case 6: {
                    long l = ((Number)tmp).longValue();
                    DeportesWtActivity deportesWtActivity = (DeportesWtActivity)this.second;
                    // A callback for a list that has since been replaced is ignored, so stale
                    // results never touch the current rows.
                    if ((List)this.first != deportesWtActivity.streams) {
                        return Unit.INSTANCE;
                    }
                    ViewGroup viewGroup = deportesWtActivity.filas;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filas");
                        throw null;
                    }
                    int childCount = viewGroup.getChildCount();
                    // Only rows currently attached to the RecyclerView are checked. Rows off
                    // screen are not updated here.
                    for (int i = 0; i < childCount; ++i) {
                        ViewGroup viewGroup_1 = deportesWtActivity.filas;
                        if (viewGroup_1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filas");
                            throw null;
                        }
                        View view = viewGroup_1.getChildAt(i);
                        RecyclerView view2 = deportesWtActivity.filas;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("filas");
                            throw null;
                        }
                        int pos = view2.getChildAdapterPosition(view);
                        // A negative adapter position means the view has no bound adapter item at
                        // the moment, so it is skipped.
                        if (pos < 0) continue;
                        LiveStream rowStream = (LiveStream)CollectionsKt.getOrNull(deportesWtActivity.streams, pos);
                        // Every visible row whose stream id matches is refreshed, not just the
                        // first one.
                        if (rowStream == null || rowStream.getStreamId() != l) continue;
                        Intrinsics.checkNotNull(view);
                        deportesWtActivity.updateRow(view, (LiveStream)deportesWtActivity.streams.get(pos));
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Name name_2 = (Name)tmp;
                    Intrinsics.checkNotNullParameter(name_2, "name");
                    Dispatcher dispatcher = (Dispatcher)this.first;
                    // A name with no entry gives null.
                    ProtoBuf.EnumEntry entry = (ProtoBuf.EnumEntry)((LinkedHashMap)dispatcher.entriesByName).get(name_2);
                    if (entry != null) {
                        Resolver resolver = (Resolver)this.second;
                        // The class value is built lazily, from the dispatcher's entry, when it is
                        // first needed.
                        return ResultFactory.create(((ModuleData)resolver.context.components).storage, resolver, name_2, (LazyValue2)dispatcher.lazyValue, new DeferredValue2(((ModuleData)resolver.context.components).storage, new DispatchLambda2(resolver, 3, entry)), EmptyOptions.INSTANCE);
                    }
                    return null;
                }
                case 8: {
                    int index = ((Number)tmp).intValue();
                    LiveMatch liveMatch = (LiveMatch)this.second;
                    LiveStream liveStream = ((LabeledStream2)liveMatch.streams.get(index)).stream;
                    ElegirMiareaActivity elegirMiareaActivity = (ElegirMiareaActivity)this.first;
                    TwoNames nombres = ElegirMiareaActivity.namesFor(elegirMiareaActivity, liveStream);
                    elegirMiareaActivity.select(liveMatch.matchId, (String)nombres.first, (String)nombres.second);
                    return Unit.INSTANCE;
                }
                case 9: {
                    SaveResult result = (SaveResult)tmp;
                    Intrinsics.checkNotNullParameter(result, "res");
                    NicknameScreen nicknameScreen = (NicknameScreen)this.first;
                    // A result is handled only while a save is in progress. A late result after
                    // the screen has moved on is dropped.
                    if (nicknameScreen.state == SaveStatus.GUARDANDO) {
                        String nick = NicknameScreen.displayName((String)this.second);
                        switch (result.ordinal()) {
                            case 0: {
                                NicknameScreen.showResult(nicknameScreen, Texts.concat("\u00a1Listo, ", nick, "!"), "Ya sales en los r\u00e9cords de todas las TVs", 2.5f);
                                break;
                            }
                            case 1: {
                                NicknameScreen.showResult(nicknameScreen, "Guardado, ".concat(nick), "Ahora no hay internet: tus r\u00e9cords se mandan solos cuando vuelva", 4.0f);
                                break;
                            }
                            // This result returns to nickname entry with a notice and an error
                            // sound, instead of showing a saved message.
                            case 2: {
                                nicknameScreen.state = SaveStatus.APODO;
                                nicknameScreen.notice = "Ese apodo no se puede usar. Prueba otro";
                                nicknameScreen.noticeSeconds = 4.0f;
                                nicknameScreen.sounds.play(SoundEffect.NO, 1.0f);
                                break;
                            }
                            case 3: {
                                NicknameScreen.showResult(nicknameScreen, "Guardado, ".concat(nick), "Se mandar\u00e1 a las otras TVs un poco m\u00e1s tarde", 4.0f);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ChannelEntry3 statusPriorized = (ChannelEntry3)tmp;
                    Intrinsics.checkNotNullParameter(statusPriorized, "it");
                    String key = EventosActivity.keyFor(statusPriorized);
                    Integer integer = (Integer)((Map)this.first).get(key);
                    // Keys without a stored value default to 1.
                    return integer != null ? integer : Integer.valueOf(1);
                }
                case 11: {
                    String row = (String)tmp;
                    Intrinsics.checkNotNullParameter(row, "msg");
                    EventosActivity eventosActivity = (EventosActivity)this.second;
                    TextView textView = eventosActivity.makeText(row, 12.0f, -1711276033, false);
                    // The label is centered (Gravity.CENTER) and added full width, with height
                    // wrapped to its content.
                    textView.setGravity(17);
                    ((LinearLayout)this.first).addView(textView, new LinearLayout.LayoutParams(-1, -2));
                    return Unit.INSTANCE;
                }
                case 12: {
                    Throwable cause = (Throwable)tmp;
                    AN handlerContext = (AN)this.first;
                    Runnable runnable = (Runnable)this.second;
                    // The pending runnable is removed for any cause, including a null one.
                    handlerContext.q.removeCallbacks(runnable);
                    return Unit.INSTANCE;
                }
                case 13: {
                    Intrinsics.checkNotNullParameter((View)tmp, "it");
                    ((HomeActivity)this.first).openItem((ChannelItem)this.second);
                    return Unit.INSTANCE;
                }
                case 14: {
                    ImageRequest.Builder iq = (ImageRequest.Builder)tmp;
                    Intrinsics.checkNotNullParameter(iq, "$this$null");
                    // The value is reset to 0 before the binder callback for the two image views
                    // is set.
                    iq.crossfade(0);
                    ImageView imageView1 = (ImageView)this.first;
                    ImageView imageView2 = (ImageView)this.second;
                    iq.listener(new ContentBinder(imageView1, 15, imageView2));
                    return Unit.INSTANCE;
                }
                case 15: {
                    Name accessorName = (Name)tmp;
                    Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                    MethodHolder method = (MethodHolder)this.first;
                    // If the method's own name matches, only that method is returned. Otherwise
                    // the result is the functions with that name followed by the properties with
                    // that name.
                    if (Intrinsics.areEqual(method.getName(), accessorName)) {
                        return CollectionsKt.listOf(method);
                    }
                    ClassLoaderBridge bridge = (ClassLoaderBridge)this.second;
                    return CollectionsKt.plus(ClassLoaderBridge.lookupFunctions(bridge, accessorName), ClassLoaderBridge.lookupProperties(bridge, accessorName));
                }
                case 16: {
                    Name name_3 = (Name)tmp;
                    Intrinsics.checkNotNullParameter(name_3, "name");
                    ClassLoaderBridge bridge = (ClassLoaderBridge)this.first;
                    boolean nested = ((Set)bridge.nestedNames.invoke()).contains(name_3);
                    RequestBuilder3 aVar = (RequestBuilder3)this.second;
                    ClassDescriptor classDescriptor = bridge.owner;
                    // Lookup order matters: nested classes first, then generated names, then enum
                    // entries. A name found in an earlier set never reaches a later one.
                    if (nested) {
                        EventDispatcher5 classFinder = ((ComponentContainer)aVar.components).classFinder;
                        ClassIdPath classIdPath = ClassIdCache.classIdOf(classDescriptor);
                        Intrinsics.checkNotNull(classIdPath);
                        ClassIdPath classId = classIdPath.createNested(name_3);
                        FqName packageFqName = classId.getPackageFqName();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                        // The binary name uses '$' between nested parts. For example, package
                        // "a.b" with relative name "Outer.Inner" becomes "a.b.Outer$Inner".
                        String relativeClassName = StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
                        String className = !packageFqName.isRoot() ? packageFqName.asString() + "." + relativeClassName : relativeClassName;
                        Class<?> classB = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)classFinder.value, className);
                        JavaClassRef javaClassRef = classB != null ? new JavaClassRef(classB) : null;
                        return javaClassRef != null ? new ResolvedClass(aVar, classDescriptor, javaClassRef, null) : null;
                    }
                    if (((Set)bridge.generatedNames.invoke()).contains(name_3)) {
                        Collector collector = new Collector();
                        ((TvHelper)((ComponentContainer)aVar.components).syntheticGenerator).generate(aVar, classDescriptor, name_3, collector);
                        RemovableCountedList elements = MediaUtils.Companion.checkAndMark(collector);
                        int count = elements.count();
                        // A generated name may yield no class, which gives null, or exactly one
                        // class, which is returned. More than one is an error.
                        if (count == 0) {
                            return null;
                        }
                        if (count != 1) {
                            throw new IllegalStateException("Multiple classes with same name are generated: " + elements);
                        }
                        return (ClassDescriptor)CollectionsKt.single(elements);
                    }
                    ClassMeta classMeta = (ClassMeta)((Map)bridge.enumEntries.invoke()).get(name_3);
                    // A name in none of the three sets gives null.
                    if (classMeta == null) {
                        return null;
                    }
                    LazyStorage storage = ((ComponentContainer)aVar.components).storage;
                    Factory factory = new Factory(bridge, 2);
                    LazyValue2 lazyValue = new LazyValue2((DataSource)storage, factory);
                    ComponentContainer components = (ComponentContainer)aVar.components;
                    LazyStorage storage_2 = components.storage;
                    LazyJavaAnnotations annotations = MathUtils.create(aVar, classMeta);
                    RuntimeSourceElementFactory.RuntimeSourceElement elementWrapper = components.sourceFactory.sourceFor(classMeta);
                    return ResultFactory.create(storage_2, bridge.owner, name_3, lazyValue, annotations, elementWrapper);
                }
                case 17: {
                    Request request = (Request)tmp;
                    Intrinsics.checkNotNullParameter(request, "request");
                    ResolverContext resolverContext = (ResolverContext)this.first;
                    ClassIdPath classIdPath_3 = new ClassIdPath(resolverContext.packageFragment.fqName, request.name);
                    RequestBuilder3 aVar4 = (RequestBuilder3)this.second;
                    RequestBuilder3 outerContext = resolverContext.context;
                    JavaClassRef javaClassRef = request.javaClass;
                    EventDispatcher5 found;
                    // With a known Java class, the lookup goes by its fully qualified name through
                    // the binary finder's class loader. Without one, it goes by the class id built
                    // from the fragment's package and the requested name.
                    if (javaClassRef != null) {
                        ClassCacheHolder binaryClassFinder = ((ComponentContainer)aVar4.components).binaryClassFinder;
                        Intrinsics.checkNotNullParameter(((ComponentContainer)outerContext.components).deserializer.components().settings, "<this>");
                        MetadataVersion metadataVersion = MetadataVersion.CURRENT;
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                        String binaryName = javaClassRef.getFqName().asString();
                        Class<?> loadedClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)binaryClassFinder.loader, binaryName);
                        if (loadedClass != null) {
                            ClassKey loadedKey = MathUtils.classKeyOf(loadedClass);
                            found = loadedKey != null ? new EventDispatcher5(loadedKey, 14) : null;
                        } else {
                            found = null;
                        }
                    } else {
                        ClassCacheHolder binaryClassFinder = ((ComponentContainer)aVar4.components).binaryClassFinder;
                        Intrinsics.checkNotNullParameter(((ComponentContainer)outerContext.components).deserializer.components().settings, "<this>");
                        found = binaryClassFinder.findClass(classIdPath_3, MetadataVersion.CURRENT);
                    }
                    ClassKey classKey = found != null ? (ClassKey)found.value : null;
                    ClassIdPath keyClassId = classKey != null ? ClassIdMapper.toClassId(classKey.className) : null;
                    // Only a top-level, non-local class id gets past this check, or a null id when
                    // nothing was found. A nested or local match skips the whole lookup and
                    // returns null.
                    if (keyClassId == null || keyClassId.relativeName.parent().isRoot() && !keyClassId.local) {
                        ValueResult lookup = ValueFactory.INSTANCE;
                        if (classKey != null) {
                            // Only metadata of kind CLASS is deserialized. Any other kind marks
                            // the lookup as SkippedValue, which returns null without trying the
                            // Java class loader.
                            if ((KotlinClassHeader.Kind)classKey.header.kind == KotlinClassHeader.Kind.CLASS) {
                                MetadataStore deserializer = ((ComponentContainer)outerContext.components).deserializer;
                                TypeTable typeTable = deserializer.readClass(classKey);
                                ClassDescriptor deserialized;
                                if (typeTable == null) {
                                    deserialized = null;
                                } else {
                                    ModuleData moduleData = deserializer.components();
                                    deserialized = moduleData.classDeserializer.deserialize(ClassIdMapper.toClassId(classKey.className), typeTable);
                                }
                                if (deserialized != null) {
                                    lookup = new ValueHolder3(deserialized);
                                }
                            } else {
                                lookup = SkippedValue.INSTANCE;
                            }
                        }
                        if (lookup instanceof ValueHolder3) {
                            return ((ValueHolder3)lookup).value;
                        }
                        if (lookup instanceof SkippedValue) {
                            return null;
                        }
                        // By here lookup is still ValueFactory.INSTANCE, meaning no binary class
                        // was found or its deserialization gave null. Any other type is an
                        // unexpected state.
                        if (!(lookup instanceof ValueFactory)) {
                            throw new IllegalBranchException();
                        }
                        // This is the fallback when no binary class matched. The Java class is
                        // loaded from the class id, but only if the request did not already carry
                        // one.
                        if (javaClassRef == null) {
                            EventDispatcher5 classFinder = ((ComponentContainer)aVar4.components).classFinder;
                            FqName packageFqName = classIdPath_3.getPackageFqName();
                            Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                            // Nested parts of the binary name are joined with '$'. For package
                            // "a.b" and relative name "Outer.Inner" this gives "a.b.Outer$Inner".
                            // In the root package it gives just "Outer$Inner".
                            String relativeClassName = StringsKt.replace(classIdPath_3.getRelativeClassName().asString(), '.', '$', false);
                            String className = !packageFqName.isRoot() ? packageFqName.asString() + "." + relativeClassName : relativeClassName;
                            Class<?> classB = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((ClassLoader)classFinder.value, className);
                            javaClassRef = classB != null ? new JavaClassRef(classB) : null;
                        }
                        FqName fqName_2 = javaClassRef != null ? javaClassRef.getFqName() : null;
                        // The Java class is accepted only if its direct parent is this package
                        // fragment. A class in the root package, or in another package, returns
                        // null.
                        if (fqName_2 != null && !fqName_2.isRoot()) {
                            FqName parentName = fqName_2.parent();
                            PackageScope packageFragment = resolverContext.packageFragment;
                            if (Intrinsics.areEqual(parentName, packageFragment.fqName)) {
                                return new ResolvedClass(aVar4, packageFragment, javaClassRef, null);
                            }
                        }
                    }
                    return null;
                }
                case 18: {
                    int i = ((Number)tmp).intValue();
                    PlayerView playerView = ((LiveActivity)this.first).playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // The incoming value is an index into the list of resize modes, not a mode
                    // itself. playerView must already be initialized, or the access throws.
                    playerView.setResizeMode(((Number)((List)this.second).get(i)).intValue());
                    return Unit.INSTANCE;
                }
                case 19: {
                    int i = ((Number)tmp).intValue();
                    PlayerView playerView = ((LiveTvActivity)this.first).playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // The incoming value is an index into the list of resize modes, not a mode
                    // itself. playerView must already be initialized, or the access throws.
                    playerView.setResizeMode(((Number)((List)this.second).get(i)).intValue());
                    return Unit.INSTANCE;
                }
                case 20: {
                    boolean startState = (Boolean)tmp;
                    VodScreen vodScreen = (VodScreen)this.first;
                    Context context = (HomeActivity)vodScreen.host;
                    Class clazz = LifecycleScopes.playerActivityClass();
                    Intent intent = new Intent((HomeActivity)vodScreen.host, clazz);
                    SettingsStore settings = vodScreen.settings;
                    String baseUrl = settings.getBaseUrl();
                    String authPath = settings.getAuthPath();
                    VodStream tipo = (VodStream)this.second;
                    intent.putExtra("url", HostCache.buildMovieUrl(baseUrl, authPath, tipo.getVodId(), tipo.getExt()));
                    intent.putExtra("title", tipo.getName());
                    intent.putExtra("id", tipo.getVodId());
                    intent.putExtra("kind", "movie");
                    // The flag is passed through unchanged as the "desde_cero" extra.
                    intent.putExtra("desde_cero", startState);
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
                case 21: {
                    MovieListScreen screen = (MovieListScreen)this.first;
                    // Only 1 selects the item. Any other value deselects it.
                    boolean willSelect = ((Number)tmp).intValue() == 1;
                    screen.setSelected((MovieItem)this.second, willSelect);
                    return Unit.INSTANCE;
                }
                case 22: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "c");
                    TextureView textureView = new TextureView(context);
                    SectionHomeScreen homeState = (SectionHomeScreen)this.first;
                    if (homeState.previewEnabled) {
                        androidx.media3.exoplayer.ExoPlayer track = homeState.player;
                        LiveStream liveStream = (LiveStream)this.second;
                        // The player is set up only once per screen state. Later calls only attach
                        // the new surface and switch streams when needed.
                        if (track == null) {
                            // An existing player already bound to this stream id is reused.
                            // Marking it as current stops the check below from restarting playback
                            // on it.
                            track = PlayerHolder.takePlayer(liveStream.getStreamId());
                            HomeActivity homeActivity = (HomeActivity)homeState.host;
                            if (track != null) {
                                homeState.currentStream = liveStream;
                            } else {
                                track = PlayerHolder.createPlayer(homeActivity);
                            }
                            homeState.player = track;
                            androidx.media3.exoplayer.ExoPlayer playerImpl = track;
                            // The preview plays muted, with track selection capped at 1280x720.
                            playerImpl.setVolume(0.0f);
                            androidx.media3.common.TrackSelectionParameters trackParams = playerImpl.getTrackSelectionParameters();
                            androidx.media3.common.TrackSelectionParameters.Builder builder = trackParams.buildUpon().setTrackTypeDisabled(3, true);
                            builder.setMaxVideoSize(1280, 720);
                            playerImpl.setTrackSelectionParameters(builder.build());
                            HomeStateLambda fun_1 = new HomeStateLambda(homeState, 26);
                            HomeStateLambda ready2 = new HomeStateLambda(homeState, 27);
                            Intrinsics.checkNotNullParameter(homeActivity, "dueno");
                            // The watchdog is registered both as a player listener and as a
                            // lifecycle observer of the host activity.
                            PlaybackWatchdog bs = new PlaybackWatchdog(homeActivity, playerImpl, fun_1, ready2);
                            playerImpl.addListener(bs);
                            homeActivity.getLifecycle().addObserver(bs);
                            homeState.watchdog = bs;
                            playerImpl.addListener(homeState.playerListener);
                        }
                        // Every call creates a fresh TextureView, so the player is always moved
                        // onto the newest surface.
                        if (homeState.textureView != textureView) {
                            homeState.textureView = textureView;
                            track.setVideoTextureView(textureView);
                        }
                        LiveStream current = homeState.currentStream;
                        // Playback restarts only when the stream id changes. The retry counter is
                        // reset before play so the new stream starts with a clean count.
                        if (current == null || current.getStreamId() != liveStream.getStreamId()) {
                            homeState.currentStream = liveStream;
                            homeState.retries = 0;
                            homeState.play(liveStream);
                        }
                    }
                    // When preview is disabled, an empty TextureView is returned and no player is
                    // touched.
                    return textureView;
                }
                case 23: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "c");
                    String key = (String)this.first;
                    FrameLayout layout;
                    // A null key falls back to a gradient made from the first two default colors.
                    if (key != null) {
                        layout = LayoutFactory.imageLayout(context, key);
                    } else {
                        int[] colors = Palette.DEFAULT_COLORS;
                        layout = LayoutFactory.gradientLayout(context, null, colors[0], colors[1]);
                    }
                    return layout;
                }
                case 24: {
                    int value = ((Number)tmp).intValue();
                    HomeScreen observer = (HomeScreen)this.first;
                    // Zero shows the toggle. Any other value hides it and is passed to
                    // ResourceIds.show.
                    if (value == 0) {
                        observer.toggle.setVisible(true);
                    } else {
                        observer.toggle.setVisible(false);
                        ResourceIds.show((HomeActivity)this.second, value, 0);
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    int value = ((Number)tmp).intValue();
                    HomeFeaturedScreen homeObserver = (HomeFeaturedScreen)this.first;
                    HomeActivity home = (HomeActivity)homeObserver.host;
                    CatalogEntry dest = (CatalogEntry)this.second;
                    long entry = dest.id;
                    // Only 1 sets the last flag passed to Launcher.open.
                    boolean entry2 = value == 1;
                    String stream = dest.name;
                    String possible = dest.imageUrl;
                    Launcher.open(home, homeObserver.settings, entry, stream, possible, entry2);
                    return Unit.INSTANCE;
                }
                case 26: {
                    Intrinsics.checkNotNullParameter((View)tmp, "it");
                    ((ContentRow)this.first).onClick.invoke((String)this.second);
                    return Unit.INSTANCE;
                }
                case 27: {
                    Context context = (Context)tmp;
                    Intrinsics.checkNotNullParameter(context, "it");
                    int startColor = ((int[])this.second)[0];
                    return LayoutFactory.gradientLayout(context, (String)this.first, startColor, -1292135);
                }
                case 28: {
                    String profileName = (String)tmp;
                    Intrinsics.checkNotNullParameter(profileName, "n");
                    List profiles = (List)this.first;
                    ArrayList usedColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
                    Iterator profileIterator = profiles.iterator();
                    while (profileIterator.hasNext()) {
                        usedColors.add(Integer.valueOf(((Profile)profileIterator.next()).colorIndex));
                    }
                    // First color index not used by any existing profile
                    IntRangeIterator indices = ArrayUtils.indicesOf(PerfilesActivity.COLORS).iterator();
                    Object candidate;
                    do {
                        if (!indices.hasMore) {
                            candidate = null;
                            break;
                        }
                        candidate = indices.next();
                    } while (usedColors.contains(((Number)candidate).intValue()));
                    Integer freeColor = (Integer)candidate;
                    int colorIndex;
                    if (freeColor != null) {
                        colorIndex = freeColor;
                    } else {
                        // When every color is taken, the color cycles by profile count. For
                        // example, 7 profiles give index 1.
                        colorIndex = profiles.size() % 6;
                    }
                    Iterator iterator2 = profiles.iterator();
                    // The profile list must not be empty here; an empty list throws
                    // NoSuchElementException.
                    if (!iterator2.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int maxId = ((Profile)iterator2.next()).id;
                    while (iterator2.hasNext()) {
                        int token = ((Profile)iterator2.next()).id;
                        if (maxId < token) {
                            maxId = token;
                        }
                    }
                    // The new id is one more than the largest existing id, whatever the list
                    // order. For example, ids 1, 4 and 2 give 5.
                    int newId = maxId + 1;
                    Profile profile = new Profile(newId, profileName, colorIndex, false, "");
                    PerfilesActivity activity = (PerfilesActivity)this.second;
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The profile list is saved before the new profile is highlighted and opened.
                    prefs.saveProfiles((ArrayList) CollectionsKt.plus((Collection) profiles, profile));
                    activity.highlight(newId);
                    PerfilesActivity.open(activity, newId);
                    return Unit.INSTANCE;
                }
                default: {
                    int option = ((Number)tmp).intValue();
                    PlayerVivoWt playerVivoWt = (PlayerVivoWt)this.first;
                    // Options 0, 1 and 2 each trigger one player action. Any other value is
                    // ignored.
                    switch (option) {
                        case 0: {
                            playerVivoWt.reload();
                            break;
                        }
                        case 1: {
                            playerVivoWt.playFrom(0L);
                            break;
                        }
                        case 2: {
                            DY coroutineScope = LifecycleOwnerKt.getLifecycleScope(playerVivoWt);
                            // The report is sent in a coroutine tied to the activity's lifecycle
                            // scope.
                            BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamReportSender(playerVivoWt, (LiveStream)this.second));
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
