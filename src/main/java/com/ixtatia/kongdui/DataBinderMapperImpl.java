/*
 * Maps layout resources to their binding classes so the androidx data binding runtime can build a
 * ViewDataBinding for an inflated view. A layout's resource id is first turned into a dense
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits that range at 50 and
 * hands the id to one of two switch methods, which check the root view's tag before constructing
 * the matching binding. Two nested lookup classes answer the reverse questions:
 * InnerLayoutIdLookup turns a tag string into a resource id for getLayoutId, and InnerBrLookup
 * turns a numeric variable id into its name for convertBrIdToString. All tables are static, are
 * filled once during class initialization, and nothing in this class writes to them afterward.
 */
package com.ixtatia.kongdui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.databinding.ActivityAccountErrorBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityBlackListBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityChatBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityContactBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityContainerBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityCreateFindTaskBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityFaceAuthBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityFindDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityFindSearchBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityFindTaskDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityGuideBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityHelpBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityImagePickerBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityLimitBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityLimitFeedBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMainBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMatchSettingBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMeetRouteDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMeetVideoDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMyAlbumBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityMyPackageTaskBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityNeedUploadAlbumBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityNewMessageSetBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityNormalVipBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOneInvBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOneInvCreateBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOpenPackageBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOpenPackageDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOtherAlbumBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOtherUserInfoV2BindingImpl;
import com.ixtatia.kongdui.databinding.ActivityOutWorkerSelectBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityRecentlyPlanBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityRegisterBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityRegisterInputWxBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityRegisterMessageBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityRegisterUploadAlbumBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityReportBindingImpl;
import com.ixtatia.kongdui.databinding.ActivitySendFindTaskBindingImpl;
import com.ixtatia.kongdui.databinding.ActivitySetWechatBindingImpl;
import com.ixtatia.kongdui.databinding.ActivitySettingBindingImpl;
import com.ixtatia.kongdui.databinding.ActivitySexSelectBindingImpl;
import com.ixtatia.kongdui.databinding.ActivitySplashWithLogicBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityTimeSelectorBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityTravelTargetBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityUserEditBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityUserNeedUploadHeadBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityVerificationCodeBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityVerifyV2BindingImpl;
import com.ixtatia.kongdui.databinding.ActivityVipDescBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletBindCardBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletBindNameBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletChargeBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletWithdrawBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWalletWithdrawLogBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWithdrawFailBindingImpl;
import com.ixtatia.kongdui.databinding.ActivityWomanMatchBindingImpl;
import com.ixtatia.kongdui.databinding.AtyMediaPickerBindingImpl;
import com.ixtatia.kongdui.databinding.CommonLoadingBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentChatListBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentChooseFindTaskTypeBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentCreateFindTaskBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentDynamicFragmentBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentFindBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentFindInvitationBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentFindMarkBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentFindRouteBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentFindTaskBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentMarkCityBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentMeetBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentMeetListBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentMessageBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentNotificationBindingImpl;
import com.ixtatia.kongdui.databinding.FragmentOneInvBindingImpl;
import com.ixtatia.kongdui.databinding.FrgamentGuideBindingImpl;
import com.ixtatia.kongdui.databinding.ItemBlackListBindingImpl;
import com.ixtatia.kongdui.databinding.ItemBrowserUserBindingImpl;
import com.ixtatia.kongdui.databinding.ItemChatListBindingImpl;
import com.ixtatia.kongdui.databinding.ItemContactBindingImpl;
import com.ixtatia.kongdui.databinding.ItemDialogMultiDealOneInvBindingImpl;
import com.ixtatia.kongdui.databinding.ItemFindDetailUserListBindingImpl;
import com.ixtatia.kongdui.databinding.ItemFindSearchListBindingImpl;
import com.ixtatia.kongdui.databinding.ItemFragmentNotificationBindingImpl;
import com.ixtatia.kongdui.databinding.ItemGiftBindingImpl;
import com.ixtatia.kongdui.databinding.ItemImageBindingImpl;
import com.ixtatia.kongdui.databinding.ItemMeetUploadVideoBindingImpl;
import com.ixtatia.kongdui.databinding.ItemMeetVideoBindingImpl;
import com.ixtatia.kongdui.databinding.ItemMeetVideoDetailBindingImpl;
import com.ixtatia.kongdui.databinding.ItemOneInvBindingImpl;
import com.ixtatia.kongdui.databinding.ItemPopBottomSheetBindingImpl;
import com.ixtatia.kongdui.databinding.ItemVipDescBindingImpl;
import com.ixtatia.kongdui.databinding.PopBottomSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's own layouts; collectDependencies names three further mappers from other
 * packages. Each supported layout appears in five places that must agree: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two switch methods, its tag string in
 * that case, and a put into InnerLayoutIdLookup. A layout missing from the first lookup makes
 * getDataBinder return null for it. A tag string that differs between the case and
 * InnerLayoutIdLookup makes the binding constructor path throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 93 with no gaps, and 0 is deliberately unused.
   * SparseIntArray.get returns 0 for a key it does not hold, so getDataBinder reads 0 as "not a
   * layout of this module". The numbering also decides which switch method handles a layout,
   * because the split is computed from the value: ids 1 to 50 go to internalGetViewDataBinding0
   * and ids 51 to 93 go to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTERROR = 1;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 2;

  private static final int LAYOUT_ACTIVITYCHAT = 3;

  private static final int LAYOUT_ACTIVITYCONTACT = 4;

  private static final int LAYOUT_ACTIVITYCONTAINER = 5;

  private static final int LAYOUT_ACTIVITYCREATEFINDTASK = 6;

  private static final int LAYOUT_ACTIVITYFACEAUTH = 7;

  private static final int LAYOUT_ACTIVITYFINDDETAIL = 8;

  private static final int LAYOUT_ACTIVITYFINDSEARCH = 9;

  private static final int LAYOUT_ACTIVITYFINDTASKDETAIL = 10;

  private static final int LAYOUT_ACTIVITYGUIDE = 11;

  private static final int LAYOUT_ACTIVITYHELP = 12;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 13;

  private static final int LAYOUT_ACTIVITYLIMIT = 14;

  private static final int LAYOUT_ACTIVITYLIMITFEED = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMATCHSETTING = 17;

  private static final int LAYOUT_ACTIVITYMEETROUTEDETAIL = 18;

  private static final int LAYOUT_ACTIVITYMEETVIDEODETAIL = 19;

  private static final int LAYOUT_ACTIVITYMYALBUM = 20;

  private static final int LAYOUT_ACTIVITYMYPACKAGETASK = 21;

  private static final int LAYOUT_ACTIVITYNEEDUPLOADALBUM = 22;

  private static final int LAYOUT_ACTIVITYNEWMESSAGESET = 23;

  private static final int LAYOUT_ACTIVITYNORMALVIP = 24;

  private static final int LAYOUT_ACTIVITYONEINV = 25;

  private static final int LAYOUT_ACTIVITYONEINVCREATE = 26;

  private static final int LAYOUT_ACTIVITYOPENPACKAGE = 27;

  private static final int LAYOUT_ACTIVITYOPENPACKAGEDETAIL = 28;

  private static final int LAYOUT_ACTIVITYOTHERALBUM = 29;

  private static final int LAYOUT_ACTIVITYOTHERUSERINFOV2 = 30;

  private static final int LAYOUT_ACTIVITYOUTWORKERSELECT = 31;

  private static final int LAYOUT_ACTIVITYRECENTLYPLAN = 32;

  private static final int LAYOUT_ACTIVITYREGISTER = 33;

  private static final int LAYOUT_ACTIVITYREGISTERINPUTWX = 34;

  private static final int LAYOUT_ACTIVITYREGISTERMESSAGE = 35;

  private static final int LAYOUT_ACTIVITYREGISTERUPLOADALBUM = 36;

  private static final int LAYOUT_ACTIVITYREPORT = 37;

  private static final int LAYOUT_ACTIVITYSENDFINDTASK = 38;

  private static final int LAYOUT_ACTIVITYSETWECHAT = 39;

  private static final int LAYOUT_ACTIVITYSETTING = 40;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 41;

  private static final int LAYOUT_ACTIVITYSPLASHWITHLOGIC = 42;

  private static final int LAYOUT_ACTIVITYTIMESELECTOR = 43;

  private static final int LAYOUT_ACTIVITYTOGETHERSTROLL = 44;

  private static final int LAYOUT_ACTIVITYTRAVELTARGET = 45;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 46;

  private static final int LAYOUT_ACTIVITYUSERNEEDUPLOADHEAD = 47;

  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 48;

  private static final int LAYOUT_ACTIVITYVERIFYV2 = 49;

  /**
   * Highest id served by the first switch method: (50 - 1) / 50 is 0 in integer division, so
   * getDataBinder routes this layout to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYVIPDESC = 50;

  /**
   * Lowest id served by the second switch method: (51 - 1) / 50 is exactly 1, so this and every
   * later constant is handled by internalGetViewDataBinding1 rather than the first one.
   */
  private static final int LAYOUT_ACTIVITYWALLET = 51;

  private static final int LAYOUT_ACTIVITYWALLETBINDCARD = 52;

  private static final int LAYOUT_ACTIVITYWALLETBINDNAME = 53;

  private static final int LAYOUT_ACTIVITYWALLETCHARGE = 54;

  private static final int LAYOUT_ACTIVITYWALLETWITHDRAW = 55;

  private static final int LAYOUT_ACTIVITYWALLETWITHDRAWLOG = 56;

  private static final int LAYOUT_ACTIVITYWITHDRAWFAIL = 57;

  private static final int LAYOUT_ACTIVITYWOMANMATCH = 58;

  private static final int LAYOUT_ATYMEDIAPICKER = 59;

  private static final int LAYOUT_COMMONLOADING = 60;

  private static final int LAYOUT_FRAGMENTCHATLIST = 61;

  private static final int LAYOUT_FRAGMENTCHOOSEFINDTASKTYPE = 62;

  private static final int LAYOUT_FRAGMENTCREATEFINDTASK = 63;

  private static final int LAYOUT_FRAGMENTDYNAMICFRAGMENT = 64;

  private static final int LAYOUT_FRAGMENTFIND = 65;

  private static final int LAYOUT_FRAGMENTFINDINVITATION = 66;

  private static final int LAYOUT_FRAGMENTFINDMARK = 67;

  private static final int LAYOUT_FRAGMENTFINDROUTE = 68;

  private static final int LAYOUT_FRAGMENTFINDTASK = 69;

  private static final int LAYOUT_FRAGMENTMARKCITY = 70;

  private static final int LAYOUT_FRAGMENTMEET = 71;

  private static final int LAYOUT_FRAGMENTMEETLIST = 72;

  private static final int LAYOUT_FRAGMENTMESSAGE = 73;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 74;

  private static final int LAYOUT_FRAGMENTONEINV = 75;

  /**
   * The spelling FRGAMENT is shared by this constant, the layout resource name, the tag string in
   * its case and the binding class name. All lookups compare exact strings, so the spelling has to
   * stay identical everywhere for the layout to resolve.
   */
  private static final int LAYOUT_FRGAMENTGUIDE = 76;

  private static final int LAYOUT_ITEMBLACKLIST = 77;

  private static final int LAYOUT_ITEMBROWSERUSER = 78;

  private static final int LAYOUT_ITEMCHATLIST = 79;

  private static final int LAYOUT_ITEMCONTACT = 80;

  private static final int LAYOUT_ITEMDIALOGMULTIDEALONEINV = 81;

  private static final int LAYOUT_ITEMFINDDETAILUSERLIST = 82;

  private static final int LAYOUT_ITEMFINDSEARCHLIST = 83;

  private static final int LAYOUT_ITEMFRAGMENTNOTIFICATION = 84;

  private static final int LAYOUT_ITEMGIFT = 85;

  private static final int LAYOUT_ITEMIMAGE = 86;

  private static final int LAYOUT_ITEMMEETUPLOADVIDEO = 87;

  private static final int LAYOUT_ITEMMEETVIDEO = 88;

  private static final int LAYOUT_ITEMMEETVIDEODETAIL = 89;

  private static final int LAYOUT_ITEMONEINV = 90;

  private static final int LAYOUT_ITEMPOPBOTTOMSHEET = 91;

  private static final int LAYOUT_ITEMVIPDESC = 92;

  /**
   * Highest internal id, matching the 93 entries and the capacity of 93 given to both lookup
   * tables. A new constant of 94 up to 100 would still select the second method, since (100 - 1) /
   * 50 is 1. A value of 101 gives 2, which the switch in getDataBinder has no case for, so it
   * would fall through to null.
   */
  private static final int LAYOUT_POPBOTTOMSHEET = 93;

  /**
   * Keyed by R.layout resource ids and holding the internal ids above. The initial capacity of 93
   * equals the number of puts in the static block, so the array does not have to grow while it is
   * filled. Lookups return 0 for any resource id that was never put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each R.layout id is a distinct resource, so no put overwrites an earlier
    // one. If two puts did share a key, the later value would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_error, LAYOUT_ACTIVITYACCOUNTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_find_task, LAYOUT_ACTIVITYCREATEFINDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_auth, LAYOUT_ACTIVITYFACEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_detail, LAYOUT_ACTIVITYFINDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_search, LAYOUT_ACTIVITYFINDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_task_detail, LAYOUT_ACTIVITYFINDTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limit, LAYOUT_ACTIVITYLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limit_feed, LAYOUT_ACTIVITYLIMITFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_setting, LAYOUT_ACTIVITYMATCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meet_route_detail, LAYOUT_ACTIVITYMEETROUTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meet_video_detail, LAYOUT_ACTIVITYMEETVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_album, LAYOUT_ACTIVITYMYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_package_task, LAYOUT_ACTIVITYMYPACKAGETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_need_upload_album, LAYOUT_ACTIVITYNEEDUPLOADALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_message_set, LAYOUT_ACTIVITYNEWMESSAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_vip, LAYOUT_ACTIVITYNORMALVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_inv, LAYOUT_ACTIVITYONEINV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_inv_create, LAYOUT_ACTIVITYONEINVCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_package, LAYOUT_ACTIVITYOPENPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_package_detail, LAYOUT_ACTIVITYOPENPACKAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_album, LAYOUT_ACTIVITYOTHERALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_user_info_v2, LAYOUT_ACTIVITYOTHERUSERINFOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_worker_select, LAYOUT_ACTIVITYOUTWORKERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_plan, LAYOUT_ACTIVITYRECENTLYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_input_wx, LAYOUT_ACTIVITYREGISTERINPUTWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_message, LAYOUT_ACTIVITYREGISTERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_upload_album, LAYOUT_ACTIVITYREGISTERUPLOADALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_find_task, LAYOUT_ACTIVITYSENDFINDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wechat, LAYOUT_ACTIVITYSETWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_with_logic, LAYOUT_ACTIVITYSPLASHWITHLOGIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_selector, LAYOUT_ACTIVITYTIMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_together_stroll, LAYOUT_ACTIVITYTOGETHERSTROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel_target, LAYOUT_ACTIVITYTRAVELTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_need_upload_head, LAYOUT_ACTIVITYUSERNEEDUPLOADHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_v2, LAYOUT_ACTIVITYVERIFYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_desc, LAYOUT_ACTIVITYVIPDESC);
    // From this entry on, the stored internal ids exceed 50, so these layouts are resolved by
    // internalGetViewDataBinding1. This holds down to the last put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_bind_card, LAYOUT_ACTIVITYWALLETBINDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_bind_name, LAYOUT_ACTIVITYWALLETBINDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_charge, LAYOUT_ACTIVITYWALLETCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_withdraw, LAYOUT_ACTIVITYWALLETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_withdraw_log, LAYOUT_ACTIVITYWALLETWITHDRAWLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_fail, LAYOUT_ACTIVITYWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_woman_match, LAYOUT_ACTIVITYWOMANMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_media_picker, LAYOUT_ATYMEDIAPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_loading, LAYOUT_COMMONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_find_task_type, LAYOUT_FRAGMENTCHOOSEFINDTASKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_find_task, LAYOUT_FRAGMENTCREATEFINDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_fragment, LAYOUT_FRAGMENTDYNAMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_invitation, LAYOUT_FRAGMENTFINDINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_mark, LAYOUT_FRAGMENTFINDMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_route, LAYOUT_FRAGMENTFINDROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_task, LAYOUT_FRAGMENTFINDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mark_city, LAYOUT_FRAGMENTMARKCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meet, LAYOUT_FRAGMENTMEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meet_list, LAYOUT_FRAGMENTMEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_inv, LAYOUT_FRAGMENTONEINV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgament_guide, LAYOUT_FRGAMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_black_list, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browser_user, LAYOUT_ITEMBROWSERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list, LAYOUT_ITEMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_multi_deal_one_inv, LAYOUT_ITEMDIALOGMULTIDEALONEINV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_detail_user_list, LAYOUT_ITEMFINDDETAILUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_search_list, LAYOUT_ITEMFINDSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_notification, LAYOUT_ITEMFRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meet_upload_video, LAYOUT_ITEMMEETUPLOADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meet_video, LAYOUT_ITEMMEETVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meet_video_detail, LAYOUT_ITEMMEETVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_inv, LAYOUT_ITEMONEINV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_bottom_sheet, LAYOUT_ITEMPOPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_desc, LAYOUT_ITEMVIPDESC);
    // Last of the 93 entries; the count matches the capacity passed to the SparseIntArray
    // constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bottom_sheet, LAYOUT_POPBOTTOMSHEET);
  }

  /**
   * Resolves internal ids 1 to 50. Each case checks that the view's tag names the expected layout
   * and then constructs a fresh binding object over the given view; nothing is cached, so every
   * call yields a new instance. The caller has already rejected a null tag, so each case only has
   * to distinguish the right tag from a wrong one.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case follows the same shape: match the id, compare the tag against one literal,
      // return a new binding on a match, otherwise throw. Putting the literal on the left of
      // equals means the comparison is well defined for any tag object. A tag that is not a
      // String, or a String with any other text, compares unequal and leads to the exception.
      case  LAYOUT_ACTIVITYACCOUNTERROR: {
        // The accepted tag has the form "layout/" + layout name + "_0". The same exact string is a
        // key in InnerLayoutIdLookup, which lets getLayoutId map a tag back to
        // R.layout.activity_account_error, whose internal id 1 lands here again.
        if ("layout/activity_account_error_0".equals(tag)) {
          return new ActivityAccountErrorBindingImpl(component, view);
        }
        // Thrown when the internal id is known but the tag text does not match. String
        // concatenation calls toString on the received tag, so the message shows what the view
        // actually carried next to the layout name that was expected.
        throw new IllegalArgumentException("The tag for activity_account_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLACKLIST: {
        if ("layout/activity_black_list_0".equals(tag)) {
          return new ActivityBlackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINER: {
        if ("layout/activity_container_0".equals(tag)) {
          return new ActivityContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEFINDTASK: {
        if ("layout/activity_create_find_task_0".equals(tag)) {
          return new ActivityCreateFindTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_find_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEAUTH: {
        if ("layout/activity_face_auth_0".equals(tag)) {
          return new ActivityFaceAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDDETAIL: {
        if ("layout/activity_find_detail_0".equals(tag)) {
          return new ActivityFindDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDSEARCH: {
        if ("layout/activity_find_search_0".equals(tag)) {
          return new ActivityFindSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDTASKDETAIL: {
        if ("layout/activity_find_task_detail_0".equals(tag)) {
          return new ActivityFindTaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_task_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPICKER: {
        if ("layout/activity_image_picker_0".equals(tag)) {
          return new ActivityImagePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIMIT: {
        if ("layout/activity_limit_0".equals(tag)) {
          return new ActivityLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIMITFEED: {
        if ("layout/activity_limit_feed_0".equals(tag)) {
          return new ActivityLimitFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_limit_feed is invalid. Received: " + tag);
      }
      // The case label is the internal id 16, so this case is reached only when the view's layout
      // resource was R.layout.activity_main and the lookup returned 16.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHSETTING: {
        if ("layout/activity_match_setting_0".equals(tag)) {
          return new ActivityMatchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETROUTEDETAIL: {
        if ("layout/activity_meet_route_detail_0".equals(tag)) {
          return new ActivityMeetRouteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meet_route_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETVIDEODETAIL: {
        if ("layout/activity_meet_video_detail_0".equals(tag)) {
          return new ActivityMeetVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meet_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYALBUM: {
        if ("layout/activity_my_album_0".equals(tag)) {
          return new ActivityMyAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPACKAGETASK: {
        if ("layout/activity_my_package_task_0".equals(tag)) {
          return new ActivityMyPackageTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_package_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEEDUPLOADALBUM: {
        if ("layout/activity_need_upload_album_0".equals(tag)) {
          return new ActivityNeedUploadAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_need_upload_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWMESSAGESET: {
        if ("layout/activity_new_message_set_0".equals(tag)) {
          return new ActivityNewMessageSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_message_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALVIP: {
        if ("layout/activity_normal_vip_0".equals(tag)) {
          return new ActivityNormalVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEINV: {
        if ("layout/activity_one_inv_0".equals(tag)) {
          return new ActivityOneInvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_inv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEINVCREATE: {
        if ("layout/activity_one_inv_create_0".equals(tag)) {
          return new ActivityOneInvCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_inv_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENPACKAGE: {
        if ("layout/activity_open_package_0".equals(tag)) {
          return new ActivityOpenPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENPACKAGEDETAIL: {
        if ("layout/activity_open_package_detail_0".equals(tag)) {
          return new ActivityOpenPackageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_package_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERALBUM: {
        if ("layout/activity_other_album_0".equals(tag)) {
          return new ActivityOtherAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_album is invalid. Received: " + tag);
      }
      // The "_v2" belongs to the layout name itself; the trailing "_0" is the same suffix every
      // tag in this class carries. The whole string must match character for character.
      case  LAYOUT_ACTIVITYOTHERUSERINFOV2: {
        if ("layout/activity_other_user_info_v2_0".equals(tag)) {
          return new ActivityOtherUserInfoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_user_info_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTWORKERSELECT: {
        if ("layout/activity_out_worker_select_0".equals(tag)) {
          return new ActivityOutWorkerSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_out_worker_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECENTLYPLAN: {
        if ("layout/activity_recently_plan_0".equals(tag)) {
          return new ActivityRecentlyPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERINPUTWX: {
        if ("layout/activity_register_input_wx_0".equals(tag)) {
          return new ActivityRegisterInputWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_input_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERMESSAGE: {
        if ("layout/activity_register_message_0".equals(tag)) {
          return new ActivityRegisterMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERUPLOADALBUM: {
        if ("layout/activity_register_upload_album_0".equals(tag)) {
          return new ActivityRegisterUploadAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_upload_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDFINDTASK: {
        if ("layout/activity_send_find_task_0".equals(tag)) {
          return new ActivitySendFindTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_find_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETWECHAT: {
        if ("layout/activity_set_wechat_0".equals(tag)) {
          return new ActivitySetWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEXSELECT: {
        if ("layout/activity_sex_select_0".equals(tag)) {
          return new ActivitySexSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHWITHLOGIC: {
        if ("layout/activity_splash_with_logic_0".equals(tag)) {
          return new ActivitySplashWithLogicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_with_logic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMESELECTOR: {
        if ("layout/activity_time_selector_0".equals(tag)) {
          return new ActivityTimeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOGETHERSTROLL: {
        if ("layout/activity_together_stroll_0".equals(tag)) {
          return new ActivityTogetherStrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_together_stroll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAVELTARGET: {
        if ("layout/activity_travel_target_0".equals(tag)) {
          return new ActivityTravelTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_travel_target is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEREDIT: {
        if ("layout/activity_user_edit_0".equals(tag)) {
          return new ActivityUserEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERNEEDUPLOADHEAD: {
        if ("layout/activity_user_need_upload_head_0".equals(tag)) {
          return new ActivityUserNeedUploadHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_need_upload_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATIONCODE: {
        if ("layout/activity_verification_code_0".equals(tag)) {
          return new ActivityVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYV2: {
        if ("layout/activity_verify_v2_0".equals(tag)) {
          return new ActivityVerifyV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPDESC: {
        if ("layout/activity_vip_desc_0".equals(tag)) {
          // Last case of this method: id 50, the top of the range routed here by (internalId - 1)
          // / 50 == 0.
          return new ActivityVipDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_desc is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id without a case here, meaning outside 1 to 50. getDataBinder
    // only calls this method for ids in that range, so along that path every id finds its case.
    return null;
  }

  /**
   * Resolves internal ids 51 to 93, the 43 layouts left after the first method's 50. Apart from
   * its range it behaves the same way: it checks the tag, constructs a new binding on a match, and
   * throws IllegalArgumentException on a mismatch.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second half. An internal id of 51 arrives here because getDataBinder
      // computed (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETBINDCARD: {
        if ("layout/activity_wallet_bind_card_0".equals(tag)) {
          return new ActivityWalletBindCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_bind_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETBINDNAME: {
        if ("layout/activity_wallet_bind_name_0".equals(tag)) {
          return new ActivityWalletBindNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_bind_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETCHARGE: {
        if ("layout/activity_wallet_charge_0".equals(tag)) {
          return new ActivityWalletChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETWITHDRAW: {
        if ("layout/activity_wallet_withdraw_0".equals(tag)) {
          return new ActivityWalletWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETWITHDRAWLOG: {
        if ("layout/activity_wallet_withdraw_log_0".equals(tag)) {
          return new ActivityWalletWithdrawLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_withdraw_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWFAIL: {
        if ("layout/activity_withdraw_fail_0".equals(tag)) {
          return new ActivityWithdrawFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWOMANMATCH: {
        if ("layout/activity_woman_match_0".equals(tag)) {
          return new ActivityWomanMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_woman_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYMEDIAPICKER: {
        if ("layout/aty_media_picker_0".equals(tag)) {
          return new AtyMediaPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_media_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLOADING: {
        if ("layout/common_loading_0".equals(tag)) {
          return new CommonLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATLIST: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          return new FragmentChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEFINDTASKTYPE: {
        if ("layout/fragment_choose_find_task_type_0".equals(tag)) {
          return new FragmentChooseFindTaskTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_find_task_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEFINDTASK: {
        if ("layout/fragment_create_find_task_0".equals(tag)) {
          return new FragmentCreateFindTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_find_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICFRAGMENT: {
        if ("layout/fragment_dynamic_fragment_0".equals(tag)) {
          return new FragmentDynamicFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDINVITATION: {
        if ("layout/fragment_find_invitation_0".equals(tag)) {
          return new FragmentFindInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDMARK: {
        if ("layout/fragment_find_mark_0".equals(tag)) {
          return new FragmentFindMarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_mark is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDROUTE: {
        if ("layout/fragment_find_route_0".equals(tag)) {
          return new FragmentFindRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDTASK: {
        if ("layout/fragment_find_task_0".equals(tag)) {
          return new FragmentFindTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKCITY: {
        if ("layout/fragment_mark_city_0".equals(tag)) {
          return new FragmentMarkCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mark_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEET: {
        if ("layout/fragment_meet_0".equals(tag)) {
          return new FragmentMeetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEETLIST: {
        if ("layout/fragment_meet_list_0".equals(tag)) {
          return new FragmentMeetListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEINV: {
        if ("layout/fragment_one_inv_0".equals(tag)) {
          return new FragmentOneInvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_inv is invalid. Received: " + tag);
      }
      // Accepts only the tag spelled "frgament_guide"; a tag spelled any other way throws.
      case  LAYOUT_FRGAMENTGUIDE: {
        if ("layout/frgament_guide_0".equals(tag)) {
          return new FrgamentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgament_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLACKLIST: {
        if ("layout/item_black_list_0".equals(tag)) {
          return new ItemBlackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBROWSERUSER: {
        if ("layout/item_browser_user_0".equals(tag)) {
          return new ItemBrowserUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_browser_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLIST: {
        if ("layout/item_chat_list_0".equals(tag)) {
          return new ItemChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGMULTIDEALONEINV: {
        if ("layout/item_dialog_multi_deal_one_inv_0".equals(tag)) {
          return new ItemDialogMultiDealOneInvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_multi_deal_one_inv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDDETAILUSERLIST: {
        if ("layout/item_find_detail_user_list_0".equals(tag)) {
          return new ItemFindDetailUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_detail_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDSEARCHLIST: {
        if ("layout/item_find_search_list_0".equals(tag)) {
          return new ItemFindSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTNOTIFICATION: {
        if ("layout/item_fragment_notification_0".equals(tag)) {
          return new ItemFragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGE: {
        if ("layout/item_image_0".equals(tag)) {
          return new ItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEETUPLOADVIDEO: {
        if ("layout/item_meet_upload_video_0".equals(tag)) {
          return new ItemMeetUploadVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meet_upload_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEETVIDEO: {
        if ("layout/item_meet_video_0".equals(tag)) {
          return new ItemMeetVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meet_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEETVIDEODETAIL: {
        if ("layout/item_meet_video_detail_0".equals(tag)) {
          return new ItemMeetVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meet_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONEINV: {
        if ("layout/item_one_inv_0".equals(tag)) {
          return new ItemOneInvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_one_inv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPBOTTOMSHEET: {
        if ("layout/item_pop_bottom_sheet_0".equals(tag)) {
          return new ItemPopBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPDESC: {
        if ("layout/item_vip_desc_0".equals(tag)) {
          return new ItemVipDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_desc is invalid. Received: " + tag);
      }
      // Id 93, the last constant; (93 - 1) / 50 = 1 routes it here.
      case  LAYOUT_POPBOTTOMSHEET: {
        if ("layout/pop_bottom_sheet_0".equals(tag)) {
          return new PopBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Null for an id outside 51 to 93; getDataBinder never sends such an id to this method.
    return null;
  }

  /**
   * Builds the binding for a single inflated root view. First the resource id is translated to an
   * internal id, then the tag is required, then one of the two switch methods is chosen by range.
   * It returns null when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, so a null result means
   * this mapper does not handle that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 here rather than an exception.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so this test separates the layouts of this module from everything
    // else.
    if(internalId > 0) {
      // The tag is read only after the layout is known to be ours. An untagged view of a foreign
      // layout therefore gets null back instead of the exception below.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched against any case, so the
        // call fails immediately with this message.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50. For example, id 3 gives 2 / 50 = 0, id
      // 50 gives 49 / 50 = 0, and id 51 gives 50 / 50 = 1. With ids capped at 93, the result is
      // only ever 0 or 1.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned for layouts not in the lookup table, and also if the block number were anything
    // other than 0 or 1.
    return null;
  }

  /**
   * Variant for a layout that inflates into several root views. Its rules are: no views at all
   * gives null; a known layout whose first view has no tag throws; every other input also gives
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array can never cause an exception here.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; the tags of the remaining views are never looked
      // at.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts with a tagged first view alike. This
    // mapper constructs no binding from a view array.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout resource id. It returns 0 both for a null tag
   * and for a tag that is not in the table, so callers get 0 rather than null for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the nested class is touched, so InnerLayoutIdLookup is not
    // initialized by such a call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so
    // its map is filled on first use rather than when this class loads. For example,
    // "layout/item_gift_0" yields R.layout.item_gift.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is required because HashMap.get returns null for a missing key, and
    // auto-unboxing a null Integer to int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered for a numeric id, or null when the id has no entry; ids
   * outside 0 to 59 therefore return null. For example, 58 returns "vm" and 0 returns "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access triggers InnerBrLookup's static initializer. SparseArray.get returns null
    // for a missing key, so no default value is supplied here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns this module's companion mappers, one from the androidx baseAdapters package and two
   * from the com.chad.library and solbevel.solution packages. A new list holding new mapper
   * instances is built on every call, so callers can keep or modify the result without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list does not have to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new solbevel.solution.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numeric variable id to name table used by convertBrIdToString. As a nested static class, its
   * table is built the first time sKeys is read, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Sixty entries with keys 0 through 59 and no gaps; the capacity of 60 matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Keys are compared as integers while the names are plain strings, so "CommInfo",
      // "CommonInfo", "comminfo" and "commonInfo" are four separate entries under ids 1, 2, 8 and
      // 9. A lookup of 1 therefore never returns "comminfo".
      sKeys.put(1, "CommInfo");
      sKeys.put(2, "CommonInfo");
      // Id 0 is put third, but SparseArray keeps its keys sorted, so the order of these puts has
      // no effect on lookups. Id 0 maps to "_all".
      sKeys.put(0, "_all");
      sKeys.put(3, "addTravelViewModel");
      sKeys.put(4, "blackItem");
      sKeys.put(5, "browser");
      sKeys.put(6, "chatUserInfo");
      sKeys.put(7, "chattingViewModel");
      sKeys.put(8, "comminfo");
      sKeys.put(9, "commonInfo");
      sKeys.put(10, "contact");
      sKeys.put(11, "data");
      sKeys.put(12, "errorSrc");
      sKeys.put(13, "faceAuthViewModel");
      sKeys.put(14, "findDetailViewModel");
      sKeys.put(15, "findMarkViewModel");
      sKeys.put(16, "findSearch");
      sKeys.put(17, "findSearchViewModel");
      sKeys.put(18, "findUserInfo");
      sKeys.put(19, "findUserInfoType");
      sKeys.put(20, "findVM");
      sKeys.put(21, "helpViewModel");
      sKeys.put(22, "imagePickerViewModel");
      sKeys.put(23, "info");
      sKeys.put(24, "isMan");
      sKeys.put(25, "isVip");
      sKeys.put(26, "item0");
      sKeys.put(27, "item1");
      sKeys.put(28, "item2");
      sKeys.put(29, "limitFeedViewModel");
      sKeys.put(30, "mainViewModel");
      sKeys.put(31, "matchViewModel");
      sKeys.put(32, "meetViewModel");
      sKeys.put(33, "messageViewModel");
      sKeys.put(34, "netImageUrl");
      sKeys.put(35, "newMessageSetViewModel");
      sKeys.put(36, "newNotificationLiveData");
      sKeys.put(37, "notification");
      sKeys.put(38, "oneInvViewModel");
      sKeys.put(39, "openStatus");
      sKeys.put(40, "otherInfoViewModel");
      sKeys.put(41, "outWork");
      sKeys.put(42, "placeSrc");
      sKeys.put(43, "registerViewModel");
      sKeys.put(44, "reportViewModel");
      sKeys.put(45, "route");
      sKeys.put(46, "select");
      sKeys.put(47, "setWechat");
      sKeys.put(48, "settingVideModel");
      sKeys.put(49, "splashViewModel");
      sKeys.put(50, "step");
      sKeys.put(51, "togetherStrollViewModel");
      sKeys.put(52, "travelTarget");
      sKeys.put(53, "userEditViewModel");
      sKeys.put(54, "videoItem");
      sKeys.put(55, "vip");
      sKeys.put(56, "vipDescViewModel");
      sKeys.put(57, "vipItem");
      sKeys.put(58, "vm");
      // Last entry, id 59, which brings the table to the 60 entries its capacity was sized for.
      sKeys.put(59, "waitVerifyViewModel");
    }
  }

  /**
   * Tag string to R.layout id table read by getLayoutId. Its 93 keys are the same strings that the
   * switch cases accept, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * an internal id. Like InnerBrLookup, it is filled only the first time its field is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 93 matches the number of puts below. Because the keys are compared
     * with String.equals, a tag differing only in letter case is not found and getLayoutId returns
     * 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // A round trip through the class: "layout/activity_chat_0" maps here to
      // R.layout.activity_chat. INTERNAL_LAYOUT_ID_LOOKUP turns that into internal id 3, id 3
      // falls in the first block, and that case accepts the same tag and constructs
      // ActivityChatBindingImpl. Each key here must equal its case's literal exactly for the chain
      // to close.
      sKeys.put("layout/activity_account_error_0", R.layout.activity_account_error);
      sKeys.put("layout/activity_black_list_0", R.layout.activity_black_list);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_create_find_task_0", R.layout.activity_create_find_task);
      sKeys.put("layout/activity_face_auth_0", R.layout.activity_face_auth);
      sKeys.put("layout/activity_find_detail_0", R.layout.activity_find_detail);
      sKeys.put("layout/activity_find_search_0", R.layout.activity_find_search);
      sKeys.put("layout/activity_find_task_detail_0", R.layout.activity_find_task_detail);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_image_picker_0", R.layout.activity_image_picker);
      sKeys.put("layout/activity_limit_0", R.layout.activity_limit);
      sKeys.put("layout/activity_limit_feed_0", R.layout.activity_limit_feed);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_setting_0", R.layout.activity_match_setting);
      sKeys.put("layout/activity_meet_route_detail_0", R.layout.activity_meet_route_detail);
      sKeys.put("layout/activity_meet_video_detail_0", R.layout.activity_meet_video_detail);
      sKeys.put("layout/activity_my_album_0", R.layout.activity_my_album);
      sKeys.put("layout/activity_my_package_task_0", R.layout.activity_my_package_task);
      sKeys.put("layout/activity_need_upload_album_0", R.layout.activity_need_upload_album);
      sKeys.put("layout/activity_new_message_set_0", R.layout.activity_new_message_set);
      sKeys.put("layout/activity_normal_vip_0", R.layout.activity_normal_vip);
      sKeys.put("layout/activity_one_inv_0", R.layout.activity_one_inv);
      sKeys.put("layout/activity_one_inv_create_0", R.layout.activity_one_inv_create);
      sKeys.put("layout/activity_open_package_0", R.layout.activity_open_package);
      sKeys.put("layout/activity_open_package_detail_0", R.layout.activity_open_package_detail);
      sKeys.put("layout/activity_other_album_0", R.layout.activity_other_album);
      sKeys.put("layout/activity_other_user_info_v2_0", R.layout.activity_other_user_info_v2);
      sKeys.put("layout/activity_out_worker_select_0", R.layout.activity_out_worker_select);
      sKeys.put("layout/activity_recently_plan_0", R.layout.activity_recently_plan);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_input_wx_0", R.layout.activity_register_input_wx);
      sKeys.put("layout/activity_register_message_0", R.layout.activity_register_message);
      sKeys.put("layout/activity_register_upload_album_0", R.layout.activity_register_upload_album);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_send_find_task_0", R.layout.activity_send_find_task);
      sKeys.put("layout/activity_set_wechat_0", R.layout.activity_set_wechat);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sex_select_0", R.layout.activity_sex_select);
      sKeys.put("layout/activity_splash_with_logic_0", R.layout.activity_splash_with_logic);
      sKeys.put("layout/activity_time_selector_0", R.layout.activity_time_selector);
      sKeys.put("layout/activity_together_stroll_0", R.layout.activity_together_stroll);
      sKeys.put("layout/activity_travel_target_0", R.layout.activity_travel_target);
      sKeys.put("layout/activity_user_edit_0", R.layout.activity_user_edit);
      sKeys.put("layout/activity_user_need_upload_head_0", R.layout.activity_user_need_upload_head);
      sKeys.put("layout/activity_verification_code_0", R.layout.activity_verification_code);
      sKeys.put("layout/activity_verify_v2_0", R.layout.activity_verify_v2);
      sKeys.put("layout/activity_vip_desc_0", R.layout.activity_vip_desc);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_bind_card_0", R.layout.activity_wallet_bind_card);
      sKeys.put("layout/activity_wallet_bind_name_0", R.layout.activity_wallet_bind_name);
      sKeys.put("layout/activity_wallet_charge_0", R.layout.activity_wallet_charge);
      sKeys.put("layout/activity_wallet_withdraw_0", R.layout.activity_wallet_withdraw);
      sKeys.put("layout/activity_wallet_withdraw_log_0", R.layout.activity_wallet_withdraw_log);
      sKeys.put("layout/activity_withdraw_fail_0", R.layout.activity_withdraw_fail);
      sKeys.put("layout/activity_woman_match_0", R.layout.activity_woman_match);
      sKeys.put("layout/aty_media_picker_0", R.layout.aty_media_picker);
      sKeys.put("layout/common_loading_0", R.layout.common_loading);
      sKeys.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
      sKeys.put("layout/fragment_choose_find_task_type_0", R.layout.fragment_choose_find_task_type);
      sKeys.put("layout/fragment_create_find_task_0", R.layout.fragment_create_find_task);
      sKeys.put("layout/fragment_dynamic_fragment_0", R.layout.fragment_dynamic_fragment);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_find_invitation_0", R.layout.fragment_find_invitation);
      sKeys.put("layout/fragment_find_mark_0", R.layout.fragment_find_mark);
      sKeys.put("layout/fragment_find_route_0", R.layout.fragment_find_route);
      sKeys.put("layout/fragment_find_task_0", R.layout.fragment_find_task);
      sKeys.put("layout/fragment_mark_city_0", R.layout.fragment_mark_city);
      sKeys.put("layout/fragment_meet_0", R.layout.fragment_meet);
      sKeys.put("layout/fragment_meet_list_0", R.layout.fragment_meet_list);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_one_inv_0", R.layout.fragment_one_inv);
      // Same spelling as the matching case and constant; a mismatch in either place would break
      // the round trip from tag to binding.
      sKeys.put("layout/frgament_guide_0", R.layout.frgament_guide);
      sKeys.put("layout/item_black_list_0", R.layout.item_black_list);
      sKeys.put("layout/item_browser_user_0", R.layout.item_browser_user);
      sKeys.put("layout/item_chat_list_0", R.layout.item_chat_list);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_dialog_multi_deal_one_inv_0", R.layout.item_dialog_multi_deal_one_inv);
      sKeys.put("layout/item_find_detail_user_list_0", R.layout.item_find_detail_user_list);
      sKeys.put("layout/item_find_search_list_0", R.layout.item_find_search_list);
      sKeys.put("layout/item_fragment_notification_0", R.layout.item_fragment_notification);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_meet_upload_video_0", R.layout.item_meet_upload_video);
      sKeys.put("layout/item_meet_video_0", R.layout.item_meet_video);
      sKeys.put("layout/item_meet_video_detail_0", R.layout.item_meet_video_detail);
      sKeys.put("layout/item_one_inv_0", R.layout.item_one_inv);
      sKeys.put("layout/item_pop_bottom_sheet_0", R.layout.item_pop_bottom_sheet);
      sKeys.put("layout/item_vip_desc_0", R.layout.item_vip_desc);
      // The 93rd key, which completes the same set of layouts held by INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/pop_bottom_sheet_0", R.layout.pop_bottom_sheet);
    }
  }
}
