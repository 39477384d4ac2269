/*
 * Fetches version info and service notices through UpdateServiceImpl, turns each JSON reply into a
 * model object inside a map step, and wraps the result with the inherited wrap. Fetching the
 * version also changes LogUtils settings as a side effect, so log behaviour depends on the latest
 * version reply.
 */
package app.module.lib.data.repository;

import com.google.gson.JsonObject;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.model.VersionData;

import app.client.domain.core.common.network.helper.ApiHelper;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.remote.http.ApiClient;
import app.mobile.client.core.data.service.impl.UpdateServiceImpl;
import app.module.lib.common.core.usecase.BaseUseCase;
import app.module.lib.common.store.status.StatusStore;

import io.reactivex.Observable;

/**
 * Requests the app version info and the service status.
 */
public class VersionRepository extends BaseUseCase {

    UpdateServiceImpl versionApi=new UpdateServiceImpl(ApiClient.getInstance());
    StatusStore statusApi=new StatusStore();

    public Observable<VersionData> getVersion(){
        return wrap(versionApi.getVersion().map(jsonObject -> {
                // A null reply or a missing debug_flag counts as 0, so each call can switch debug
                // logging off again.
                int debug_flag = jsonObject!=null&&jsonObject.has("debug_flag") ? jsonObject.get("debug_flag").getAsInt() : 0;
                LogUtils.setDebug(debug_flag == 1);
                // General and file logging are turned on for every reply, whatever the flag.
                LogUtils.setLogEnabled(true);
                LogUtils.setFileLogEnabled(true);
                if (jsonObject!=null&&jsonObject.has("app")) {
                    JsonObject app = jsonObject.getAsJsonObject("app");
                    // A VersionData is filled only when message, download_url and message_flag are
                    // all present; otherwise, or when app is absent, an empty VersionData is
                    // emitted.
                    if (app.has("message")&&app.has("download_url")&&app.has("message_flag")) {
                        VersionData data = new VersionData();
                        data.message = app.get("message").getAsString();
                        // When content is absent it falls back to message, so an app object whose
                        // only text is message "Update" gives content "Update".
                        data.content = app.has("content") ? app.get("content").getAsString() : data.message;
                        data.downloadUrl = app.get("download_url").getAsString();
                        data.messageFlag = app.get("message_flag").getAsInt() == 1;
                        data.showFlag = app.has("show_flag") && app.get("show_flag").getAsInt() == 1;
                        data.appRevision = app.has("app_revision") ? app.get("app_revision").getAsString() : data.appRevision;
                        // Flags count as true only for the integer 1; a value of 2 or a missing
                        // key gives false.
                        data.forceUpdate = app.has("force_update") && app.get("force_update").getAsInt() == 1;

                            return data;

                    }
                }
                return new VersionData();
        }));
    }

    public Observable<ServiceStatusBean> getServiceStatus(){
        return wrap(versionApi.getNotice().map(jsonObject -> {
                LogUtils.log("NewVersionCase","getServiceStatus--jsonObject:"+jsonObject);
                ServiceStatusBean serviceStatusBean =null;
                // A null or JSON-null reply leaves serviceStatusBean null, and that null is what
                // map returns.
                if(jsonObject!=null && !jsonObject.isJsonNull()){
                    serviceStatusBean=(ServiceStatusBean) ApiHelper.INSTANCE.fromJson(jsonObject,ServiceStatusBean.class);
                }

                return serviceStatusBean;
        }));
    }
}
