/*
 * A no-argument callback. Which of the four constructors is used fixes kind, and kind picks the
 * action run in invoke. The six generic fields hold different objects for each kind, so each
 * constructor's assignments are the map for reading them back. Kind 0 moves a banner to its next
 * index, kind 1 selects an ad category, kind 2 saves a new profile from a form, and kind 3 updates
 * a VPN status view. Constructors and invoke must stay in step, because invoke casts fields to the
 * types that its kind expects.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// One lambda class shared by four actions, selected by kind.
public final class ViewActionLambda extends Lambda implements ResultSupplier {
    public final Object source;
    public final Object state;
    public final Object extra;
    public final Object target;
    public final Object owner;
    public final Object host;
    public final int kind;

    /**
     * Kind 0: source is the banner list, state the shared index, extra the image, host the text
     * view, target the name list and owner the section.
     */
    public ViewActionLambda(List list, kotlin.jvm.internal.Ref.IntRef chi, ImageView img, TextView txt, ArrayList list2, HomeLiveSection ec) {
        super(0);
        this.kind = 0;
        this.source = list;
        this.state = chi;
        this.host = txt;
        this.extra = img;
        this.target = list2;
        this.owner = ec;
    }

    /**
     * Kind 1: owner is the section, target the list whose focused child is checked, state the
     * selection holder, extra the row adapter, source the category names and host the ad list.
     */
    public ViewActionLambda(HomeLiveSection ec, RecyclerView rv, Ref.ObjectRef xml, ItemAdapter8 rowAdapter, ArrayList categoryNames, RecyclerView adRv) {
        super(0);
        this.kind = 1;
        this.owner = ec;
        this.target = rv;
        this.state = xml;
        this.extra = rowAdapter;
        this.source = categoryNames;
        this.host = adRv;
    }

    /**
     * Kind 2: target is the name input, source the existing profiles, state the chosen color,
     * extra the toggle, host the activity and owner the dialog to close.
     */
    public ViewActionLambda(EditText editText, List list, kotlin.jvm.internal.Ref.IntRef avatarColors, Ref.BooleanRef childToggle, PerfilesActivity perfilesActivity, ButtonDialog buttonDialog) {
        super(0);
        this.kind = 2;
        this.target = editText;
        this.source = list;
        this.state = avatarColors;
        this.extra = childToggle;
        this.host = perfilesActivity;
        this.owner = buttonDialog;
    }

    /**
     * Kind 3: source is the view to show or hide, target an optional listener, state the status
     * icon, extra an optional color supplier, host a fallback color filter and owner a fallback
     * text color.
     */
    public ViewActionLambda(View v, Function1 listener, View statusIcon, ResultSupplier defaultColorAttr, ColorFilter defaultColorFilter, Integer vpnOnColor) {
        super(0);
        this.kind = 3;
        this.source = v;
        this.target = listener;
        this.state = statusIcon;
        this.extra = defaultColorAttr;
        this.host = defaultColorFilter;
        this.owner = vpnOnColor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                List list = (List) this.source;
                // An empty list skips the update, which also avoids a modulo by zero.
                if (!list.isEmpty()) {
                    kotlin.jvm.internal.Ref.IntRef index = (kotlin.jvm.internal.Ref.IntRef) this.state;
                    // The index wraps to the start: with 3 banners and index 2, next is (2 + 1) %
                    // 3 = 0.
                    int next = (index.element + 1) % list.size();
                    TextView text = (TextView) this.host;
                    ArrayList names = (ArrayList) this.target;
                    HomeLiveSection.bindBanner(list, index, (ImageView) this.extra, text, names, (HomeLiveSection) this.owner, next);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HomeLiveSection section = (HomeLiveSection) this.owner;
                View currentFocus = ((HomeActivity) section.activity).getCurrentFocus();
                int childAdapterPosition;
                if (currentFocus != null) {
                    ViewParent parent = currentFocus.getParent();
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    if (parent == recyclerView) {
                        // The focused child's position is used only when focus is directly inside
                        // this list. Otherwise section.bannerIndex (the selected ad category) is used.
                        childAdapterPosition = recyclerView.getChildAdapterPosition(currentFocus);
                    } else {
                        childAdapterPosition = section.bannerIndex;
                    }
                } else {
                    childAdapterPosition = section.bannerIndex;
                }
                // A negative position, such as the -1 that getChildAdapterPosition returns for a
                // view with no adapter position, leaves the selection unchanged.
                if (childAdapterPosition >= 0) {
                    RecyclerView adList = (RecyclerView) this.host;
                    ArrayList categoryNames = (ArrayList) this.source;
                    HomeLiveSection owner = (HomeLiveSection) this.owner;
                    Ref.ObjectRef selection = (Ref.ObjectRef) this.state;
                    HomeLiveSection.selectAdCategory(childAdapterPosition, adList, categoryNames, (ItemAdapter8) this.extra, owner, selection);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                EditText input = (EditText) this.target;
                String name = StringUtils3.textOf(input);
                // An empty name keeps the dialog open and moves focus back to the input instead of
                // saving.
                if (name.length() == 0) {
                    input.requestFocus();
                } else {
                    List profiles = (List) this.source;
                    Iterator iterator = profiles.iterator();
                    // The profile list must not be empty; with no profiles this throws
                    // NoSuchElementException before anything is saved.
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int maxId = ((Profile) iterator.next()).id;
                    while (iterator.hasNext()) {
                        int id = ((Profile) iterator.next()).id;
                        if (maxId < id) {
                            maxId = id;
                        }
                    }
                    // The new id is one past the largest existing id; for example, ids 1, 4 and 2
                    // give 5.
                    int newId = maxId + 1;
                    int color = ((kotlin.jvm.internal.Ref.IntRef) this.state).element;
                    boolean flag = ((Ref.BooleanRef) this.extra).element;
                    Profile profile = new Profile(newId, name, color, flag, "");
                    PerfilesActivity activity = (PerfilesActivity) this.host;
                    SettingsStore prefs = activity.prefs;
                    // The old list plus the new profile is saved first, then the dialog is closed,
                    // and last the activity reloads its profiles with the new id.
                    prefs.saveProfiles((java.util.ArrayList) CollectionsKt.plus(profiles, profile));
                    ((ButtonDialog) this.owner).dismiss();
                    activity.refreshProfiles(newId);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 2 lands here, and 3 is the only other value a
                // constructor sets.
                boolean vpnOn = TvHelper.shouldUseVpn();
                View view = (View) this.source;
                // Move focus away before hiding a focused view.
                if (!vpnOn && view.getVisibility() == View.VISIBLE && view.hasFocus()) {
                    // Focus is tried to the left (17), then to the right (66), then down (130); if
                    // all three find nothing, focus is left where it is.
                    View next = view.focusSearch(17);
                    if (next == null) {
                        next = view.focusSearch(66);
                        if (next == null) {
                            next = view.focusSearch(130);
                        }
                    }
                    if (next != null) {
                        next.requestFocus();
                    }
                }
                // The view is shown only while the VPN check is true; otherwise it is set to GONE
                // and takes no space in the layout.
                view.setVisibility(vpnOn ? View.VISIBLE : View.GONE);
                Function1 listener = (Function1) this.target;
                if (listener != null) {
                    // The optional listener receives the same boolean that decided the visibility.
                    listener.invoke(vpnOn);
                }
                Integer color = TvHelper.getVpnStatusColor();
                View statusIcon = (View) this.state;
                // Icon tint precedence: the status color if there is one, else the supplier's
                // color, else the stored filter; only ImageView and TextView icons are changed.
                if (statusIcon instanceof ImageView) {
                    if (color != null) {
                        ((ImageView) statusIcon).setColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN);
                    } else {
                        ResultSupplier defaultColor = (ResultSupplier) this.extra;
                        if (defaultColor != null) {
                            ((ImageView) statusIcon).setColorFilter(((Number) defaultColor.invoke()).intValue(), PorterDuff.Mode.SRC_IN);
                        } else {
                            ((ImageView) statusIcon).setColorFilter((ColorFilter) this.host);
                        }
                    }
                } else if (statusIcon instanceof TextView) {
                    TextView textView = (TextView) statusIcon;
                    int textColor;
                    // Text color precedence: the status color, else the stored fallback; with
                    // neither, it uses -1, which as an ARGB int is opaque white.
                    if (color == null && (color = (Integer) this.owner) == null) {
                        textColor = -1;
                    } else {
                        textColor = color;
                    }
                    textView.setTextColor(textColor);
                }
                Context context = view.getContext();
                // The content description is set again on every run from
                // TvHelper.getVpnStatusText, using the view's own context.
                view.setContentDescription(TvHelper.getVpnStatusText(context));
                return Unit.INSTANCE;
            }
        }
    }
}
