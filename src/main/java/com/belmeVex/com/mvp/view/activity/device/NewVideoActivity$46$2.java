package com.belmeVex.com.mvp.view.activity.device;

class NewVideoActivity$46$2 implements Runnable {
    final /* synthetic */ NewVideoActivity$46 this$1;
    final /* synthetic */ int val$resultCode;

    NewVideoActivity$46$2(NewVideoActivity$46 this$1, int resultCode) {
        this.this$1 = this$1;
        this.val$resultCode = resultCode;
    }

    @Override
    public void run() {
        // The result code goes into the reason text so logs show which connection state exhausted
        // retries.
        this.this$1.this$0.releaseCameraForReconnect("connection state retry exhausted " + this.val$resultCode);
        this.this$1.this$0.startVideo();
    }
}
