/*
 * Maps an index fixed at construction onto fifteen static no-argument methods and returns whatever
 * the chosen one returns. The index is the only state, so instances with equal indexes behave the
 * same.
 */
package com.valbelia.stretchit.ui.compose;

// Runs the no-argument callback selected by index.
public final class NoArgComposableDispatcher implements rb.a {
    public final int index;

    public NoArgComposableDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Cases 11 to 13 order the TermsPolicyRestoreViewKt methods as policy, restore, terms,
        // unlike cases 6 to 8 which run terms, policy, restore, so the same action has different
        // indexes in the two groups.
        switch (this.index) {
            case 0:
                return ActionButtonKt.emptyDisabledPreviewClick();
            case 1:
                return ActionButtonKt.emptyActivePreviewClick();
            case 2:
                return BackButtonKt.emptyPreviewBackClick();
            case 3:
                return DefaultAlertDialogKt.previewNegativeClickNoOp();
            case 4:
                return DefaultAlertDialogKt.previewPositiveClickNoOp();
            case 5:
                return DefaultOutlineButtonKt.previewOutlineClickNoOp();
            case 6:
                return PaywallFooterKt.ignoreTermsClick();
            case 7:
                return PaywallFooterKt.ignorePolicyClick();
            case 8:
                return PaywallFooterKt.ignoreRestoreClick();
            case 9:
                return SkipButtonKt.ignoreSkipClick();
            case 10:
                return SwitchKt.previewSwitchNoOp();
            case 11:
                return TermsPolicyRestoreViewKt.previewPolicyNoOp();
            case 12:
                return TermsPolicyRestoreViewKt.previewRestoreNoOp();
            case 13:
                return TermsPolicyRestoreViewKt.previewTermsNoOp();
            // Index 14 and any value outside 0 to 13, negatives included, land here.
            default:
                return TextableSwitchKt.previewTextableSwitchNoOp();
        }
    }
}
