package app.scale.client.system.presentation.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.ViewObserver;
import com.torravel.foreign.base.mvp.view.BaseView;

import app.scale.client.util.toast.ToastUtil;

/**
 * Second stage: once the uploaded log is registered, submits the feedback carrying the returned
 * log id.
 */
class SendObserver extends ViewObserver<JsonObject> {

            private final UploadHandler uploadHandler;

            public SendObserver(UploadHandler uploadHandler, BaseView view) {
                super(view);
                this.uploadHandler = uploadHandler;
            }

            @Override
            public void onError(Throwable e) {
                // Does not call super, so only this toast runs on error.
                ToastUtil.showToast(uploadHandler.presenter.view.getContext(), e.getMessage());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                if (jsonObject.has("status_code") && jsonObject.get("status_code").getAsString().equals("20000")) {
                    // toString gives the element's JSON text, so a numeric id 42 becomes "42".
                    String bluetoothId = jsonObject.get("bluetooth_log_id").toString();
                    uploadHandler.presenter.submitFeedBack(uploadHandler.content, uploadHandler.fileUrl, bluetoothId, uploadHandler.email);
                } else {
                    // Any other status, including a missing status_code, reads status_message,
                    // which must then be present.
                    ToastUtil.showToast(uploadHandler.presenter.view.getContext(), jsonObject.get("status_message").getAsString());
                }
            }
        }
