/*
 * Lists five report categories and starts ReportActivity with the tapped category number (1 to 5)
 * and the uid forwarded from this screen's own intent. This screen stays under ReportActivity and
 * finishes itself when "report_finish" is posted, which ReportActivity does after a successful
 * report.
 */
package com.melsatix.common.ui.other

import android.widget.Toast
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.ui.view.ListLabel
import com.ixtatia.kongdui.R
import org.jetbrains.anko.startActivity

class ReportTypeActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_report_type

    override fun init() {
        // The observer is tied to this activity's lifecycle; it clears the key on
        // the first value, then closes the screen.
        EventBus.getInstance().with<Boolean>("report_finish").observe(this) {
            EventBus.getInstance().clearKey("report_finish", this)
            finish()
        }
        findViewById<ListLabel>(R.id.llType1).setOnClickListener {
            startReport(1)
        }
        findViewById<ListLabel>(R.id.llType2).setOnClickListener {
            startReport(2)
        }
        findViewById<ListLabel>(R.id.llType3).setOnClickListener {
            startReport(3)
        }
        findViewById<ListLabel>(R.id.llType4).setOnClickListener {
            startReport(4)
        }
        findViewById<ListLabel>(R.id.llType5).setOnClickListener {
            startReport(5)
        }
    }

    private fun startReport(type:Int){
        // Without a uid no report can target anyone, so a toast is shown instead of navigating.
        val uid = intent.getStringExtra("uid")
        if (uid != null) {
            // The type is passed as an Int because ReportActivity reads it with getIntExtra.
            startActivity<ReportActivity>(
                "uid" to uid,
                "type" to type
            )
        }else{
            val toast = Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun activityTitle(): String = "举报"
}
