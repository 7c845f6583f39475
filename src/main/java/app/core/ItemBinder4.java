/*
 * Three-argument binder called with a view, an item and its position. It performs one of two
 * bindings, picked by type, against a shared ChipsFragment, and both branches return Unit.
 */
package app.core;

import android.view.View;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

public final class ItemBinder4 extends Lambda implements Function3 {
    public final ChipsFragment fragment;
    public final int type;

    public ItemBinder4(final ChipsFragment fragment, final int type) {
        super(3);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final int type = this.type;
        final ChipsFragment fragment = this.fragment;
        switch (type) {
            // Type 0 binds an episode card numbered from 1, so position 0 shows episode 1. It then
            // attaches click and focus listeners tied to this episode and to the fragment.
            case 0: {
                final View view2 = (View) o;
                final MediaFile mediaFile = (MediaFile) o2;
                final int intValue = ((Number) o3).intValue();
                Intrinsics.checkNotNullParameter(view2, "v");
                Intrinsics.checkNotNullParameter(mediaFile, "x");
                DialogFactory.bindEpisodeCard(view2, fragment.getController(), mediaFile, intValue + 1);
                view2.setOnClickListener((View.OnClickListener) new ClickDispatcher(fragment, 1, mediaFile));
                view2.setOnFocusChangeListener((View.OnFocusChangeListener) new FocusDispatcher2(fragment, 7));
                return Unit.INSTANCE;
            }
            // Any other type binds a text chip. Its label comes from the list's name, and it is
            // marked selected when its position equals the fragment's selectedIndex, so rebinding
            // after selectedIndex changes moves the highlight.
            default: {
                final View view = (View) o;
                final NamedList7 namedList7 = (NamedList7) o2;
                final int intValue = ((Number) o3).intValue();
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(namedList7, "f");
                final TextView textView = (TextView) view;
                textView.setText((CharSequence) namedList7.name);
                textView.setSelected(intValue == fragment.selectedIndex);
                view.setOnClickListener((View.OnClickListener) new ClickHandler3(
                        intValue,
                        9,
                        fragment
                ));
                return Unit.INSTANCE;
            }
        }
    }
}
