package com.belmeVex.com.mvp.view.activity.device;

import com.belmeVex.com.mvp.view.dialog.DefaultDialog;

/**
 * Confirming the dialog closes the activity.
 */
class NewVideoActivity$46$4 implements DefaultDialog.OnSureClickListener {
    final /* synthetic */ NewVideoActivity$46 this$1;

    NewVideoActivity$46$4(NewVideoActivity$46 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void sure() {
        this.this$1.this$0.finish();
    }

    /**
     * Cancel does nothing, so the activity stays open.
     */
    @Override
    public void cancel() {
    }
}
