/*
 * Computes display values for SectionHomeScreen from a title list, with $id picking the branch.
 * Branches 0, 1 and any number other than 2 give the pluralized title count, and branch 2 tells
 * whether the list has titles.
 */
package app.core;

import com.ziontv.tv.R;

import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class TitleCountText extends Lambda implements ResultSupplier {
    public final int $id;
    public final List $titulos;
    public final SectionHomeScreen owner;

    public TitleCountText(int i, List list, SectionHomeScreen owner) {
        super(0);
        this.$id = i;
        this.owner = owner;
        this.$titulos = list;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                int titleCount = this.$titulos.size();
                int[] colors = SectionHomeScreen.gradientColors;
                // getQuantityText picks the eo_n_titulos plural form for the list size; for
                // example, a single title selects the form for a quantity of 1.
                return this.owner.getQuantityText(R.plurals.eo_n_titulos, titleCount);
            case 1:
                int titleCount2 = this.$titulos.size();
                int[] colors2 = SectionHomeScreen.gradientColors;
                return this.owner.getQuantityText(R.plurals.eo_n_titulos, titleCount2);
            case 2:
                // With no watch history the result is null rather than false; otherwise an empty
                // list gives false.
                if (this.owner.watchHistory == null) {
                    return null;
                }
                return Boolean.valueOf(!this.$titulos.isEmpty());
            default:
                int titleCount3 = this.$titulos.size();
                int[] colors3 = SectionHomeScreen.gradientColors;
                return this.owner.getQuantityText(R.plurals.eo_n_titulos, titleCount3);
        }
    }
}
