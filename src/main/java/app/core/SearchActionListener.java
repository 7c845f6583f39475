/*
 * Handles the editor action of a search text field and always reports it as consumed by returning
 * true. For dialog kinds, it trims the view's text and, if anything remains, closes the holder's
 * dialog and passes the query to the callback. For activity kinds, it cancels one pending runnable
 * on the activity's handler, runs that activity's search with the untrimmed EditText text, and
 * hides the soft keyboard. actionId and event are never read, so any editor action starts the
 * search, not only a search key.
 */
package app.core;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.original.BuscarEo;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One editor listener shared by many search fields, with kind choosing the types. Kinds 0–1 take a
 * DialogHolder owner, 2–6 a DialogHolder, each with a Function1 payload. Kind 7 and up take a search
 * activity with an EditText payload. A mismatched pair fails with ClassCastException.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    /**
     * Selects the branch in onEditorAction, and with it the runtime types expected in owner and
     * payload. Values 0 to 13 have their own case; every other value, negative ones included,
     * reaches the BuscarEo branch.
     */
    public final int kind;
    /**
     * Owner and payload are cast on each call, not at construction, so a wrong type shows up only
     * when the user submits.
     */
    public final Object owner;
    public final Object payload;

    /**
     * Nothing is checked here; note the argument order of owner, kind, payload.
     */
    public SearchActionListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the activity branches use this; the dialog branches never touch the keyboard.
        InputMethodManager manager;
        switch(this.kind) {
            case 0: {
                DialogHolder data = (DialogHolder)this.owner;
                // Each Intrinsics check fails fast on a null capture before any text is read.
                Intrinsics.checkNotNullParameter(data, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                // The query comes from the view argument with surrounding whitespace trimmed: "
                // news " becomes "news", and "   " becomes empty.
                String query = StringsKt.trim(view.getText().toString()).toString();
                // A blank query leaves the dialog open and skips the callback, yet true is still
                // returned, so the action is consumed anyway.
                if(query.length() > 0) {
                    ((Dialog)data.dialog).dismiss();
                    // Dismissal comes first, so the dialog is already closed even if the callback
                    // throws.
                    onSearch.invoke(query);
                }

                return true;
            }
            // Kinds 1 to 6 repeat kind 0 line for line and differ only in their kind value. A
            // change to dialog behaviour must therefore be made in all seven branches.
            case 1: {
                DialogHolder data = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(data, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)data.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            case 2: {
                DialogHolder holder = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(holder, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)holder.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            case 3: {
                DialogHolder holder = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(holder, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)holder.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            case 4: {
                DialogHolder holder = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(holder, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)holder.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            case 5: {
                DialogHolder holder = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(holder, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)holder.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            // This is the last dialog kind; from kind 7 on, owners are activities and payloads are
            // EditTexts.
            case 6: {
                DialogHolder holder = (DialogHolder)this.owner;
                Intrinsics.checkNotNullParameter(holder, "$k");
                kotlin.jvm.functions.Function1 onSearch = (kotlin.jvm.functions.Function1) this.payload;
                Intrinsics.checkNotNullParameter(onSearch, "$alBuscar");
                String query = StringsKt.trim(view.getText().toString()).toString();
                if(query.length() > 0) {
                    ((Dialog)holder.dialog).dismiss();
                    onSearch.invoke(query);
                }

                return true;
            }
            // Activity kinds read text from the payload EditText, not from the view argument, and
            // do not trim it, so empty or blank text still reaches search.
            case 7: {
                // reading the static field makes sure the activity class is initialised
                int marker = BuscadorFlujoActivity.initialSelection;
                Intrinsics.checkNotNullParameter(((BuscadorFlujoActivity)this.owner), "this$0");
                // Any queued run of focusRunnable is dropped from the handler before the search
                // starts.
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorFlujoActivity)this.owner).handler.removeCallbacks(((BuscadorFlujoActivity)this.owner).focusRunnable);
                ((BuscadorFlujoActivity)this.owner).search(((EditText)this.payload).getText().toString());
                // getSystemService may return null or another type; the instanceof test turns both
                // into a null manager, and the keyboard is then left alone.
                Object service = ((BuscadorFlujoActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    // Flags 0 asks for the keyboard to be hidden with no extra conditions, using
                    // the payload's window token.
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 8: {
                // Unlike kinds 7, 9, 10 and 11, kind 8 reads no static field before its checks.
                Intrinsics.checkNotNullParameter(((BuscadorKaiActivity)this.owner), "this$0");
                // mainHandler and callback play the roles that handler and focusRunnable play in
                // kind 7.
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorKaiActivity)this.owner).mainHandler.removeCallbacks(((BuscadorKaiActivity)this.owner).callback);
                ((BuscadorKaiActivity)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorKaiActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 9: {
                // This is the same class-initialising static read as in kind 7, through
                // DEFAULT_FLAGS.
                int marker = BuscadorLatinoActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(((BuscadorLatinoActivity)this.owner), "this$0");
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorLatinoActivity)this.owner).mainHandler.removeCallbacks(((BuscadorLatinoActivity)this.owner).pendingAction);
                ((BuscadorLatinoActivity)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorLatinoActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 10: {
                int marker = BuscadorRedActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(((BuscadorRedActivity)this.owner), "this$0");
                // Here scrollRunnable is the runnable withdrawn from the handler before searching.
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorRedActivity)this.owner).handler.removeCallbacks(((BuscadorRedActivity)this.owner).scrollRunnable);
                ((BuscadorRedActivity)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorRedActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 11: {
                int marker = BuscadorSoloActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(((BuscadorSoloActivity)this.owner), "this$0");
                // This activity exposes performSearch instead of search; the text passed is again
                // the raw EditText content.
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorSoloActivity)this.owner).handler.removeCallbacks(((BuscadorSoloActivity)this.owner).pendingAction);
                ((BuscadorSoloActivity)this.owner).performSearch(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorSoloActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 12: {
                // Kinds 12 and 13 follow the shape of kind 8 and differ only in the activity class
                // and the handler and runnable fields used.
                Intrinsics.checkNotNullParameter(((BuscadorXciptvActivity)this.owner), "this$0");
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorXciptvActivity)this.owner).mainHandler.removeCallbacks(((BuscadorXciptvActivity)this.owner).callback);
                ((BuscadorXciptvActivity)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorXciptvActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(((BuscadorXdgoActivity)this.owner), "this$0");
                // uiHandler and refreshAction stand in for the handler and runnable of the other
                // activity kinds.
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscadorXdgoActivity)this.owner).uiHandler.removeCallbacks(((BuscadorXdgoActivity)this.owner).refreshAction);
                ((BuscadorXdgoActivity)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscadorXdgoActivity)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                return true;
            }
            // Any kind outside 0 to 13 ends up here. A new kind needs its own case above this
            // default, or its owner will be cast to BuscarEo.
            default: {
                Intrinsics.checkNotNullParameter(((BuscarEo)this.owner), "this$0");
                Intrinsics.checkNotNullParameter(((EditText)this.payload), "$this_apply");
                ((BuscarEo)this.owner).handler.removeCallbacks(((BuscarEo)this.owner).listener);
                ((BuscarEo)this.owner).search(((EditText)this.payload).getText().toString());
                Object service = ((BuscarEo)this.owner).getSystemService("input_method");
                manager = service instanceof InputMethodManager ? ((InputMethodManager)service) : null;
                if(manager != null) {
                    manager.hideSoftInputFromWindow(((EditText)this.payload).getWindowToken(), 0);
                }

                // Every branch returns true, including when no InputMethodManager was available to
                // hide the keyboard.
                return true;
            }
        }
    }
}
