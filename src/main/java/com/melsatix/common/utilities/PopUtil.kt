/*
 * Builds the app's Android dialogs and pickers: styled pickerview time and option pickers, a
 * bottom-sheet list, a payment chooser, and many text and confirm dialogs. Most dialog factories
 * delegate to createDialog. It inflates the layout, sizes and places the window, wires a close
 * view and a list of clickable ids to one callback, and forwards dismiss events. Each wrapper then
 * looks up views by id and sets texts, visibility and backgrounds. Nothing here calls show();
 * factories return the dialog, and showPayDialog hands it to afterCreate. The only shared state is
 * showPayType, which callers set before showPayDialog.
 */
package com.melsatix.common.utilities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.ixtatia.kongdui.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick
import solbevel.solution.dsl.drawable.Shape
import solbevel.solution.dsl.drawable.ShapeBuilder
import zlc.season.sange.DataSource
import zlc.season.yasha.YashaItem
import zlc.season.yasha.linear

/**
 * Holds no per-dialog state; every factory builds a fresh Dialog or picker on each call, so
 * listeners and captured variables belong to that one instance.
 */
object PopUtil {

    /**
     * Read by createPayDlg each time it builds a dialog. 1 shows the Alipay row; 2 shows only the
     * WeChat row and preselects WeChat; 3 shows the Alipay row plus the row that reveals WeChat.
     * Any other value, including the initial -1, makes none of the three rows visible.
     */
    var showPayType = -1

    /**
     * Default arguments are evaluated per call, so start and default are the moment of the call,
     * and end is that moment plus ten years. A default date outside start..end is limited by the
     * picker's own range handling, not by this code.
     */
    fun createTimerPicker(
        context: Context,
        listener: OnTimeSelectListener,
        title: String,
        start: Calendar = Calendar.getInstance(),
        default: Calendar = Calendar.getInstance(),
        end: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, 10) },
        onTimeSelectChangeListener: OnTimeSelectChangeListener? = null
    ): TimePickerView {
        // Title bar and background are transparent so that the rounded white_dialog_bg set on the
        // container below is the only visible panel. Confirm and cancel use colorPrimary, as does
        // the centred selected item.
        val pickerView = TimePickerBuilder(context, listener)
            .setTimeSelectChangeListener(onTimeSelectChangeListener)
            .setCancelText("取消")
            .setCancelColor(context.resources.getColor(R.color.colorPrimary))
            .setTitleText(title)
            .setTitleColor(Color.parseColor("#333333"))
            .setSubmitText("确定")
            .setSubmitColor(context.resources.getColor(R.color.colorPrimary))
            .setDividerColor(Color.parseColor("#E6E6E6"))
            .setDate(default)
            .isDialog(false)
            .isCenterLabel(false)
            .setTitleBgColor(Color.TRANSPARENT)
            .setBgColor(Color.TRANSPARENT)
            // 显示几个item
            .setItemVisibleCount(7)
            .setContentTextSize(18)
            // 时间的范围
            .setRangDate(start, end)
            .setOutSideCancelable(true)
            // 被选 文本的颜色
            .setTextColorCenter(context.resources.getColor(R.color.colorPrimary))
            .build()
        // The cast assumes the picker's container sits in a FrameLayout; other parent params would
        // throw ClassCastException. Margins are in dp, so 15 becomes 45 px at density 3, which
        // lifts the panel off the left, right and bottom screen edges.
        val layoutParams =
            pickerView.dialogContainerLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = context.dip(15)
        layoutParams.rightMargin = context.dip(15)
        layoutParams.bottomMargin = context.dip(15)
        pickerView.dialogContainerLayout.setBackgroundResource(R.drawable.white_dialog_bg)
        return pickerView
    }

    /**
     * options2Items and options3Items are the linked column lists the library expects, indexed by
     * the selections of the columns to their left. Leaving them null gives a one-column picker.
     */
    fun <T> createOptionsPicker(
        context: Context,
        title: String,
        listener: OnOptionsSelectListener,
        options1Items: List<T>,
        options2Items: List<List<T>>? = null,
        options3Items: List<List<List<T>>>? = null,
        default1: Int? = null,
        default2: Int? = null,
        default3: Int? = null
    ): OptionsPickerView<T> {
        // Same styling as createTimerPicker, minus the date and range settings, so the two pickers
        // look alike.
        val pickerView: OptionsPickerView<T> = OptionsPickerBuilder(context, listener)
            .setCancelText("取消")
            .setCancelColor(context.resources.getColor(R.color.colorPrimary))
            .setTitleText(title)
            .setTitleColor(Color.parseColor("#333333"))
            .setSubmitText("确定")
            .setSubmitColor(context.resources.getColor(R.color.colorPrimary))
            .setDividerColor(Color.parseColor("#E6E6E6"))
            .isDialog(false)
            .isCenterLabel(false)
            .setTitleBgColor(Color.TRANSPARENT)
            .setBgColor(Color.TRANSPARENT)
            // 显示几个item
            .setItemVisibleCount(7)
            .setContentTextSize(18)
            .setOutSideCancelable(true)
            // 被选 文本的颜色
            .setTextColorCenter(context.resources.getColor(R.color.colorPrimary))
            .build()
        // The data must be set before setSelectOptions below, since the selection indexes refer to
        // these lists.
        pickerView.setPicker(options1Items, options2Items, options3Items)
        // Selection depth stops at the first null default. For example, default1 = 2, default2 =
        // null and default3 = 5 calls only setSelectOptions(2), and default3 is ignored. If
        // default1 is null, no selection call is made and the library's initial position stays.
        default1?.let {
            default2?.let { two ->
                default3?.let { three ->
                    pickerView.setSelectOptions(it, two, three)
                } ?: run {
                    pickerView.setSelectOptions(it, two)
                }
            } ?: run {
                pickerView.setSelectOptions(it)
            }
        }
        // Same 15 dp floating margins and rounded background as the time picker, so the same
        // FrameLayout cast applies.
        val layoutParams =
            pickerView.dialogContainerLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = context.dip(15)
        layoutParams.rightMargin = context.dip(15)
        layoutParams.bottomMargin = context.dip(15)
        pickerView.dialogContainerLayout.setBackgroundResource(R.drawable.white_dialog_bg)
        return pickerView
    }

    /**
     * 创建防沉迷提醒
     */
    fun createYouthOneDialog(
        context: Context,
        btnContent: String,
        btnCancelContent: String,
        title: CharSequence,
        content: CharSequence,
        layoutId: Int = R.layout.pop_youth_one,
        btnId: Int = R.id.btnPopSubmit,
        btnCancelId: Int = R.id.btnPopCancel,
        @DrawableRes btnBg: Int? = null,
        titleId: Int = R.id.tvPopTitle,
        contentId: Int = R.id.tvPopContent,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = false,
        closeId: Int = R.id.ivPopClose,
        ids: List<Int>? = listOf(R.id.btnPopSubmit, R.id.btnPopCancel),
        autoDismissByClick: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        clickListener: ((viewId: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // btnId is appended to ids. With the defaults, btnPopSubmit appears twice; createDialog
        // sets its listener twice on the same view, and the second replaces the first, so one
        // click still calls clickListener once. With ids null, only btnId is clickable, and the
        // cancel button gets no handler from here.
        val finalIds = ids?.plus(btnId) ?: listOf(btnId)
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            closeId,
            finalIds,
            autoDismissByClick,
            onDismissListener,
            clickListener = clickListener
        )
        // Both ids must exist in layoutId as TextViews. A missing view leaves a null platform
        // value, and the text assignment then throws.
        val btn = dialog.findViewById<TextView>(btnId)
        val closeBtn = dialog.findViewById<TextView>(btnCancelId)
        btn.text = btnContent
        closeBtn.text = btnCancelContent
        // LinkMovementMethod lets ClickableSpan parts of btnContent respond to taps inside the
        // button.
        btn.movementMethod = LinkMovementMethod.getInstance()
        btnBg?.let { btn.setBackgroundResource(it) }
        dialog.findViewById<TextView>(titleId).text = title
        dialog.findViewById<TextView>(contentId).text = content
        return dialog
    }

    /**
     * 创建圆角的shape
     */
    private fun roundShape(
        @FloatRange(from = 0.0) radius: Float = 26f,
        hex: String = "#fff5f5f5",
        @ColorRes resColor: Int = R.color.cf5f5f5
    ): Drawable = ShapeBuilder().apply {
        // Rectangle with every corner rounded by radius and filled through solid, which is given
        // both the hex string and the colour resource; callers in this object pass 15f with an
        // opaque white hex.
        shape(Shape.RECTANGLE)
        corner(radius)
        solid(hex, resColor)
    }.build()

    /**
     * 创建底部sheet
     */
    fun createBottomSheetDialog(
        context: Context,
        items: List<String>,
        itemClick: (index: Int) -> Unit,
        canceledOnTouchOutside: Boolean = false
    ): Dialog {
        // A plain Dialog, not a bottom-sheet class; the bottom placement comes only from the
        // window gravity set below.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.pop_bottom_sheet)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Full screen width, plus a transparent window background that removes the default frame
        // so the rounded shapes on the list and cancel views show as separate cards.
        dialog.window?.apply {
            attributes.width = context.resources.displayMetrics.widthPixels
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rv_pop).apply {
            background = roundShape(15f, "#ffffffff")
        }
        // Each label is wrapped in PopBottomSheetItem so renderItem can match it by type; list
        // order equals items order, which is what lets adapterPosition serve as the index into
        // items.
        val dataSource = DataSource<YashaItem>()
        dataSource.addItems(items.map { PopBottomSheetItem(it) })
        recyclerView.linear(dataSource) {
            renderItem<PopBottomSheetItem> {
                res(R.layout.item_pop_bottom_sheet)
                // onBind runs on every rebind and sets a fresh click listener each time, so a
                // recycled row reports the position it currently shows. Tapping the third row
                // calls itemClick(2), then closes the sheet.
                onBind {
                    itemView.findViewById<TextView>(R.id.tv_pop_item).text = data.name
                    itemView.setOnClickListener {
                        itemClick(adapterPosition)
                        dialog.dismiss()
                    }
                }
            }
        }
        // The cancel row gets the same rounded white card and only dismisses; itemClick is not
        // called.
        dialog.findViewById<TextView>(R.id.tv_pop_cancel).apply {
            background = roundShape(15f, "#ffffffff")
        }.onClick { dialog.dismiss() }
        return dialog
    }

    /**
     * 支付弹框
     * buyListener: 0 => 微信, 1 => 支付宝
     */
    fun showPayDialog(
        context: Context,
        money: String,
        @ColorInt tvMoneyColor: Int? = null,
        afterCreate: (Dialog) -> Unit = {},
        buyListener: (Int) -> Unit
    ) {
        // Launches on IO and immediately switches to Main, so the dialog is built on the main
        // thread after showPayDialog has returned. GlobalScope ties this work to no lifecycle, and
        // afterCreate is where the caller receives the dialog and shows it.
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                createPayDlg(context, afterCreate, buyListener, tvMoneyColor, money)
            }
        }
    }

    /**
     * Builds the payment dialog and tracks the chosen method in local state. Row taps change the
     * selection icons and payType without closing. The buy button reports payType through
     * buyListener: 0 for WeChat, 1 for Alipay. Row visibility and the preselected method come from
     * showPayType, read once at build time.
     */
    private fun createPayDlg(
        context: Context,
        afterCreate: (Dialog) -> Unit,
        buyListener: (Int) -> Unit,
        @ColorInt tvMoneyColor: Int?,
        money: String
    ) {
        // Maps showPayType to an initial choice: 2 gives 1, anything else gives 0.
        val defaultPayType = if (showPayType == 2) 1 else 0
        // Flips the bit. With showPayType 2, payType starts at 0 (WeChat, the only visible row);
        // otherwise it starts at 1 (Alipay).
        var payType = defaultPayType xor 1
        // These are captured by the click lambda but assigned only after createDialog returns.
        // Clicks can only come once the dialog is on screen, by which time they are set; the safe
        // calls cover views missing from the layout.
        var aliSelect: ImageView? = null
        var wxSelect: ImageView? = null
        var llWechat: LinearLayout? = null
        var llMoreType: LinearLayout? = null
        val dialog =
            createDialog(
                context,
                R.layout.pop_pay,
                closeId = R.id.ivPopClose,
                ids = listOf(R.id.ll_alipay, R.id.ll_wechat, R.id.ll_more_type, R.id.btnPopBuy),
                autoDismissByClick = false
            ) { vId, dlg ->
                when (vId) {
                    // Moves the selected icon to WeChat and records 0. Nothing is dismissed,
                    // because autoDismissByClick is false.
                    R.id.ll_wechat -> {
                        wxSelect?.setImageResource(R.drawable.icon_select)
                        aliSelect?.setImageResource(R.drawable.pay_normal_bg)
                        payType = 0
                    }

                    // Moves the selected icon to Alipay and records 1.
                    R.id.ll_alipay -> {
                        aliSelect?.setImageResource(R.drawable.icon_select)
                        wxSelect?.setImageResource(R.drawable.pay_normal_bg)
                        payType = 1
                    }

                    // Reveals the hidden WeChat row and hides the button that revealed it, so this
                    // happens at most once per dialog.
                    R.id.ll_more_type -> {
                        llWechat?.visibility = View.VISIBLE
                        llMoreType?.visibility = View.GONE
                    }

                    // Dismisses by hand because autoDismissByClick is false for every id here;
                    // that setting is what lets the row taps above leave the dialog open.
                    R.id.btnPopBuy -> {
                        buyListener.invoke(payType)
                        dlg.dismiss()
                    }
                }
            }

        // Runs after createDialog returns, filling the variables the click handler reads.
        aliSelect = dialog.findViewById(R.id.ivAliSelect)
        wxSelect = dialog.findViewById(R.id.ivWxSelect)
        val llAlipay: View? = dialog.findViewById(R.id.ll_alipay)
        llWechat = dialog.findViewById(R.id.ll_wechat)
        llMoreType = dialog.findViewById(R.id.ll_more_type)
        // Example: with showPayType 3, Alipay and "more" are visible and WeChat stays hidden until
        // "more" is tapped; with 2, only WeChat shows.
        llMoreType?.visibility = if (showPayType == 3) View.VISIBLE else View.GONE
        llAlipay?.visibility =
            if (showPayType == 1 || showPayType == 3) View.VISIBLE else View.GONE
        llWechat?.visibility = if (showPayType == 2) View.VISIBLE else View.GONE

        // Only for showPayType 2, where payType starts at 0. The WeChat icon is marked to match;
        // in the other cases the icons keep the state defined in the layout.
        if (defaultPayType != 0) {
            wxSelect?.setImageResource(R.drawable.icon_select)
        }

        val tv = dialog.findViewById<TextView>(R.id.tvMoney)
        tvMoneyColor?.let {
            tv.setTextColor(it)
        }
        // The amount is shown as given, after a full-width yen sign: "12.00" becomes "￥12.00". No
        // formatting or validation happens here.
        tv.text = "￥$money"

        // The only hand-off of the dialog; nothing in this method shows it.
        afterCreate.invoke(dialog)
    }

    fun createTextDialog(
        context: Context,
        btnContent: String,
        content: CharSequence,
        layoutId: Int = R.layout.pop_normal,
        btnId: Int = R.id.btnPopSubmit,
        @DrawableRes btnBg: Int? = null,
        contentId: Int = R.id.tvPopText,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = false,
        closeId: Int = R.id.ivPopClose,
        ids: List<Int>? = listOf(R.id.btnPopSubmit),
        autoDismissByClick: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = true,
        clickListener: ((viewId: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // As in createYouthOneDialog, btnId is added to ids, and the default list already holds
        // btnPopSubmit. The duplicate listener replaces the first, so one click gives one
        // callback.
        val finalIds = ids?.plus(btnId) ?: listOf(btnId)
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            closeId,
            finalIds,
            autoDismissByClick,
            onDismissListener,
            cancelable,
            clickListener = clickListener
        )
        val btn = dialog.findViewById<TextView>(btnId)
        btn.text = btnContent
        // Lets spans in the button text be tapped, as with btnContent elsewhere.
        btn.movementMethod = LinkMovementMethod.getInstance()
        btnBg?.let { btn.setBackgroundResource(it) }
        // contentId must exist in layoutId as a TextView, or this line throws.
        dialog.findViewById<TextView>(contentId).text = content
        return dialog
    }

    /**
     * Base for most dialogs here: a full-width (or, with fullWidth false, content-wide) window with
     * a transparent background at the given gravity. A null or 0 closeId adds no close handler. Every id in ids and a nonzero closeId
     * must exist in layoutId, otherwise findViewById returns null and the call throws.
     */
    fun createDialog(
        context: Context,
        layoutId: Int,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        closeId: Int? = null,
        ids: List<Int>? = null,
        autoDismissByClick: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = true,
        fullWidth: Boolean = true,
        clickListener: ((viewId: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // Every setting below is applied before the dialog is shown; the caller shows it after any
        // further changes.
        val dialog = Dialog(context)
        dialog.setContentView(layoutId)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // With cancelable false, neither the back key nor an outside touch closes the dialog,
        // whatever canceledOnTouchOutside says.
        dialog.setCancelable(cancelable)
        dialog.window?.run {
            // fullWidth stretches the window to the screen width in pixels; the layout inside
            // decides how much of that width is drawn, since the background is transparent.
            attributes.width = if (fullWidth) context.resources.displayMetrics.widthPixels else WindowManager.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(gravity)
        }

        closeId?.takeIf { it != 0 }?.run {
            dialog.findViewById<View>(this).setOnClickListener { dialog.dismiss() }
        }
        // clickListener runs before the automatic dismiss, so it still receives an open dialog. A
        // later setOnClickListener on the same view, whether a duplicate id here or a wrapper
        // re-wiring a button, replaces this handler.
        ids?.forEach { id ->
            dialog.findViewById<View>(id).setOnClickListener {
                clickListener?.invoke(id, dialog)
                if (autoDismissByClick) {
                    dialog.dismiss()
                }
            }
        }
        // The wrapper tolerates a null listener. Wrappers that later call
        // dialog.setOnDismissListener replace this wrapper with the caller's listener directly.
        dialog.setOnDismissListener { onDismissListener?.onDismiss(it) }
        return dialog
    }

    /**
     * 可滚动文字消息框
     */
    fun scrollTxtDialog(
        context: Context,
        title: CharSequence,
        content: CharSequence,
        layoutId: Int = R.layout.dialog_custom_scroll_text,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        okListener: () -> Unit
    ): Dialog {
        // btnCancel is the close view and only dismisses. btnPopSubmit calls okListener and then
        // auto-dismisses, since autoDismissByClick keeps its default of true.
        val dialog =
            createDialog(
                context,
                layoutId,
                gravity,
                canceledOnTouchOutside,
                R.id.btnCancel,
                ids = listOf(R.id.btnPopSubmit),
                clickListener = { _, _ -> okListener() }
            )

        // Replaces the forwarding wrapper that createDialog installed; the effect on the listener
        // is the same.
        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }

        val tvTitle = dialog.findViewById<TextView>(R.id.titles)
        tvTitle.text = title

        // ivPopClose is a second close control beside btnCancel. showClose only hides it;
        // btnCancel still closes the dialog.
        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        ivClose.onClick { dialog.dismiss() }

        val tvContent = dialog.findViewById<TextView>(R.id.tvPopText)
        tvContent.text = content
        // Spans in content can be tapped, for example links inside the scrolling text.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }

    /**
     * 带取消和确定按钮的对话框.
     */
    fun createNormalDialog(
        context: Context,
        content: CharSequence,
        layoutId: Int = R.layout.dialog_normal,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        cancelable: Boolean = true,
        okListener: () -> Unit
    ): Dialog {
        // Same wiring as scrollTxtDialog, but cancelable is forwarded, and there is no title view
        // to fill.
        val dialog =
            createDialog(
                context,
                layoutId,
                gravity,
                canceledOnTouchOutside,
                R.id.btnCancel,
                ids = listOf(R.id.btnPopSubmit),
                cancelable = cancelable,
                clickListener = { _, _ -> okListener() }
            )

        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }

        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        // Re-wires ivPopClose to dismiss, through setStopFastClickListener rather than onClick.
        ivClose.setStopFastClickListener { dialog.dismiss() }

        val tvContent = dialog.findViewById<TextView>(R.id.tvPopText)
        tvContent.text = content
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        return dialog
    }

    /**
     * Two-button dialog with custom texts. A blank cancelTxt keeps the layout's text, but okTxt is
     * always set, so the default "" leaves the confirm button empty. Each button runs its
     * callback, then dismisses; the confirm button only while autoDismissByClick is true.
     */
    fun createControlDialog(
        ctx: Context,
        content: CharSequence,
        layoutId: Int = R.layout.dialog_normal,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        showCancel: Boolean = true,
        cancelTxt: String = "",
        @ColorInt cancelTextColor: Int? = null,
        cancelBg: Drawable? = null,
        cancelListener: () -> Unit = {},
        okTxt: String = "",
        @ColorInt okTextColor: Int? = null,
        okBg: Drawable? = null,
        autoDismissByClick: Boolean = true,
        okListener: () -> Unit = {}
    ): Dialog {
        // The no-op clickListener is a placeholder. Both buttons are re-wired below, replacing
        // createDialog's handlers: btnPopSubmit's auto-dismiss handler and btnCancel's close
        // handler.
        val dialog = createDialog(
            ctx,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            R.id.btnCancel,
            ids = listOf(R.id.btnPopSubmit),
            clickListener = { _, _ -> }
        )

        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }

        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        ivClose.setStopFastClickListener { dialog.dismiss() }

        val tvContent = dialog.findViewById<TextView>(R.id.tvPopText)
        tvContent.text = content
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        dialog.findViewById<TextView>(R.id.btnPopSubmit).apply {
            text = okTxt
            okBg?.let {
                background = okBg
            }
            okTextColor?.let {
                setTextColor(okTextColor)
            }
            // Only this handler decides what the confirm button does, so this function's
            // autoDismissByClick, not createDialog's, controls dismissal.
            setStopFastClickListener {
                okListener()
                if (autoDismissByClick) dialog.dismiss()
            }
        }

        dialog.findViewById<TextView>(R.id.btnCancel).apply {
            // Hiding the cancel button leaves the close icon as the only in-dialog way out besides
            // confirm.
            visibility = if (showCancel.not()) View.GONE else View.VISIBLE
            // isNotBlank also skips whitespace, so "  " keeps the layout's own label.
            if (cancelTxt.isNotBlank()) {
                text = cancelTxt
            }
            cancelBg?.let {
                background = cancelBg
            }
            cancelTextColor?.let {
                setTextColor(cancelTextColor)
            }
            // Replaces createDialog's close handler on btnCancel, so cancelListener runs before
            // the dismiss.
            setStopFastClickListener {
                cancelListener()
                dialog.dismiss()
            }
        }

        return dialog
    }

    /**
     * 简单的加载框
     */
    fun createLoadingDialog(
        context: Context,
        title: String,
        canceledOnTouchOutside: Boolean = false
    ): Dialog {
        // Built without createDialog and without setCancelable, so the Dialog stays cancelable:
        // the back key closes it even when canceledOnTouchOutside is false.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.window?.apply {
            attributes.width = context.resources.displayMetrics.widthPixels
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
        // tvContent must exist in dialog_loading; title is the text shown beside the loading
        // indicator in that layout.
        dialog.findViewById<TextView>(R.id.tvContent).text = title
        return dialog
    }

    /**
     * 微信卡片对话框.
     */
    fun createWeChatCardDialog(
        context: Context,
        title: CharSequence,
        okStr: CharSequence,
        hideTitle: Boolean = false,
        layoutId: Int = R.layout.dialog_my_wx_card,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        okListener: ((Int) -> Unit)? = null
    ): Dialog {
        // closeId 0 makes createDialog skip the close handler, so ivPopClose is wired by hand
        // below. okListener always receives R.id.btnPopSubmit, the only id passed.
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            0,
            ids = listOf(R.id.btnPopSubmit),
            clickListener = { viewId, _ -> okListener?.invoke(viewId) }
        )
        
        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }
        
        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        // The close icon dismisses without calling okListener.
        ivClose.onClick { dialog.dismiss() }
        
        dialog.findViewById<TextView>(R.id.btnPopSubmit).text = okStr
        
        val tvContent = dialog.findViewById<TextView>(R.id.tvPopTitle)
        tvContent.text = title
        // With hideTitle true, the title view is removed from layout rather than left blank.
        tvContent.visibility = if (hideTitle) View.GONE else View.VISIBLE
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        
        return dialog
    }

    /**
     * 带取消和确定按钮的对话框.
     */
    fun createNormalStyleTwoDialog(
        context: Context,
        content: CharSequence,
        okBtn: CharSequence = "确实",
        cancelBtn: CharSequence = "取消",
        layoutId: Int = R.layout.dialog_my_normal_style_two,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        showCancel: Boolean = true,
        okListener: ((viewid: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // ivPopClose gets createDialog's close handler here, and onClick below replaces it; both
        // only dismiss. btnPopSubmit and btnCancel both call okListener with their own id and then
        // auto-dismiss, so the caller tells them apart by viewId.
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            R.id.ivPopClose,
            listOf(R.id.btnPopSubmit, R.id.btnCancel),
            clickListener = { viewId, dlg -> okListener?.invoke(viewId, dlg) }
        )

        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }

        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        // Replaces the close handler createDialog set on the same view; behaviour stays
        // dismiss-only.
        ivClose.onClick { dialog.dismiss() }

        val btnSure = dialog.findViewById<TextView>(R.id.btnPopSubmit)
        btnSure.text = okBtn

        val tvContent = dialog.findViewById<TextView>(R.id.tvPopText)
        tvContent.text = content
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val btCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        btCancel.text = cancelBtn
        // Hiding the cancel button leaves its handler in place, but a gone view cannot be tapped.
        btCancel.visibility = if (showCancel) View.VISIBLE else View.GONE

        return dialog
    }

    /**
     * 带确定，取消，和标题的对话框.
     */
    fun createConfirmStyleThreeDialog(
        context: Context,
        title: CharSequence,
        okBtn: CharSequence = "确实",
        cancelBtn: CharSequence = "取消",
        layoutId: Int = R.layout.dialog_my_confirm_three,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        okListener: ((viewid: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // btnCancel is both closeId and in ids. The ids loop runs after the close handler and
        // replaces it, so cancel also calls okListener with R.id.btnCancel before auto-dismissing.
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            R.id.btnCancel,
            listOf(R.id.btnPopSubmit, R.id.btnCancel),
            clickListener = { viewId, dlg -> okListener?.invoke(viewId, dlg) }
        )

        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }

        // title_str must exist in layoutId; this dialog has no content text, only a title and two
        // buttons.
        val tvTitle = dialog.findViewById<TextView>(R.id.title_str)
        tvTitle.text = title

        val btnOk = dialog.findViewById<TextView>(R.id.btnPopSubmit)
        btnOk.text = okBtn

        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        btnCancel.text = cancelBtn

        return dialog
    }

    /**
     * 可滚动textView对话框
     */
    fun createScrollTxtDialog(
        context: Context,
        title: CharSequence,
        content: CharSequence,
        okBtnStr: CharSequence,
        cancelBtnStr: CharSequence,
        layoutId: Int = R.layout.dialog_scroll_txt_new,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        showClose: Boolean = true, //是否显示关闭按钮
        cancelBtnCanInvoke: Boolean = false, //“取消”按钮是否也触发 okListener
        okListener: () -> Unit
    ): Dialog {
        // With cancelBtnCanInvoke true, btnCancel is not a plain close view but one of the ids, so
        // it also calls okListener and then dismisses. With false, btnCancel only closes, and only
        // btnPopSubmit calls okListener.
        val dialog =
            createDialog(
                context,
                layoutId,
                gravity,
                canceledOnTouchOutside,
                if (cancelBtnCanInvoke) null else R.id.btnCancel,
                ids = if (cancelBtnCanInvoke) listOf(R.id.btnPopSubmit, R.id.btnCancel) else listOf(
                    R.id.btnPopSubmit
                ),
                clickListener = { _, _ -> okListener() }
            )

        onDismissListener?.run {
            dialog.setOnDismissListener(this)
        }
        // Runs after createDialog and overrides its cancelable = true. With it false, Dialog
        // ignores the back key and outside touches, so canceledOnTouchOutside has no effect here.
        dialog.setCancelable(false) //点击空白处不销毁

        val ivClose = dialog.findViewById<View>(R.id.ivPopClose)
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        // The close icon dismisses without calling okListener, even when cancelBtnCanInvoke is
        // true.
        ivClose.setStopFastClickListener { dialog.dismiss() }

        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        btnCancel.text = cancelBtnStr

        val btnSure = dialog.findViewById<TextView>(R.id.btnPopSubmit)
        btnSure.text = okBtnStr

        val tvContent = dialog.findViewById<TextView>(R.id.tvPopText)
        tvContent.text = content
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // The title view id is titles, as in scrollTxtDialog, unlike the tvPopTitle and title_str
        // ids used by other layouts.
        val tvTitle = dialog.findViewById<TextView>(R.id.titles)
        tvTitle.text = title

        return dialog
    }

    /**
     * 创建取消确定弹框
     */
    fun createConfirmThreeDialog(
        context: Context,
        btnContent: String,
        btnCancelContent: String,
        title: CharSequence,
        content: CharSequence,
        layoutId: Int = R.layout.pop_confirm_layout_three,
        btnId: Int = R.id.btnPopSubmit,
        btnCancelId: Int = R.id.btnPopCancel,
        @DrawableRes btnBg: Int? = null,
        titleId: Int = R.id.tvPopTitle,
        contentId: Int = R.id.tvPopContent,
        gravity: Int = Gravity.CENTER,
        canceledOnTouchOutside: Boolean = false,
        closeId: Int = R.id.ivPopClose,
        ids: List<Int>? = listOf(R.id.btnPopSubmit, R.id.btnPopCancel),
        autoDismissByClick: Boolean = true,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        clickListener: ((viewId: Int, dlg: Dialog) -> Unit)? = null
    ): Dialog {
        // Same wiring as createYouthOneDialog, with a different default layout. btnPopSubmit is
        // again listed twice by default and still fires once, and a null ids leaves the cancel
        // button without a handler.
        val finalIds = ids?.plus(btnId) ?: listOf(btnId)
        val dialog = createDialog(
            context,
            layoutId,
            gravity,
            canceledOnTouchOutside,
            closeId,
            finalIds,
            autoDismissByClick,
            onDismissListener,
            clickListener = clickListener
        )
        // btnCancelId is only given text here. Its click behaviour comes from being in ids (the
        // default list includes btnPopCancel), so it runs clickListener and then auto-dismisses.
        val btn = dialog.findViewById<TextView>(btnId)
        val closeBtn = dialog.findViewById<TextView>(btnCancelId)
        btn.text = btnContent
        closeBtn.text = btnCancelContent
        btn.movementMethod = LinkMovementMethod.getInstance()
        btnBg?.let { btn.setBackgroundResource(it) }
        dialog.findViewById<TextView>(titleId).text = title
        dialog.findViewById<TextView>(contentId).text = content
        return dialog
    }

    /**
     * Row model for the bottom-sheet list: it carries the label, and its type is what renderItem
     * matches on.
     */
    class PopBottomSheetItem(val name: String) : YashaItem

}
