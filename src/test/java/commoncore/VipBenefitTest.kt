package commoncore

import android.os.Looper
import app.account.AccountManager
import app.callback.AccountCallback
import app.common.PrefsUtils
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import utils.DateUtils

/** The daily free uses that non-VIP users get (fast pack, AI copywriting, copy extraction, smart cover) and the prompter's daily free time. */
@RunWith(AppTestRunner::class)
class VipBenefitTest {

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun freeUsesRunOutForTheDay() {
        await<Account?> { done ->
            AccountManager.getInstance().loginByDevice(object : AccountCallback() {
                override fun onSuccess(account: Account?) = done(account)
            })
        }
        assertEquals(2, await<Int> { VipBenefitUtils.getBenefitById(14, it) })
        assertEquals(true, await<Boolean> { VipBenefitUtils.checkAvailable(14, it) })
        assertEquals(true, await<Boolean> { VipBenefitUtils.checkAvailable(14, it) })
        assertEquals(false, await<Boolean> { VipBenefitUtils.checkAvailable(14, it) })
        assertEquals(0, await<Int> { VipBenefitUtils.getBenefitById(14, it) })
    }

    @Test
    fun prompterTimeIsKeptPerDay() {
        assertEquals(Global.getSessionTimeout() * 1000, VipBenefitUtils.getRemainAutoTime())
        VipBenefitUtils.saveRemainAutoTime(5000)
        assertEquals(5000, VipBenefitUtils.getRemainAutoTime())
        // Yesterday's time is not today's.
        PrefsUtils.putInt("remain_auto_time-" + DateUtils.formatDate(System.currentTimeMillis() - 86_400_000L), 1)
        assertEquals(5000, VipBenefitUtils.getRemainAutoTime())
    }
}
