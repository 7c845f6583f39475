package app.core;

import kotlin.jvm.internal.Lambda;

public final class StateCopyFactory extends Lambda implements ResultSupplier {

    public final int kind;
    public final ProfilePage source;

    public StateCopyFactory(ProfilePage profilePage, int i) {
        super(0);
        this.kind = i;
        this.source = profilePage;
    }

    @Override
    public final Object invoke() {
        // Both kinds build a new ProfilePage that keeps host and mode and passes -1 and true for
        // the other two fields.
        switch (this.kind) {
            case 0:
                ProfilePage profilePage = this.source;
                return new ProfilePage(profilePage.host, profilePage.mode, -1, true);
            default:
                ProfilePage profilePage2 = this.source;
                return new ProfilePage(profilePage2.host, profilePage2.mode, -1, true);
        }
    }
}
