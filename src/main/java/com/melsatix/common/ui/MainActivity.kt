/*
 * Runs the app's home screen: it hosts four root fragments switched through
 * MainViewModel.tabIndex, a popup of shortcuts to publishing screens, and the wiring for push
 * clicks, the event buses, the websocket and the app-update check. onCreate registers the push
 * handlers first. It clears shared state when launched with main_type 1 or 2, then binds the
 * layout and click handlers, and finally calls initView (fragments) and initData (update check,
 * socket connect, profile and match requests). A push click reaches onNewIntent, is rebroadcast
 * locally to jpushRec, and EventBus keys then switch tabs or open screens. Logout and a final
 * onDestroy both clear EventBus, the shared ViewModelStore and the socket.
 */
package com.melsatix.common.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import android.content.ActivityNotFoundException
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.example.jpushdemo.LocalBroadcastManager
import com.melsatix.common.EventConst
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.socket.ISocketClient
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.event.EventBus
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.ui.find.FindSearchActivity
import com.melsatix.common.ui.find.OutWorkSelectActivity
import com.melsatix.common.ui.find.TogetherStrollActivity
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.ui.find.fragment.FindFragment
import com.melsatix.common.ui.find.task.SendFindTaskActivity
import com.melsatix.common.ui.message.MessageFragment
import com.melsatix.common.ui.other.WaitVerifyActivity
import com.melsatix.common.ui.see.MeetFragment
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.user.FgtMine
import com.melsatix.common.ui.user.MyAlbumActivity
import com.melsatix.common.ui.user.OneInvCreateActivity
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.RealAuthenticationTool
import com.melsatix.common.utilities.UploadHeader
import com.melsatix.common.utilities.UploadPhotoAndVideo
import com.melsatix.common.utilities.relaunchApp
import com.melsatix.common.viewmodel.MainViewModel
import com.melsatix.common.viewmodel.MainViewModelFactory
import com.melsatix.common.viewmodel.MatchSettingViewModel
import com.melsatix.common.viewmodel.matchSettingViewModelFactory
import com.melsatix.common.viewmodel.NewNotificationLiveData
import com.melsatix.common.viewmodel.NotificationViewModel
import com.melsatix.common.viewmodel.notificationViewModelFactory
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import solbevel.solution.fragmentation_kt.ISupportFragment
import solbevel.solution.util.CleanDataUtils
import solbevel.solution.util.SharedFlowBus

/**
 * Returns false from getAutoSetContentByLayoutId and sets its content view itself in onCreate.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always take the toast branch.
     */
    private var preBackTime = 0L

    /**
     * Resolved on first use; initData connects it, and logout logs it out.
     */
    private val socketClient: ISocketClient by lazy {
        OkhttpWebSocketClient.getInstance()
    }



    /**
     * Taken from ShareModeProvider's store rather than this activity's, so it lives until that
     * store is cleared. Because it is lazy, the first access after the clear in onCreate creates a
     * fresh instance.
     */
    internal val mainViewModel by lazy { ViewModelProvider(ShareModeProvider.getInstance(),
        MainViewModelFactory()).get(MainViewModel::class.java) }
    /**
     * Activity-scoped, unlike mainViewModel; initData reads its match setting into CommonInfo.
     */
    private val matchSettingViewModel by viewModels<MatchSettingViewModel> {
        matchSettingViewModelFactory()
    }
    private val notificationViewModel by viewModels<NotificationViewModel> {
        notificationViewModelFactory()
    }


    /** The tab events, observed until onDestroy, so a later start doesn't replay the last tab. */
    private val changeTab = SharedFlowBus.onSticky<Int>(EventConst.EVENT_MAIN_CHANGE_TAB)
    /**
     * Kept in a field so onDestroy can remove the very instance that onCreate registered with
     * observeForever.
     */
    private val onChangeTab = Observer<Int> { mainViewModel.onTabChange(it) }
    /**
     * Opens the invitation screen for the given user, passing the current city both as "city" and
     * as a one-element "citys" array; a blank city is passed through as is.
     */
    private val jumpOneInvCreate = Observer<OtherUserInfo> {
        val citys = arrayOf<String>(CommonInfo.city)
        startActivity<OneInvCreateActivity>("uID" to it.id,"sex" to it.sex,"city" to citys[0], "citys" to citys)
    }

    /**
     * Takes the Boolean but ignores it, so any value posted to "logout" logs out. logoutCoroutine
     * runs in the application scope so it can outlive this activity, which relaunchApp replaces at
     * the end. The trailing Unit gives the lambda the (Boolean) -> Unit type that observeForever
     * needs.
     */
    private val logout = {s:Boolean ->
        MeetYouApplication.appScope.launch {
            logoutCoroutine()
        }

        JPushInterface.deleteAlias(
            MeetYouApplication.instance, 1
        )

        EventBus.getInstance().clearAll()
        ShareModeProvider.getInstance().viewModelStore.clear()

        socketClient.logout()

        relaunchApp(this@MainActivity,true)

        Unit
    }

    override fun activityTitle(): String {
        return ""
    }

    override fun getAutoSetContentByLayoutId(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The observeForever registrations are not tied to the lifecycle, so they must be removed here
     * or they keep referencing this activity.
     */
    override fun onDestroy() {
        Log.e("Main","onDestroy")
        unRegJPushRec()
        EventBus.getInstance().with<Boolean>("logout")
            .removeObserver(logout)
        changeTab.removeObserver(onChangeTab)
        EventBus.getInstance().withCleanPre<OtherUserInfo>("event_jump_one_inv_create").removeObserver(jumpOneInvCreate)

        // On a configuration change the new instance still needs the shared ViewModels, bus state
        // and socket, so they are torn down only on a real destroy. The upload, location,
        // LiveDataBus and cache cleanup below run on every destroy, rotation included.
        if (!isChangingConfigurations) {
            EventBus.getInstance().clearAll()
            ShareModeProvider.getInstance().viewModelStore.clear()
            OkhttpWebSocketClient.getInstance().logout()
        }
        UploadPhotoAndVideo.getInstance().doDestroy()
        UploadHeader.getInstance().doDestroy()
        LocationLiveData.doDestroy()
        LiveDataBus.destroy()
        CleanDataUtils.clearCacheFile(this)
        super.onDestroy()
    }

    /**
     * The observers are bound to this activity's lifecycle and act only on true. user_list and
     * notification both select tab 2 (MessageFragment in initView), find_task selects tab 1
     * (FindFragment), and album and face open screens directly.
     */
    private fun regJPushRec(){
        EventBus.getInstance().with<Boolean>("jpush_jump_to_user_list")
            .observe(this){
                if(it){
                    mainViewModel.tabIndex.postValue(2)
                }
            }

        EventBus.getInstance().with<Boolean>("jpush_jump_to_notification")
            .observe(this){
                if(it){
                    mainViewModel.tabIndex.postValue(2)
                }
            }

        EventBus.getInstance().with<Boolean>("jpush_jump_to_album")
            .observe(this){
                if(it){
                    startActivity<MyAlbumActivity>()
                }
            }

        EventBus.getInstance().with<Boolean>("jpush_jump_to_face")
            .observe(this){
                if(it){
                    startActivity<FaceAuthActivity>()
                }
            }

        EventBus.getInstance().with<Boolean>("jpush_jump_to_find_task")
            .observe(this){
                if(it){
                    mainViewModel.tabIndex.postValue(1)
                }
            }

        // Receives the click intents that onNewIntent rebroadcasts; unRegJPushRec removes it in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(jpushRec,
            IntentFilter("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION"))
    }

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val jpushRec: BroadcastReceiver by lazy {
        jpushRecReceiver(this@MainActivity)
    }

    /**
     * The field initialiser runs when the activity object is constructed, before onCreate, so this
     * lookup happens before any clear of the shared store made in onCreate.
     */
    private var registerViewModel: RegisterViewModel =
        ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    private fun unRegJPushRec(){
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(jpushRec)
    }

    /**
     * Also called by hand at the end of onCreate with the launch intent, so a push that
     * cold-starts the app takes the same path as one that arrives while it runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
//收到推送消息时，走这个方法
        intent?.let {

            val bundle = it.extras
            if(null!=bundle){
                val jsonString = bundle.getString("android","")
                // A missing key yields the default "", so intents without push data end here; the
                // return leaves onNewIntent entirely.
                if(jsonString.isNullOrBlank())return

                // A new intent carrying all the original extras but with the click action, so the
                // filter registered in regJPushRec matches it.
                val intent = Intent()
                intent.putExtras(bundle)
                intent.action = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION"

                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regJPushRec()

        // Only 1 and 2 trigger the reset below, and 1 also sets register; a missing extra gives 0,
        // which skips both. For example, 2 resets but leaves register untouched.
        val type = intent.getIntExtra("main_type", 0)

        if(type == 1 || type == 2){
            // postValue only queues the value for delivery on the main thread.
            registerViewModel.finishAllRegisterActivity.postValue(true)

            // registerViewModel was fetched before this clear and stays this activity's; mainViewModel
            // is fetched after it, so the clear doesn't cancel its requests.
            ShareModeProvider.getInstance().viewModelStore.clear()
            EventBus.getInstance().clearAll()
        }

        if(type == 1){
            mainViewModel.register = true
        }

        setContentView(R.layout.activity_main)
        // Lifecycle-bound, so values posted while the activity is stopped are applied on its
        // return; assigning value is valid because observers are called on the main thread.
        EventBus.getInstance().withCleanPre<Boolean>("main_loading")
            .observe(this
            ) {
                mainViewModel.loading.value = it
            }

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this

        // Observed forever rather than with the lifecycle, so logout runs even while this activity
        // is in the background.
        EventBus.getInstance().withCleanPre<Boolean>("logout").observeForever (logout)

        binding.mainViewModel = mainViewModel
        binding.newNotificationLiveData = NewNotificationLiveData


        findViewById<View>(R.id.ivAdd)
            .setOnClickListener {
                // Toggles the popup; showDialog must already hold a value, or !! throws.
                mainViewModel.showDialog.value = !mainViewModel.showDialog.value!!
            }

        findViewById<View>(R.id.vOutWork).setOnClickListener {
            // The popup closes and the screen opens only when RealAuthenticationTool.canSend
            // returns true.
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                mainViewModel.showDialog.value = false

                startActivity<OutWorkSelectActivity>("showLocation" to false)
            }
        }

        findViewById<View>(R.id.vTravel).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                mainViewModel.showDialog.value = false

                startActivity<TravelTargetActivity>()
            }
        }

        // Evaluated once at creation, so a later change of CommonInfo.isMan does not show or hide
        // the task entry until the activity is recreated.
        findViewById<View>(R.id.tv_task_label).visibility = if(CommonInfo.isMan)View.VISIBLE else View.GONE
        findViewById<View>(R.id.v_task).visibility = if(CommonInfo.isMan)View.VISIBLE else View.GONE
        findViewById<View>(R.id.v_task).setOnClickListener {
            startActivity<SendFindTaskActivity>()
            mainViewModel.showDialog.value = false
        }

        findViewById<View>(R.id.vMark).setOnClickListener {
            // Without a city it shows a toast and leaves the popup open.
            if(CommonInfo.city.isBlank()){
                Toast.makeText(this,R.string.no_location_info,Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            startActivity<FindSearchActivity>("city" to CommonInfo.city)

            mainViewModel.showDialog.value = false
        }

        findViewById<View>(R.id.vBg).setOnClickListener {
            mainViewModel.showDialog.value = false
        }

        // Even an empty listener makes flBg clickable, so touches on it are consumed instead of
        // reaching views underneath.
        findViewById<View>(R.id.flBg).setOnClickListener {

        }

        findViewById<View>(R.id.ivIconFood).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                // Each icon passes its own label, type code (5, 2, 3, 1, 4) and drawable to
                // startTogether.
                startTogether("美食",5,R.drawable.find_pop_food)
            }
        }

        findViewById<View>(R.id.ivIconBar).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                startTogether("泡吧",2,R.drawable.find_pop_bar)
            }
        }

        findViewById<View>(R.id.ivIconView).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                startTogether("逛景点",3,R.drawable.find_pop_view)
            }
        }

        findViewById<View>(R.id.ivIconHotel).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                startTogether("拼房",1,R.drawable.find_pop_house)
            }
        }

        findViewById<View>(R.id.ivIconSchool).setOnClickListener {
            if(RealAuthenticationTool.canSend(supportFragmentManager)){
                startTogether("逛学校",4,R.drawable.find_pop_school)
            }
        }


        // initView must run before initData, so the fragments and the tabIndex observer exist
        // before the requests that initData starts.
        initView()
        initData()

        // Added forever and removed in onDestroy.
        changeTab.observeForever(onChangeTab)

        // Without the last value, so an activity made again after a rotation doesn't reopen it.
        EventBus.getInstance().withCleanPre<OtherUserInfo>("event_jump_one_inv_create")
            .observeForever(jumpOneInvCreate)

        renderIsGpsOpen()

        // Paired with the doDestroy call in onDestroy.
        UploadPhotoAndVideo.initInApp()

        onNewIntent(intent)
    }

    /**
     * Closes the popup, then passes the city both as "city" and as a one-element "citys" array,
     * the same shape jumpOneInvCreate uses.
     */
    private fun startTogether(name:String,type:Int,icon:Int){
        mainViewModel.showDialog.value = false
        var citys = arrayOf<String>(CommonInfo.city)
        startActivity<TogetherStrollActivity>("name" to name,"type" to type,"icon" to icon,
        "city" to citys[0], "citys" to citys)
    }

    override fun onBackPressedSupport() {
        // A back press while a video is in full-window mode only leaves that mode.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressedSupport()
    }

    internal fun goToMarket(packageName:String) {

        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                this,
                "您的手机没有安装Android应用市场",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Invoked through the generated MainActivityPermissionsDispatcher once storage permission is
     * granted; PermissionsDispatcher needs these annotated methods to be non-private. Does nothing
     * while downloadUrl is empty.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showApk(){
        if(mainViewModel.downloadUrl.isNotEmpty()){
            Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show()
            mainViewModel.downloadApk(mainViewModel.downloadUrl)
        }
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showApkRationale(request: PermissionRequest) {
        // Assigned only after show() returns, but the click listeners run later, so by then dialog
        // refers to the shown dialog.
        var dialog: DialogInterface? = null
        dialog = alert {
            customView {
                verticalLayout {
                    textView("需要存储卡读写权限"){
                        gravity = Gravity.CENTER
                    }.lparams{
                        width = matchParent
                        height = dip(48)
                    }

                    // The button grants through request.proceed(), while tapping the transparent
                    // image below it calls request.cancel(); both close the dialog first.
                    button("允许") {
                        backgroundResource  = R.drawable.bg_btntheme_circle5
                        setOnClickListener {
                            dialog?.dismiss()
                            request.proceed()
                        }
                    }.lparams{
                        width = matchParent
                        height = dip(44)
                    }

                    imageView{
                        setPadding(0,dip(16),0,0)
                        imageResource = R.drawable.shape_trans

                        setOnClickListener {
                            dialog?.dismiss()
                            request.cancel ()
                        }
                    }.lparams{
                        width = matchParent
                        height = dip(50)
                    }

                    padding = dip(20)
                }.apply {
                    backgroundResource = R.drawable.permission_rationale_bg
                    orientation = LinearLayout.VERTICAL
                }
            }
        }.show()
    }

    /**
     * Shown both here and for never-ask-again, so the user sees the same message in either case.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showApkDenied() {
        Toast.makeText(
            this,
            "没有存储权限将无法进行更新",
            Toast.LENGTH_SHORT
        ).show()
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showApkNeverAskAgain() {

        Toast.makeText(
            this,
            "没有存储权限将无法进行更新",
            Toast.LENGTH_SHORT
        ).show()
    }



    /**
     * Runs on every resume, including the first, so the new-notification state is refreshed each
     * time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        notificationViewModel.getNewNotification()
    }

    private fun goHuaWeiManager()
    {
        try
        {
            val intent = Intent(packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )//华为权限管理
            intent.component = comp
            startActivityForResult(intent,887)
        }
        catch (e:Exception){
            e.printStackTrace()
            goIntentSetting()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls showApk or the denied and
        // never-ask-again handlers.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Handles back itself without calling super. Presses at 5000 and 5450 ms differ by 450 < 600,
     * so the app finishes and kills its process. A second press at 5700 instead (difference 700)
     * shows the toast again and stores 5700.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true
            }
            if(System.currentTimeMillis() - preBackTime < 600L){
                finish()
                // 后台处理退出
                Process.killProcess(Process.myPid())
                // 完全退出应用程序：
                System.exit(0)
            }else{
                Toast.makeText(this, "快速点击退出应用", Toast.LENGTH_SHORT).show()
                preBackTime = System.currentTimeMillis()
            }

            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initView() {

        // The array order fixes the tab indices 0 to 3 used by tabIndex; any other index would
        // throw ArrayIndexOutOfBoundsException in the observer.
        val aiFragment = arrayOf<ISupportFragment>(MeetFragment.newInstance()
                ,FindFragment.newInstance()
                ,MessageFragment.newInstance()
                , FgtMine()
        )

        // Starts on lastTabPos, which lives in the shared MainViewModel, so a recreated activity
        // reopens the tab that was last shown.
        loadMultipleRootFragment(R.id.fgt_container_home, mainViewModel.lastTabPos,
            *aiFragment)

        // With lastTabPos 0 and a new value of 2, it closes the popup, shows MessageFragment,
        // stores 2 and releases playing videos; a repeated 2 is then ignored.
        mainViewModel.tabIndex.observe(this, Observer { it->
            val lastTabPos = this.mainViewModel.lastTabPos
            if (lastTabPos == it) return@Observer

            if(mainViewModel.showDialog.value == true){
                mainViewModel.showDialog.value = false
            }
            showHideFragment(aiFragment[it])
            this.mainViewModel.lastTabPos = it
            GSYVideoManager.releaseAllVideos()
        })
    }

    private fun initData() {
        // The observer removes itself on the first value, so at most one update dialog appears per
        // activity instance.
        mainViewModel.updateInfo.observe(this) { item ->
            mainViewModel.updateInfo.removeObservers(this)
            PopUtil.createTextDialog(this,
                "立即更新", "空陌又有新版啦，快点更新吧"
                , cancelable = false
                , canceledOnTouchOutside = false
                , clickListener = initDataUpdateAction(item, this))
                .apply {
                    // updateType 1 hides the close icon and makes the dialog non-cancelable; any
                    // other type keeps the close icon.
                    if (item.updateType == 1) {
                        findViewById<View>(R.id.ivPopClose).visibility = View.GONE
                        setCancelable(false)
                    }
                }
                    .show()
        }

        // Requested after the observer is attached, so the result has a receiver.
        mainViewModel.appUpdate()

        socketClient.connect()

        // Finishes the home screen before opening WaitVerifyActivity, with register_finish set.
        mainViewModel.requestMoney.observe(this){
            finish()
            startActivity<WaitVerifyActivity>("register_finish" to true )
        }

        mainViewModel.getInfo()

        matchSettingViewModel.match.observe(this){ mt->
            CommonInfo.openMaskAuto =
                mt.openMaskAuto
        }

        // Requested after the match observer is attached, which copies openMaskAuto into
        // CommonInfo.
        matchSettingViewModel.netLoad()
    }

    /**
     * Opens this app's system details page with request code 887, which onActivityResult answers
     * by requesting location again; if no activity handles it, a long toast is shown.
     */
    private fun goIntentSetting() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val packageurl = Uri.fromParts("package", packageName, null)
        intent.data = packageurl

        try {
            startActivityForResult(intent, 887)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "跳转失败", Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 887 is handled; other request codes and every result code are ignored.
        when(requestCode){
            887->{
                LocationLiveData.reqLocation()
            }
        }
    }

    private fun renderIsGpsOpen() {
    }
}
