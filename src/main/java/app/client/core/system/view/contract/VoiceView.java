/*
 * View contract that shows a list of voice data and replaces one entry at a given position.
 */
package app.client.core.system.view.contract;

import com.torravel.foreign.system.model.VoiceDataModel;

import java.util.List;

public interface VoiceView extends com.torravel.foreign.base.ui.contract.BaseView {
    void showVoiceList(List<VoiceDataModel> voiceDatas);
    void updateVoice(int pos,VoiceDataModel voiceDataModel);

}
