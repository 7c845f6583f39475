package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.temas.netflix.MovieDetailActivity;
import com.lantatix.canales.SeriesDetailActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.miarea.EventoMiareaActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.original.DepEo;
import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each kind selects one unrelated body; receiver and payload are cast to the types that body
 * expects, so pairing a kind with the wrong objects throws ClassCastException.
 */
public final class DispatchLambda2 extends Lambda implements ResultSupplier {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public DispatchLambda2(Object receiver, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Cases 1 and 18 use index as a running counter. Every case returns, so it is 0 at the
        // start of each call.
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        Object payload = this.payload;
        // Each kind selects one of the lambda bodies merged into this class.
        switch (this.kind) {
            case 0:
                {
                    RequestBuilder3 builder = (RequestBuilder3) receiver;
                    Intrinsics.checkNotNullParameter(builder, "<this>");
                    Annotations additionalAnnotations = (Annotations) payload;
                    Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
                    return ((ComponentContainer) builder.container).reflectUtils.resolveWithAnnotations((TypeValue) ((ValueHolder) builder.lazyType).getValue(), additionalAnnotations);
                }
            case 1:
                {
                    List entries = ((ChannelEntry4) payload).streams;
                    int defaultIndex = DepEo.defaultIndex;
                    ((DepEo) receiver).getClass();
                    // The initial capacity is the list size for a collection and 10 otherwise,
                    // which only affects allocation.
                    int size = CollectionsKt.collectionSizeOrDefault(entries, 10);
                    ArrayList result = new ArrayList<>(size);
                    for (Object item : entries) {
                        int next = index + 1;
                        // index only goes negative after the int counter wraps past
                        // Integer.MAX_VALUE; the throw after the helper call ends this path either
                        // way.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LiveStream stream = (LiveStream) item;
                        // Positions are 1-based because next is passed, so the first stream gets
                        // 1, the second 2. Every item also keeps the whole entries list.
                        result.add(new ProgramItem(next, stream, entries));
                        index = next;
                    }
                    return result;
                }
            case 2:
                {
                    int initialTab = DeportesMiareaActivity.INITIAL_TAB;
                    ((DeportesMiareaActivity) receiver).openEvent((LiveMatch) payload);
                    return unit;
                }
            case 3:
                {
                    Resolver resolver = (Resolver) receiver;
                    SuspendCollector2 collector = ((ModuleData) resolver.holder.value).providers;
                    ProtoBuf.EnumEntry message = (ProtoBuf.EnumEntry) payload;
                    // The single collected value is wrapped in a one-element list.
                    return ListUtils2.singletonList(collector.collect(resolver.fqName, message));
                }
            case 4:
                {
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) receiver;
                    LiveStream stream = (LiveStream) payload;
                    Pair2 urls = ElegirMiareaActivity.buildStreamUrls(activity, stream);
                    String first = (String) urls.first;
                    String second = (String) urls.second;
                    // The stream name is returned with both URLs built for it.
                    activity.returnResult(stream.getName(), first, second);
                    return unit;
                }
            case 5:
                {
                    LiveMatch match = (LiveMatch) receiver;
                    int size = match.entries.size();
                    List entries = match.entries;
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) payload;
                    // A single entry is returned at once under the match title. Zero or several
                    // entries both open the choice dialog, which for zero has no options.
                    if (size == 1) {
                        Pair2 urls = ElegirMiareaActivity.buildStreamUrls(activity, ((LabeledStream2) entries.get(0)).stream);
                        String first = (String) urls.first;
                        String second = (String) urls.second;
                        activity.returnResult(match.title, first, second);
                    } else {
                        String message = activity.getString(R.string.ma_elige_canal);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        int count = CollectionsKt.collectionSizeOrDefault(entries, 10);
                        ArrayList labels = new ArrayList<>(count);
                        for (LabeledStream2 label : (List<LabeledStream2>) entries) {
                            // Each option reads label, two spaces, a middle dot, two spaces, then
                            // the stream name.
                            labels.add(label.label + "  \u00b7  " + label.stream.getName());
                        }
                        String cancel = activity.getString(R.string.ma_cancelar);
                        // The callback receives the whole match, so the chosen index can be mapped
                        // back to entries.
                        ActionCallback2 callback = new ActionCallback2(activity, 8, match);
                        MainDialogs.showChoiceDialog(activity, message, labels, cancel, SharedDefaults.unitValue, callback);
                    }
                    return unit;
                }
            case 6:
                {
                    List tags = TitleCleaner3.TAGS;
                    VodStream stream = (VodStream) payload;
                    String title = TitleCleaner3.cleanTitle(stream.getName());
                    String host = HostCache.host;
                    ElegirMiareaActivity activity = (ElegirMiareaActivity) receiver;
                    SettingsStore prefs = activity.prefs;
                    // prefs is set after construction. Reading it before then throws
                    // UninitializedPropertyAccessException, and it is checked again at each read.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String user = prefs.getUser();
                    SettingsStore prefs2 = activity.prefs;
                    if (prefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A VOD item has a single URL, so the second URL slot is null.
                    activity.returnResult(title, HostCache.buildMovieUrl(user, prefs2.getPass(), stream.getVodId(), stream.getExt()), null);
                    return unit;
                }
            // 8 is View.GONE and 0 is View.VISIBLE. The image is removed from layout and the text
            // takes its place.
            case 7:
                ((ImageView) receiver).setVisibility(8);
                ((TextView) payload).setVisibility(0);
                return unit;
            case 8:
                {
                    int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                    EventoMiareaActivity activity = (EventoMiareaActivity) receiver;
                    ChannelSummary eventData = activity.eventData;
                    BuildFlags.bindEventDetail(activity, (LiveMatch) payload, eventData);
                    return unit;
                }
            case 9:
                {
                    Category2 category = ThemeManager.defaultDevice;
                    DetailKind detailKind = DetailKind.FICHA_PELI;
                    Context context = (HomeActivity) receiver;
                    // The screen class depends on the FICHA_PELI detail kind, with
                    // MovieDetailActivity passed in as well.
                    Class targetClass = ThemeManager.resolveActivityClass(context, detailKind, MovieDetailActivity.class);
                    Intent intent = new Intent(context, targetClass);
                    VodStream stream = (VodStream) payload;
                    // Case 26 uses the same extra keys. The detail screen reads these names, so
                    // both places must change together.
                    intent.putExtra("id", stream.getVodId());
                    intent.putExtra("name", stream.getName());
                    intent.putExtra("poster", stream.getPoster());
                    intent.putExtra("ext", stream.getExt());
                    context.startActivity(intent);
                    return unit;
                }
            case 10:
                {
                    ((ActionDialog) receiver).dismiss();
                    HomeActivity activity = (HomeActivity) payload;
                    // The dialog is dismissed before the loader starts, and the loader runs in the
                    // activity's lifecycle scope.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new HomeStartupLoader(activity, null), 3);
                    return unit;
                }
            case 11:
                {
                    ActionModeView defaultType = ((ComponentContainer) ((RequestBuilder3) receiver).container).contentSource.getSchema().findClass(((ClassNameHolder) payload).fqName).getDefaultType();
                    Intrinsics.checkNotNullExpressionValue(defaultType, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                    return defaultType;
                }
            case 12:
                {
                    RetroArchLocator locator = RetroArchLocator.INSTANCE;
                    JuegosRqActivity activity = (JuegosRqActivity) receiver;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    ApplicationInfo info = (ApplicationInfo) payload;
                    Intrinsics.checkNotNullParameter(info, "ra");
                    try {
                        PackageManager packageManager = activity.getPackageManager();
                        // The TV launcher entry is tried first, then the regular launcher entry.
                        // Either lookup may return null for a package.
                        Intent leanbackLaunchIntentForPackage = packageManager.getLeanbackLaunchIntentForPackage(info.packageName);
                        if (leanbackLaunchIntentForPackage == null) {
                            leanbackLaunchIntentForPackage = packageManager.getLaunchIntentForPackage(info.packageName);
                        }
                        if (leanbackLaunchIntentForPackage != null) {
                            activity.startActivity(leanbackLaunchIntentForPackage);
                            return unit;
                        }
                    } catch (Exception e) {}
                    String title = activity.getString(R.string.rq_juegos_paso_t);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = activity.getString(R.string.rq_juegos_no_abre);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    DialogFactory.showMessage(activity, title, message);
                    return unit;
                }
            case 13:
                {
                    KnownNames names = (KnownNames) receiver;
                    Function1 compute = names.compute;
                    ContentSource source = names.source;
                    DeclarationDescriptor descriptor = (DeclarationDescriptor) compute.invoke(source);
                    Name name = KnownNames.name;
                    List list = MediaUtils.singletonList2(source.getSchema().getDescriptors());
                    LazyStorage storage = (LazyStorage) payload;
                    LazyPackageScope scope = new LazyPackageScope(descriptor, name, 4, 2, list, storage);
                    Object instance = ScopeInitializer.instance;
                    Intrinsics.checkNotNullParameter(storage, "storageManager");
                    scope.initialize(new ScopeInitializer(storage, scope), kotlin.collections.SetsKt.emptySet(), null);
                    return scope;
                }
            case 14:
                {
                    Object placeholder = LazyPackageProvider.placeholder;
                    Constants module = (ModuleHolder) receiver;
                    BuiltInsPackage builtInsModule = module.getBuiltIns();
                    Intrinsics.checkNotNullExpressionValue(builtInsModule, "builtInsModule");
                    SwitchAction action = new SwitchAction(module, 18);
                    DataSource dataSource = (DataSource) (LazyStorage) payload;
                    return new LazyPackageProvider(builtInsModule, dataSource, action);
                }
            case 15:
                {
                    LazyPackageProvider provider = (LazyPackageProvider) receiver;
                    ContentSource source = provider.getModule().source;
                    KnownNames.instance.getClass();
                    ClassIdPath path = KnownNames.path;
                    ContentSource source2 = provider.getModule().source;
                    LazyStorage storage = (LazyStorage) payload;
                    return AppUtilsKt.findClassOrNotFound(source, path, new Dispatcher(storage, source2)).resolve();
                }
            case 16:
                {
                    ResolvedClass resolvedClass = (ResolvedClass) receiver;
                    // getClass() on a null reference throws NullPointerException, so a null
                    // receiver fails here first.
                    resolvedClass.getClass();
                    RequestBuilder3 context = resolvedClass.context;
                    ComponentContainer container = (ComponentContainer) context.container;
                    container.getClass();
                    Defaults3 defaults = container.defaults;
                    JavaTypeEnhancementState javaTypeEnhancement = container.javaTypeEnhancement;
                    LazyStorage storage = container.storage;
                    EventDispatcher5 dispatcher = container.dispatcher;
                    CacheState cacheState = container.cacheState;
                    MetadataStore metadataStore = container.metadataStore;
                    DialogUtils exceptionSink = container.exceptionSink;
                    ContentCallback contentCallback = container.contentCallback;
                    MainDialogs dialogs = container.dialogs;
                    CardHelper cardHelper = container.cardHelper;
                    DialogUtils languageSink = container.languageSink;
                    Dispatcher2 dispatcher2 = container.dispatcher2;
                    DialogUtils signatureSink = container.signatureSink;
                    TvHelper tvHelper = container.tvHelper;
                    DialogUtils annotationSink = container.annotationSink;
                    ContentSource contentSource = container.contentSource;
                    ImplicitClassProvider implicitClasses = container.implicitClasses;
                    ReflectUtils reflectUtils = container.reflectUtils;
                    Dispatcher2 dispatcher3 = container.dispatcher3;
                    MainDialogs dialogs2 = container.dialogs2;
                    MainDialogs dialogs3 = container.dialogs3;
                    StreamFactory streamFactory = container.streamFactory;
                    // The arguments follow the constructor's order, not the order the fields are
                    // read above; defaults and javaTypeEnhancement go near the end. Moving any of
                    // them swaps components.
                    ComponentContainer newContainer = new ComponentContainer(storage, dispatcher, cacheState, metadataStore, exceptionSink, contentCallback, dialogs, cardHelper, languageSink, dispatcher2, signatureSink, tvHelper, annotationSink, contentSource, implicitClasses, reflectUtils, dispatcher3, dialogs2, dialogs3, defaults, javaTypeEnhancement, streamFactory);
                    ProviderFactory loader = (ProviderFactory) context.loader;
                    ValueHolder valueHolder = (ValueHolder) context.valueHolder;
                    RequestBuilder3 builder = new RequestBuilder3(newContainer, loader, valueHolder);
                    DeclarationDescriptor containingDeclaration = resolvedClass.getOriginal();
                    Intrinsics.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
                    JavaClassRef javaClass = resolvedClass.javaClass;
                    ClassDescriptor classDescriptor = (ClassDescriptor) payload;
                    // The copy keeps the original javaClass and containing declaration; only the
                    // builder and the class descriptor are new.
                    return new ResolvedClass(builder, containingDeclaration, javaClass, classDescriptor);
                }
            case 17:
                {
                    MethodRef methodRef = (MethodRef) receiver;
                    MemberScope scope = methodRef.scope;
                    scope.getClass();
                    String name = (String) payload;
                    Intrinsics.checkNotNullParameter(name, "name");
                    String signature = methodRef.signature;
                    Intrinsics.checkNotNullParameter(signature, "signature");
                    // The name "<init>" selects the constructors; any other name is looked up as a
                    // function identifier.
                    Iterable candidates = name.equals("<init>") ? ListUtils2.singletonList(scope.getConstructors()) : scope.getFunctions(Name.identifier(name));
                    ArrayList matches = new ArrayList<>();
                    for (Object candidate : candidates) {
                        Object item;
                        Object match = item = candidate;
                        if (Intrinsics.areEqual(DescriptorUtils.getJvmMethodSignature((FunctionDescriptor) item).asString(), signature)) {
                            matches.add(match);
                        }
                    }
                    // Exactly one descriptor must match the JVM signature. Both zero and several
                    // matches throw, and the message lists every candidate with that name.
                    if (matches.size() != 1) {
                        String candidateText = CollectionsKt.joinToString(candidates, "\n", "", "", -1, "...", LambdaMapper.RENDER_MEMBER);
                        String message = TextFormat.start("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(scope)
                                .append(':').append(candidateText.length() == 0 ? " no members found" : "\n".concat(candidateText)).toString();
                        throw new ReflectionUnavailableError(message, 1);
                    }
                    return (FunctionDescriptor) CollectionsKt.single(matches);
                }
            case 18:
                {
                    ProjectionType projectionType = (ProjectionType) receiver;
                    List arguments = projectionType.typeRef.getArguments();
                    Object result;
                    // With no type arguments the shared empty list is returned and no lazy is
                    // created.
                    if (arguments.isEmpty()) {
                        result = EmptyList.INSTANCE;
                    } else {
                        // One lazy is created per call and shared by every projection built below.
                        ValueHolder lazyProjections = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new ArgumentsInitializer(projectionType, 0));
                        int count = CollectionsKt.collectionSizeOrDefault(arguments, 10);
                        ArrayList projections = new ArrayList<>(count);
                        for (Object item : arguments) {
                            int next = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ImageRequest2 typeProjection = (ImageRequest2) item;
                            TypeProjection projection;
                            // Star projections reuse the shared STAR value and never build a
                            // nested ProjectionType.
                            if (typeProjection.isStar()) {
                                projection = TypeProjection.STAR;
                            } else {
                                Object placeholder = ProjectionType.placeholder;
                                KotlinType type = typeProjection.getType();
                                Intrinsics.checkNotNullExpressionValue(type, "typeProjection.type");
                                // With a null payload the nested types get no action. Otherwise
                                // each one gets a ClickAction bound to its own index and the
                                // shared lazy.
                                ClickAction action = (ResultSupplier) payload == null ? null : new ClickAction(projectionType, index, lazyProjections);
                                ProjectionType nested = new ProjectionType(type, action);
                                int projectionKind = StringUtils3.kindOf(typeProjection.getKind());
                                // Kind 0 maps to INVARIANT, 1 to IN and 2 to OUT. Any other value
                                // throws ErrorResult, so a new kind must be added here.
                                if (projectionKind != 0) {
                                    if (projectionKind != 1) {
                                        if (projectionKind != 2) {
                                            throw new ErrorResult();
                                        }
                                        Object star = TypeProjection.STAR;
                                        Variance variance = Variance.OUT;
                                        projection = new TypeProjection(variance, nested);
                                    } else {
                                        Object star = TypeProjection.STAR;
                                        Variance variance = Variance.IN;
                                        projection = new TypeProjection(variance, nested);
                                    }
                                } else {
                                    Object star = TypeProjection.STAR;
                                    Variance variance = Variance.INVARIANT;
                                    projection = new TypeProjection(variance, nested);
                                }
                            }
                            projections.add(projection);
                            index = next;
                        }
                        result = projections;
                    }
                    return result;
                }
            case 19:
                {
                    Object instance = SubstitutionScope.INSTANCE;
                    RequestBuilder3 builder = ((ContextHolder) receiver).builder;
                    PackageFragment2 fragment = (PackageFragment2) payload;
                    return new SubstitutionScope(builder, fragment);
                }
            case 20:
                {
                    EventDispatcher5 dispatcher = ((ComponentContainer) ((RequestBuilder3) receiver).container).dispatcher;
                    FqName packageFqName = ((ResolverContext) payload).moduleDescriptor.fqName;
                    dispatcher.getClass();
                    Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
                    // This case always returns null. The parameter check still throws when
                    // packageFqName is null.
                    return null;
                }
            case 21:
                {
                    // This calls the holder's initializer directly on every invoke, so nothing is
                    // cached between calls.
                    CardMarker marker = (CardMarker) ((LazyHolder) payload).initializer.invoke();
                    return ((TypeCaster) receiver).cast(marker);
                }
            case 22:
                {
                    List colors = ColorPalette.colors;
                    SettingsStore prefs = ((LiveActivity) payload).prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // The background is built from the saved preferences.
                    Drawable drawable = ColorPalette.createBackground(prefs, null, 0.0F, 0, 12);
                    ((LinearLayout) receiver).setBackground(drawable);
                    return unit;
                }
            case 23:
                {
                    String category = ((ChannelGroup16) payload).key;
                    ((HomeChannelsPanel) receiver).openLiveTv(category);
                    return unit;
                }
            case 24:
                {
                    CatalogItem item = (CatalogItem) receiver;
                    // A null item is ignored, so nothing opens.
                    if (item != null) {
                        CommonUtils.openDetailScreen((HomeActivity) ((HomeLiveSection) payload).activity, item);
                    }
                    return unit;
                }
            case 25:
                {
                    String catalog = ((CatalogSelection) payload).name;
                    ((PlayerController) receiver).openTvMaster(catalog);
                    return unit;
                }
            case 26:
                {
                    Activity activity = (HomeActivity) ((HomeScreen2) receiver).activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    VodStream stream = (VodStream) payload;
                    Intrinsics.checkNotNullParameter(stream, "x");
                    Category2 category = ThemeManager.defaultDevice;
                    Class targetClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity.class);
                    activity.startActivity(new Intent(activity, targetClass).putExtra("id", stream.getVodId())
                            .putExtra("name", stream.getName()).putExtra("poster", stream.getPoster())
                            .putExtra("ext", stream.getExt()));
                    return unit;
                }
            case 27:
                {
                    Activity activity = (HomeActivity) ((HomeScreen2) receiver).activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    Series series = (Series) payload;
                    Intrinsics.checkNotNullParameter(series, "x");
                    Category2 category = ThemeManager.defaultDevice;
                    Class targetClass = ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity.class);
                    // Series use their own keys (series_id, series_name, series_poster), not the
                    // movie keys.
                    activity.startActivity(new Intent(activity, targetClass).putExtra("series_id", series.getSeriesId())
                            .putExtra("series_name", series.getName()).putExtra("series_poster", series.getCover()));
                    return unit;
                }
            case 28:
                {
                    int defaultValue = EventoMiareaActivity.DEFAULT_VALUE;
                    // Unlike case 8, no event data is passed from the home screen.
                    BuildFlags.bindEventDetail((HomeActivity) ((HomeScreen2) receiver).activity, (LiveMatch) payload, null);
                    return unit;
                }
            default:
                {
                    HomeSectionView view = (HomeSectionView) receiver;
                    // The sub panel is hidden before the profile is opened or the PIN is asked
                    // for.
                    view.hideSubPanelPlain();
                    int[] avatarColors = PerfilesActivity.avatarColors;
                    HomeActivity activity = (HomeActivity) view.activity;
                    Intrinsics.checkNotNullParameter(activity, "a");
                    Profile profile = (Profile) payload;
                    Intrinsics.checkNotNullParameter(profile, "p");
                    // A profile with an empty PIN opens directly. Otherwise a PIN dialog is shown
                    // and PinValidator decides.
                    if (profile.pin.length() == 0) {
                        AppUtils.restartToHome(activity, profile);
                    } else {
                        MainDialogs.showPinDialog(activity, false, activity.getString(R.string.pf_pin_title, profile.name), activity.getString(R.string.pf_pin_hint),
                                new PinValidator(0, activity, profile));
                    }
                    return unit;
                }
        }
    }
}
