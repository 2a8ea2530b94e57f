package com.belmeVex.com.mvp.view.activity.device;

class NewVideoActivity$46$1 implements Runnable {
    final /* synthetic */ NewVideoActivity$46 this$1;

    NewVideoActivity$46$1(NewVideoActivity$46 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // The camera is released before startVideo so the retry begins from a fresh connection.
        this.this$1.this$0.releaseCameraForReconnect("frame rate zero retry exhausted");
        this.this$1.this$0.startVideo();
    }
}
