/*
 * Three edits on the activity's search query, chosen by caseIndex: 0 clears it, 1 drops the last
 * character, and any other value appends one space.
 */
package app.core;

import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SearchQueryAction extends Lambda implements Function0 {

  public final int caseIndex;

  public final BuscadorMasterActivity activity;

  public SearchQueryAction(BuscadorMasterActivity activity, int caseIndex) {
    super(0);
    this.caseIndex = caseIndex;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Unit result = Unit.INSTANCE;
    BuscadorMasterActivity screen = this.activity;
    int i = this.caseIndex;
    switch (i) {
      case 0:
        int flag = BuscadorMasterActivity.DEFAULT_FLAG;
        screen.setQuery("");
        break;
      case 1:
        // dropLast on an empty buffer returns empty, so "" stays ""; "ab" becomes "a".
        screen.setQuery(StringsKt.dropLast(screen.getQueryBuffer(), 1));
        break;
      default:
        // No space is added to an empty query or after an existing trailing space: "hola" becomes
        // "hola ", while "hola " stays unchanged.
        if (screen.getQueryBuffer().length() > 0 && !StringsKt.endsWith(screen.getQueryBuffer(), " ", false)) {
          screen.setQuery(screen.getQueryBuffer() + " ");
        }
        break;
    }
    return result;
  }
}
