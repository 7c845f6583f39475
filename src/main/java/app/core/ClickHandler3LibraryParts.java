package app.core;

/*
 * App pieces of ClickHandler3 kept here and left out of the build, both written against types that
 * exist nowhere and used by nothing: a constructor taking a SectionComponent target (every caller
 * uses the (position, kind, target) form) and kind 13, the click of an IndexSelector row (nothing
 * constructs ClickHandler3 with kind 13).
 */
final class ClickHandler3LibraryParts {
    // from ClickHandler3.java, line 386 (constructor over SectionComponent)

    public final class ClickHandler3 implements View.OnClickListener {
    public ClickHandler3(int position, SectionComponent target, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;

    }
    }
    // from ClickHandler3.java, line 174 (kind 13)
    public final void onClick(View v) {
        switch (this.kind) {
            case 13:
                IndexSelector selector = (IndexSelector) this.target;
                Intrinsics.checkNotNullParameter(selector, "this$0");
                selector.onSelected.invoke(Integer.valueOf(this.position));
                break;
        }
    }
}
