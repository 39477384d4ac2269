/*
 * Action name and extra key for sending WSP commands, plus string extra-type tags and integer
 * command codes. The codes run from 800 to 819, but not every number in that range is defined.
 */
package scale.sdk.ble.constant;

public interface WspCommandTypes {

    /**
     * Action string and extra key are separate names, so sender and receiver must use the same
     * constant for each.
     */
    String ACTION_SEND_WSP_CMD = "action_send_wsp_cmd";
    String EXTRA_WSP_CMD_TYPE = "extra_wsp_cmd_type";

    String EXTRA_TYPE_SYNC_TIME = "extra_type_sync_time";
    int TYPE_800 = 800;

    int TYPE_801 = 801;
    String EXTRA_TYPE_USER_REGISTER = "extra_type_user_register";

    int TYPE_802 = 802;
    String EXTRA_TYPE_USER_VISIT = "extra_type_user_visit";

    int TYPE_810 = 810;
    int TYPE_809 = 809;

    int TYPE_813 = 813;
    String EXTRA_TYPE_USER_LIST_DELETE = "extra_type_user_list_delete";

    String EXTRA_TYPE_USER_INFO_MODIFY = "extra_type_user_info_modify";
    int TYPE_815 = 815;
    int TYPE_816 = 816;

    /**
     * Some tags hold upper-case values and others hold lower-case ones, so matches must compare
     * the exact string and not a case-folded form.
     */
    String EXTRA_TYPE_USER_DEFINED_LIST_DELETE = "EXTRA_TYPE_USER_DEFINED_LIST_DELETE";
    int TYPE_817 = 817;
    int TYPE_818 = 818;


    /**
     * The integer codes and the string tags are separate sets of values, and nothing here links a
     * code to a tag.
     */
    int TYPE_814 = 814;
    String EXTRA_TYPE_UPDATE_MEASURE_RECORD = "EXTRA_TYPE_UPDATE_MEASURE_RECORD";
    String EXTRA_TYPE_START_OTA_VERSION = "EXTRA_TYPE_START_OTA_VERSION";
    String EXTRA_TYPE_START_OTA_OTHER = "EXTRA_TYPE_START_OTA_OTHER";
    int TYPE_819 = 819;
}
