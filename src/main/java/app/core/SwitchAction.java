package app.core;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.temas.flujo.FichaPeliFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.ibopro.FichaPeliIboPro;
import com.lantatix.canales.temas.ibopro.FichaSerieIboPro;
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import com.lantatix.canales.temas.kai.FichaSerieKai;
import com.lantatix.canales.temas.miarea.FichaSerieMiarea;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv;
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import com.lantatix.juegos.JuegosActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadOnlyProperty;
import kotlin.ranges.IntRange;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

/**
 * One no-argument callback whose behaviour is picked by caseId. Each case casts target to the type
 * it expects, so a mismatched id and target pair throws ClassCastException.
 */
public final class SwitchAction extends Lambda implements ResultSupplier {
    public final int caseId;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        super(0);
        this.caseId = i;
        this.target = obj;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        // Any caseId outside 0–28 falls through to default, which expects a MoviesActivity.
        switch (this.caseId) {
            case 0: {
                FichaPeliFlujo fichaPeliFlujo = (FichaPeliFlujo) this.target;
                FlujoPlayer.reproducir(fichaPeliFlujo, fichaPeliFlujo.getSession(), fichaPeliFlujo.contentId, fichaPeliFlujo.movieName, fichaPeliFlujo.fileExtension, true);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = FichaPeliIboPro.DEFAULT_POSITION;
                FichaPeliIboPro fichaPeliIboPro = (FichaPeliIboPro) this.target;
                long w = fichaPeliIboPro.getPositionStore().getSavedPosition(fichaPeliIboPro.itemId);
                // A saved position of zero or less counts as none, so the movie starts without
                // asking.
                if (w <= 0) {
                    fichaPeliIboPro.playMovie(false);
                } else {
                    // Divided by 1000 and truncated to whole seconds, e.g. 3725400 becomes 3725.
                    long j = w / 1000;
                    String valueOf;
                    // An hour or more shows as h:mm:ss (3725 gives "1:02:05"), otherwise as mm:ss
                    // (125 gives "02:05"). Locale.US keeps the digits ASCII.
                    if (j >= 3600) {
                        valueOf = String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 3600), Long.valueOf((j / 60) % 60), Long.valueOf(j % 60)}, 3));
                    } else {
                        valueOf = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 60), Long.valueOf(j % 60)}, 2));
                    }
                    List patterns = TitleCleaner3.patterns;
                    String cleanTitle = TitleCleaner3.cleanTitle(fichaPeliIboPro.title);
                    // The resume option comes first and start-over second, in that order.
                    List options = CollectionsKt.listOf(new String[]{fichaPeliIboPro.getString(R.string.ip_reanudar_desde, valueOf), fichaPeliIboPro.getString(R.string.ip_desde_inicio)});
                    DialogFactory.STYLE_OPTIONS.showStyledList(0, 380, fichaPeliIboPro, cleanTitle, options, new ActivityCallback(fichaPeliIboPro, 28));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FichaPeliXdgo fichaPeliXdgo = (FichaPeliXdgo) this.target;
                XdgoPlayer.reproducir(fichaPeliXdgo, fichaPeliXdgo.getSession(), fichaPeliXdgo.movieId, fichaPeliXdgo.movieName, fichaPeliXdgo.ext, true);
                return Unit.INSTANCE;
            }
            case 3: {
                FichaSerieFlujo fichaSerieFlujo = (FichaSerieFlujo) this.target;
                // The season chooser appears only with two or more seasons; with zero or one,
                // nothing happens.
                if (fichaSerieFlujo.seasons.size() >= 2) {
                    DialogFactory dialogFactory = DialogFactory.STYLE_ALERT;
                    String string = fichaSerieFlujo.getString(R.string.fj_elige_temporada);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    IntRange indices = CollectionsKt.getIndices(fichaSerieFlujo.seasons);
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                    IntIterator it = indices.iterator();
                    while (it.hasMore) {
                        arrayList2.add(fichaSerieFlujo.seasonTitle(it.nextInt()));
                    }
                    // The list opens with the current selectedSeason preselected.
                    dialogFactory.showStyledListAlt(fichaSerieFlujo, string, arrayList2, fichaSerieFlujo.selectedSeason, 360, new DispatchLambda(fichaSerieFlujo, 1));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                FichaSerieIboPro fichaSerieIboPro = (FichaSerieIboPro) this.target;
                // Intent extras are looked up by exact key string, so renaming a key here breaks
                // the hand-off.
                fichaSerieIboPro.startActivity(new Intent(fichaSerieIboPro, TemporadasIboProActivity.class).putExtra("series_id", fichaSerieIboPro.seriesId).putExtra("series_name", fichaSerieIboPro.seriesName).putExtra("series_poster", fichaSerieIboPro.posterUrl));
                return Unit.INSTANCE;
            }
            case 5: {
                FichaSerieKai fichaSerieKai = (FichaSerieKai) this.target;
                ActivityTaskRunner activityTaskRunner = fichaSerieKai.myListState;
                List patterns = TitleCleaner3.patterns;
                // Kai and Solo pass the cleaned title, while Miarea and Xciptv pass the raw series
                // name.
                activityTaskRunner.launch(TitleCleaner3.cleanTitle((String) fichaSerieKai.seriesName));
                return Unit.INSTANCE;
            }
            case 6: {
                FichaSerieMiarea fichaSerieMiarea = (FichaSerieMiarea) this.target;
                fichaSerieMiarea.helper.launch(fichaSerieMiarea.seriesName);
                return Unit.INSTANCE;
            }
            case 7: {
                FichaSerieSolo fichaSerieSolo = (FichaSerieSolo) this.target;
                ActivityTaskRunner activityTaskRunner = fichaSerieSolo.myListState;
                List patterns = TitleCleaner3.patterns;
                activityTaskRunner.launch(TitleCleaner3.cleanTitle((String) fichaSerieSolo.seriesName));
                return Unit.INSTANCE;
            }
            case 8: {
                int i2 = FichaSerieWt.DEFAULT_POSITION;
                FichaSerieWt fichaSerieWt = (FichaSerieWt) this.target;
                // toggle returns true when the series was added and false when it was removed.
                boolean added = fichaSerieWt.getFavoritesStore().toggle("mylist_series", fichaSerieWt.seriesId);
                SideMenu2 sideMenu = fichaSerieWt.getSideMenu();
                String string2 = fichaSerieWt.getString(added ? R.string.wt_agregada_fav : R.string.wt_quitada_fav);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                sideMenu.showMessage(string2, 2500L);
                // The label is refreshed after the toggle so it shows the new state.
                fichaSerieWt.updateFavoriteLabel();
                return Unit.INSTANCE;
            }
            case 9: {
                FichaSerieXciptv fichaSerieXciptv = (FichaSerieXciptv) this.target;
                fichaSerieXciptv.favoriteToggle.launch(fichaSerieXciptv.seriesName);
                return Unit.INSTANCE;
            }
            case 10: {
                DetailActivity2 detailActivity = (DetailActivity2) this.target;
                detailActivity.isWatched();
                detailActivity.refreshFavorite();
                return Unit.INSTANCE;
            }
            // Builds the declared functions plus overrides generated from the members that
            // supertypes contribute.
            case 11: {
                DeclaredFunctionsScope scope = (DeclaredFunctionsScope) this.target;
                List list = scope.computeDeclaredFunctions();
                ArrayList arrayList3 = new ArrayList(3);
                Iterable supertypes = scope.containingClass.getTypeConstructor().getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "containingClass.typeConstructor.supertypes");
                ArrayList arrayList4 = new ArrayList();
                for (KotlinType kotlinType : (Iterable<KotlinType>) supertypes) {
                    CollectionsKt.addAll(arrayList4, MathUtils.getContributedDescriptors(kotlinType.getAnnotations(), null, 3));
                }
                ArrayList arrayList5 = new ArrayList();
                // Only CallableMemberDescriptor members take part; anything else is dropped.
                for (Object next : arrayList4) {
                    if (next instanceof CallableMemberDescriptor) {
                        arrayList5.add(next);
                    }
                }
                // Inherited members grouped by name, then split into functions and other members
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object next : arrayList5) {
                    Name name = ((CallableMemberDescriptor) next).getName();
                    Object obj4 = linkedHashMap.get(name);
                    if (obj4 == null) {
                        obj4 = new ArrayList();
                        linkedHashMap.put(name, obj4);
                    }
                    ((List) obj4).add(next);
                }
                // LinkedHashMap keeps names in first-seen order, so the generated members follow
                // the supertype order.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Name name2 = (Name) entry.getKey();
                    List list2 = (List) entry.getValue();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    for (Object next : list2) {
                        Boolean valueOf2 = Boolean.valueOf(next instanceof FunctionDescriptor);
                        Object obj5 = linkedHashMap2.get(valueOf2);
                        if (obj5 == null) {
                            obj5 = new ArrayList();
                            linkedHashMap2.put(valueOf2, obj5);
                        }
                        ((List) obj5).add(next);
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        boolean booleanValue = ((Boolean) entry2.getKey()).booleanValue();
                        List list3 = (List) entry2.getValue();
                        OverrideResolver overrideResolver = OverrideResolver.DEFAULT;
                        Collection arrayList8;
                        // Functions are matched only against declared functions with the same
                        // name; other members are matched against an empty list.
                        if (booleanValue) {
                            ArrayList sameName = new ArrayList();
                            arrayList8 = sameName;
                            Iterator declared = list.iterator();
                            while (declared.hasNext()) {
                                Object function = declared.next();
                                if (Intrinsics.areEqual(((FunctionDescriptor) function).getName(), name2)) {
                                    sameName.add(function);
                                }
                            }
                        } else {
                            arrayList8 = EmptyList.INSTANCE;
                        }
                        // Each group gets its own collector, but all of them write into
                        // arrayList3.
                        ScopeConflictCollector scopeConflictCollector = new ScopeConflictCollector(arrayList3, scope);
                        overrideResolver.generateOverrides(name2, list3, arrayList8, scope.containingClass, scopeConflictCollector);
                    }
                }
                // The declared functions come first, then everything collected.
                return CollectionsKt.plus(list, CommonUtils.toImmutableList(arrayList3));
            }
            case 12: {
                IntegerLiteralTypeInfo jr = (IntegerLiteralTypeInfo) this.target;
                // Comparable of the literal's own type is always the first supertype.
                KotlinTypeX j = jr.module.getSchema().getBuiltInClassByName("Comparable").getDefaultType();
                Intrinsics.checkNotNullExpressionValue(j, "builtIns.comparable.defaultType");
                KotlinTypeX type = jr.type;
                Collection m0 = CollectionsKt.mutableListOf(new KotlinTypeX[]{CommonUtils2.replace(j, MediaUtils.listOf(new TypeArgument(2, type)), null, 2)});
                KotlinModule module = jr.module;
                Intrinsics.checkNotNullParameter(module, "<this>");
                Constants schema = module.getSchema();
                schema.getClass();
                KotlinTypeX s = schema.getPrimitiveType(PrimitiveKind.INT);
                // A missing primitive type is reported with its code and ends in a throw.
                if (s == null) {
                    Constants.reportNull(58);
                    throw null;
                }
                Constants schema2 = module.getSchema();
                schema2.getClass();
                KotlinTypeX s2 = schema2.getPrimitiveType(PrimitiveKind.LONG);
                if (s2 == null) {
                    Constants.reportNull(59);
                    throw null;
                }
                Constants schema3 = module.getSchema();
                schema3.getClass();
                KotlinTypeX s3 = schema3.getPrimitiveType(PrimitiveKind.BYTE);
                if (s3 == null) {
                    Constants.reportNull(56);
                    throw null;
                }
                Constants schema4 = module.getSchema();
                schema4.getClass();
                KotlinTypeX s4 = schema4.getPrimitiveType(PrimitiveKind.SHORT);
                if (s4 == null) {
                    Constants.reportNull(57);
                    throw null;
                }
                // If possibleTypes contains any of Int, Long, Byte or Short, Number is added once,
                // and the early return stops further matches. The result is [Comparable<T>] or
                // [Comparable<T>, Number].
                List k02 = CollectionsKt.listOf(new KotlinTypeX[]{s, s2, s3, s4});
                if (!k02.isEmpty()) {
                    Iterator it8 = k02.iterator();
                    while (it8.hasNext()) {
                        if (jr.possibleTypes.contains((KotlinType) it8.next())) {
                            KotlinTypeX j2 = module.getSchema().getBuiltInClassByName("Number").getDefaultType();
                            if (j2 == null) {
                                Constants.reportNull(55);
                                throw null;
                            }
                            m0.add(j2);
                            return m0;
                        }
                    }
                }
                return m0;
            }
            case 13: {
                FileEntry6 fileEntry6 = (FileEntry6) this.target;
                // Locale.ROOT keeps lowercasing independent of the device locale, e.g. the Turkish
                // dotless i.
                String lowerCase = Text.asString(fileEntry6.name).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return lowerCase;
            }
            case 14: {
                Map targets = AnnotationTargetMapper.TARGETS;
                AnnotationArgument argument = ((RetentionAnnotation) this.target).argument;
                ReflectJavaEnumValueAnnotationArgument enumTypeNode = argument instanceof ReflectJavaEnumValueAnnotationArgument ? (ReflectJavaEnumValueAnnotationArgument) argument : null;
                RetentionKind retentionKind;
                EnumEntryValue enumEntryValue;
                // A value is produced only for an enum argument whose entry name is in RETENTIONS;
                // otherwise the map below is empty.
                if (enumTypeNode != null && (retentionKind = (RetentionKind) AnnotationTargetMapper.RETENTIONS.get(enumTypeNode.getEntryName().asString())) != null) {
                    ClassIdPath classIdPath = ClassIdPath.topLevel(JvmNames.ANNOTATION_RETENTION);
                    Name entryName = Name.identifier(retentionKind.name());
                    enumEntryValue = new EnumEntryValue(classIdPath, entryName);
                } else {
                    enumEntryValue = null;
                }
                Map map = null;
                if (enumEntryValue != null) {
                    Name retentionArgument = AnnotationResolver.RETENTION_ARGUMENT;
                    map = MapCapacity.mapOf(new Pair2(retentionArgument, enumEntryValue));
                }
                // This returns an empty map, never null.
                return map != null ? map : MapsKt.emptyMap();
            }
            case 15: {
                AnnotationArgument argument = ((TargetAnnotation) this.target).argument;
                ModuleTypeMapper targetsValue;
                // An array is mapped as a whole and a single enum is wrapped in a one-item list.
                // Any other argument yields an empty map.
                if (argument instanceof ReflectJavaArrayAnnotationArgument) {
                    Map targets = AnnotationTargetMapper.TARGETS;
                    targetsValue = AnnotationTargetMapper.mapTargets(((ReflectJavaArrayAnnotationArgument) argument).getElements());
                } else if (argument instanceof ReflectJavaEnumValueAnnotationArgument) {
                    Map targets = AnnotationTargetMapper.TARGETS;
                    targetsValue = AnnotationTargetMapper.mapTargets(MediaUtils.listOf(argument));
                } else {
                    targetsValue = null;
                }
                Map map = null;
                if (targetsValue != null) {
                    Name targetArgument = AnnotationResolver.TARGET_ARGUMENT;
                    map = MapCapacity.mapOf(new Pair2(targetArgument, targetsValue));
                }
                return map != null ? map : MapsKt.emptyMap();
            }
            case 16: {
                Collector linkedHashSet = new Collector();
                Jsr305Settings jsr305Settings = (Jsr305Settings) this.target;
                // The global level always comes first. The migration level is added only when set,
                // and each user level is written as "@name:level".
                linkedHashSet.add(jsr305Settings.getGlobalLevel().getDescription());
                ReportLevel migrationLevel = jsr305Settings.getMigrationLevel();
                if (migrationLevel != null) {
                    linkedHashSet.add("under-migration:" + migrationLevel.getDescription());
                }
                for (Map.Entry entry3 : (Set<Map.Entry>) jsr305Settings.getUserDefinedLevelForSpecificAnnotation().entrySet()) {
                    linkedHashSet.add("@" + entry3.getKey() + ":" + ((ReportLevel) entry3.getValue()).getDescription());
                }
                return (String[]) MediaUtils.checkAndMark(linkedHashSet).toArray(new String[0]);
            }
            case 17:
                ((JuegosActivity) this.target).finish();
                return Unit.INSTANCE;
            case 18: {
                JvmBuiltInsProvider builtInsProvider = (JvmBuiltInsProvider) this.target;
                ResultSupplier supplier = builtInsProvider.settingsComputation;
                // The computation is consumed on first use and then cleared, so a second call hits
                // this AssertionError.
                if (supplier == null) {
                    throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                }
                BuiltInsSettings settings = (BuiltInsSettings) supplier.invoke();
                builtInsProvider.settingsComputation = null;
                return settings;
            }
            case 19: {
                JvmPackageScope packageScope = (JvmPackageScope) this.target;
                Iterable iterable = ((Map) LifecycleScopes.getValue(packageScope.packageFragment.binaryClasses, JavaPackageFragment.PROPERTIES[0])).values();
                ArrayList arrayList9 = new ArrayList();
                for (ClassKey classKey : (Iterable<ClassKey>) iterable) {
                    PackagePartScope partScope = ((ComponentContainer) packageScope.context.components).resolver.createScope(packageScope.packageFragment, classKey);
                    // Parts for which createScope returns null are skipped.
                    if (partScope != null) {
                        arrayList9.add(partScope);
                    }
                }
                return (MemberScope[]) RandomFactory.compact(arrayList9).toArray(new MemberScope[0]);
            }
            case 20:
                return CallableValues.from(((ReflectedCallable) this.target).getDescriptor());
            case 21:
                return new ReadOnlyPropertyGetter((ReadOnlyProperty) this.target);
            case 22:
                return new MutablePropertySetter((KMutableProperty1Impl) this.target);
            case 23:
                return new PropertyInvoker((MemberProperty) this.target);
            case 24: {
                Iterable upperBounds = ((ReflectTypeParameter) this.target).descriptor.getUpperBounds();
                Intrinsics.checkNotNullExpressionValue(upperBounds, "descriptor.upperBounds");
                ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(upperBounds, 10));
                for (KotlinType kotlinType : (Iterable<KotlinType>) upperBounds) {
                    arrayList10.add(new ReflectType(kotlinType, null));
                }
                return arrayList10;
            }
            case 25:
                // This returns null when the list has no children.
                return ((RecyclerView) this.target).getChildAt(0);
            case 26:
                ((TextView) this.target).setVisibility(0);
                return Unit.INSTANCE;
            case 27:
                AppUiUtils.setupHome((HomeActivity) ((HomeScreen) this.target).activity);
                return Unit.INSTANCE;
            case 28: {
                KotlinModuleImpl module = (KotlinModuleImpl) this.target;
                CacheState cacheState = module.dependencies;
                // Dependencies must be set before module content is queried; otherwise the
                // AssertionError names the module.
                if (cacheState == null) {
                    String string3 = module.getName().value;
                    Intrinsics.checkNotNullExpressionValue(string3, "name.toString()");
                    throw new AssertionError("Dependencies of module " + string3 + " were not set before querying module content");
                }
                module.assertValid();
                List list4 = (List) cacheState.allDependencies;
                list4.contains(module);
                Iterator it11 = list4.iterator();
                while (it11.hasNext()) {
                    ((KotlinModuleImpl) it11.next()).getClass();
                }
                ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                Iterator it12 = list4.iterator();
                while (it12.hasNext()) {
                    ListingSource listingSource = ((KotlinModuleImpl) it12.next()).packageFragmentProvider;
                    // Every dependency must have a packageFragmentProvider, or checkNotNull fails.
                    Intrinsics.checkNotNull(listingSource);
                    arrayList11.add(listingSource);
                }
                // The providers keep the order of allDependencies.
                return new CompositePackageProvider("CompositeProvider@ModuleDescriptor for " + module.getName(), arrayList11);
            }
            default: {
                MoviesActivity activity = (MoviesActivity) this.target;
                GameCardHolder gameCardHolder = activity.binding;
                // The binding must already be assigned; otherwise an uninitialized-property
                // exception is thrown.
                if (gameCardHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                LinearLayout movieRoot = (LinearLayout) gameCardHolder.host;
                Intrinsics.checkNotNullExpressionValue(movieRoot, "movieRoot");
                Intrinsics.applyInsets(activity, movieRoot);
                return Unit.INSTANCE;
            }
        }
    }
}
