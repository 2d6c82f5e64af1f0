/*
 * Maps each binding variable name to the int id that bindings pass to setVariable and
 * notifyPropertyChanged. These numbers are what the Impl classes compare against:
 * ActivityChatBindingImpl tests 7, 1 and 55, and ActivityCreateFindTaskBindingImpl tests 58. After
 * _all, the names run in ASCII order with capitals first, which is why CommInfo and CommonInfo get
 * 1 and 2, ahead of addTravelViewModel.
 */
package com.ixtatia.kongdui;

/**
 * The app's variable ids: the same names and numbers as solbevel.solution.BR, whose ids the
 * mapper's table copies.
 */
public class BR {
  /**
   * Id 0 stands for every property at once. The onFieldChange methods that observe data in the
   * Impl classes react only to a change reported with this id.
   */
  public static final int _all = 0;
  /**
   * CommInfo, CommonInfo, comminfo and commonInfo differ only in case or letters, yet they are
   * four separate ids; setVariable in ActivityChatBindingImpl matches CommInfo, id 1.
   */
  public static final int CommInfo = 1;
  public static final int CommonInfo = 2;
  public static final int addTravelViewModel = 3;
  public static final int blackItem = 4;
  public static final int browser = 5;
  public static final int chatUserInfo = 6;
  public static final int chattingViewModel = 7;
  public static final int comminfo = 8;
  public static final int commonInfo = 9;
  public static final int contact = 10;
  public static final int data = 11;
  public static final int errorSrc = 12;
  public static final int faceAuthViewModel = 13;
  public static final int findDetailViewModel = 14;
  public static final int findMarkViewModel = 15;
  public static final int findSearch = 16;
  public static final int findSearchViewModel = 17;
  public static final int findUserInfo = 18;
  public static final int findUserInfoType = 19;
  public static final int findVM = 20;
  public static final int helpViewModel = 21;
  public static final int imagePickerViewModel = 22;
  public static final int info = 23;
  public static final int isMan = 24;
  public static final int isVip = 25;
  public static final int item0 = 26;
  public static final int item1 = 27;
  public static final int item2 = 28;
  public static final int limitFeedViewModel = 29;
  public static final int mainViewModel = 30;
  public static final int matchViewModel = 31;
  public static final int meetViewModel = 32;
  public static final int messageViewModel = 33;
  public static final int netImageUrl = 34;
  public static final int newMessageSetViewModel = 35;
  public static final int newNotificationLiveData = 36;
  public static final int notification = 37;
  public static final int oneInvViewModel = 38;
  public static final int openStatus = 39;
  public static final int otherInfoViewModel = 40;
  public static final int outWork = 41;
  public static final int placeSrc = 42;
  public static final int registerViewModel = 43;
  public static final int reportViewModel = 44;
  public static final int route = 45;
  public static final int select = 46;
  public static final int setWechat = 47;
  public static final int settingVideModel = 48;
  public static final int splashViewModel = 49;
  public static final int step = 50;
  public static final int togetherStrollViewModel = 51;
  public static final int travelTarget = 52;
  public static final int userEditViewModel = 53;
  public static final int videoItem = 54;
  /**
   * Id 55, which ActivityChatBindingImpl.setVariable routes to setVip.
   */
  public static final int vip = 55;
  public static final int vipDescViewModel = 56;
  public static final int vipItem = 57;
  /**
   * Id 58, which ActivityCreateFindTaskBindingImpl.setVariable routes to setVm.
   */
  public static final int vm = 58;
  public static final int waitVerifyViewModel = 59;
}
