package com.valbelia.stretchit.app.packages;

import rb.c_2;

// One class shared by two PackagesScreen lambdas; classId picks which one runs.
public final class PackagesScreenSelector implements c_2 {
    public final int classId;

    public PackagesScreenSelector(int classId) {
        this.classId = classId;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        // Only classId 0 yields the width. Any other value yields the height.
        switch (this.classId) {
            case 0:
                // obj must be a non-null Integer, or the cast or intValue throws.
                return PackagesScreenKt.getItemWidthSixty(((Integer) obj).intValue());
            default:
                return PackagesScreenKt.getItemHeightSixty(((Integer) obj).intValue());
        }
    }
}
