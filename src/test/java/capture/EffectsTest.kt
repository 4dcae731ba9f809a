/*
 * Drives the effect panels on the capture screen, opened with a short script. Each test taps a
 * panel and an item, then checks three things: the JSON kept in the preferences, the capture
 * effect applied in the engine's NvsStreamingContext, and whether both come back after reopen()
 * clears the engine. The view helpers walk every window's view tree, because the panels' items and
 * sliders may not be children of the activity's own content.
 */
package capture

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.common.PrefsUtils
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureVideoActivity
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MagicProgress
import com.cytevia.smartshot.Shell
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsStreamingContext
import host.AppTestRunner
import host.Screen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Beauty presets and fine-tuning, filters, makeup and virtual backgrounds on the capture screen. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "zh-rCN")
class EffectsTest {

    /**
     * Replaced by reopen(), so later lookups go to the current screen.
     */
    private lateinit var activity: CaptureVideoActivity

    @Before
    fun openCapture() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Shell.agreed()
        activity = Shell.show(CaptureVideoActivity::class.java,
            Intent(app, CaptureVideoActivity::class.java).putExtra("script_data", MouthScriptBean(3, "大家好"))).get()
    }

    /** Leaves the capture screen and opens it again, with the engine's effects cleared: what was kept comes back. */
    private fun reopen() {
        // Finishing and running 500 ms lets the old screen close before the engine's capture
        // effects are removed.
        activity.finish()
        Shell.run(500)
        NvsStreamingContext.getInstance().removeAllCaptureVideoFx()
        activity = Shell.show(CaptureVideoActivity::class.java, activity.intent).get()
    }

    /** Taps the text once it is on screen (lists come from the backend stand-in). */
    private fun tap(text: String) {
        // The failure message lists every text on screen, which shows what was there instead.
        assertTrue("no \"$text\" in ${Screen.texts()}", Shell.until { Screen.withText(text) != null })
        Shell.tap(text)
    }

    private fun tap(id: Int) = Shell.tap(activity.findViewById<View>(id))

    /**
     * Keeps only views that are shown, since hidden pages can hold views with the same id.
     */
    private fun shown(id: Int) = Screen.roots().flatMap { all(it) }.filter { it.id == id && it.isShown }

    private fun saved(key: String) = PrefsUtils.getString(key, "")

    /**
     * When several effects share a built-in name, the last in the engine's list is taken.
     */
    private fun captureFx(name: String): NvsCaptureVideoFx {
        val context = NvsStreamingContext.getInstance()
        return (0 until context.captureVideoFxCount).map { context.getCaptureVideoFxByIndex(it) }
            .last { it.builtinCaptureVideoFxName == name }
    }

    private fun slide(container: Int, progress: Int) {
        // Takes the first shown MagicProgress whose parent chain reaches the given container, then
        // sets its progress directly and settles the UI.
        val bar = Screen.roots().flatMap { all(it) }.filterIsInstance<MagicProgress>()
            .first { it.isShown && isInside(it, activity.findViewById(container)) }
        bar.progress = progress
        Screen.settle()
    }

    /**
     * Lists a view and, for groups, all its descendants depth-first with the parent first.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun isInside(v: View, container: View): Boolean {
        var p: Any? = v
        // Stops when the parent is no longer a View, as at the top of a window.
        while (p is View) {
            if (p === container) return true
            p = p.parent
        }
        return false
    }

    @Test
    fun beautyPresetIsDownloadedAppliedAndKept() {
        tap(ViewIds.iv_beauty)
        tap("Plain")
        // The preset is applied once downloaded, so the test waits until its id is in the kept
        // JSON, and then expects downloadStatus 2.
        assertTrue(Shell.until { saved("shoot_beauty_info_save").contains("BEAUTY-PLAIN") })
        assertEquals(2, JSONObject(saved("shoot_beauty_info_save")).getInt("downloadStatus"))
        assertEquals("BEAUTY-PLAIN", captureFx("AR Scene").getStringVal("Beauty Template Package Id"))
        reopen()
        assertEquals("BEAUTY-PLAIN", captureFx("AR Scene").getStringVal("Beauty Template Package Id"))
        tap(ViewIds.iv_beauty)
        tap("无")
        // "无" clears the kept preset to an empty string, and the AR Scene template id becomes
        // null.
        assertEquals("", saved("shoot_beauty_info_save"))
        assertEquals(null, captureFx("AR Scene").getStringVal("Beauty Template Package Id"))
    }

    @Test
    fun customBeautyFineTunesSkinAndResets() {
        tap(ViewIds.iv_beauty)
        tap(ViewIds.beauty_template_custom)
        tap(ViewIds.beauty_template_select_custom)
        // The custom page shows the five tab titles at once.
        assertTrue(Screen.texts().containsAll(listOf("美肤", "肤色", "美型", "清晰", "微整形")))
        tap("磨皮")
        slide(ViewIds.bottom_container_beauty, 80)
        // The slider's 0–100 position maps to the effect's strength, so 80 gives 0.8.
        assertEquals(0.8, captureFx("Beauty").getFloatVal("Beauty Strength"), 0.001)
        assertTrue(saved("shoot_beauty_second_level_info_save").contains("Beauty Strength"))
        tap("重置")
        assertEquals("", saved("shoot_beauty_second_level_info_save"))
        // "重置" empties the kept adjustments and brings the strength back to 0.5.
        assertEquals(0.5, captureFx("Beauty").getFloatVal("Beauty Strength"), 0.001)
    }

    @Test
    fun filterIsDownloadedAndItsStrengthKept() {
        tap(ViewIds.iv_filter)
        tap("Warm")
        // The filter is kept first with progress 80, before any slide.
        assertTrue(Shell.until { saved("shoot_filter_info_save").let { it.contains("FILTER-WARM") && it.contains("\"progress\":80") } })
        slide(ViewIds.bottom_container_filter, 50)
        val kept = JSONObject(saved("shoot_filter_info_save"))
        assertEquals(50, kept.getInt("progress"))
        // Sliding to 50 keeps progress 50 and strength 0.5.
        assertEquals(0.5, kept.getDouble("strength"), 0.001)
        tap("无")
        // "无" keeps position 0.
        assertEquals(0, JSONObject(saved("shoot_filter_info_save")).getInt("position"))
    }

    @Test
    fun makeupIsDownloadedAndItsIntensityKept() {
        tap(ViewIds.iv_makeup)
        tap("Light")
        // The makeup is kept once "isDownload" is true, and only then is the strength row
        // expected.
        assertTrue(Shell.until { saved("shoot_makeup_info_save").let { it.contains("MAKEUP-LIGHT") && it.contains("\"isDownload\":true") } })
        assertTrue(activity.findViewById<View>(ViewIds.makeup_strength_layout).isShown)
        slide(ViewIds.bottom_container_makeup, 40)
        // The slider value 40 is kept as "defaultIntensity" unchanged.
        assertEquals(40, JSONObject(saved("shoot_makeup_info_save")).getInt("defaultIntensity"))
        assertEquals("MAKEUP-LIGHT", captureFx("AR Scene").getStringVal("Makeup Compound Package Id"))
        reopen()
        assertEquals("MAKEUP-LIGHT", captureFx("AR Scene").getStringVal("Makeup Compound Package Id"))
    }

    @Test
    fun virtualBackgroundReplacesAndRemovesTheBackground() {
        tap(ViewIds.iv_virtual_bg)
        // The wait is for both category names, so the list has loaded before one is tapped.
        assertTrue(Shell.until { Screen.texts().containsAll(listOf("Plain", "Office")) })
        tap("Office")
        // The first shown cover is tapped, after which the outline appears and the fill effect
        // points at a non-empty image file.
        Shell.tap(shown(ViewIds.iv_cover).first())
        assertTrue(Shell.until { activity.findViewById<View>(ViewIds.iv_human_outline).visibility == View.VISIBLE })
        assertTrue(File(captureFx("Segmentation Background Fill").getStringVal("Background Image")).length() > 0)
        Shell.tap(shown(ViewIds.iv_remove_bg).first())
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.iv_human_outline).visibility)
    }

    @Test
    fun favouriteBackgroundsAreKeptInTheCollectionTab() {
        tap(ViewIds.iv_virtual_bg)
        assertTrue(Shell.until { shown(ViewIds.iv_cover).isNotEmpty() })
        Shell.tap(shown(ViewIds.iv_cover).first())
        // Tapping the collection control on a selected cover shows the "收藏成功" toast.
        Shell.tap(shown(ViewIds.ll_bg_collection).first())
        assertTrue(Shell.until { Shell.toast() == "收藏成功" })
        // The first child of the category list opens the collection tab, which should hold exactly
        // the one cover just added.
        Shell.tap((shown(ViewIds.rv_category).first() as ViewGroup).getChildAt(0))
        assertTrue(Shell.until { shown(ViewIds.iv_cover).size == 1 })
        Shell.tap(shown(ViewIds.iv_cover).first())
        // Tapping the control again on that cover removes it, and the tab empties.
        Shell.tap(shown(ViewIds.ll_bg_collection).first())
        assertTrue(Shell.until { shown(ViewIds.iv_cover).isEmpty() })
    }

    /**
     * Opens the custom beauty page: the beauty panel, then the custom template, then its select
     * control.
     */
    private fun openCustomBeauty() {
        tap(ViewIds.iv_beauty)
        tap(ViewIds.beauty_template_custom)
        tap(ViewIds.beauty_template_select_custom)
    }

    @Test
    fun keptShapeNodeIsRestoredUnderItsOwnTab() {
        openCustomBeauty()
        tap("美型")
        tap("瘦脸")
        slide(ViewIds.bottom_container_beauty, 30)
        reopen()
        openCustomBeauty()
        // After reopening, the kept adjustments have "51" as their only key.
        assertEquals(listOf("51"), JSONObject(saved("shoot_beauty_second_level_info_save")).keys().asSequence().toList())
    }

    @Test
    fun resetSkinIsNotKeptAgainByTheNextAdjustment() {
        openCustomBeauty()
        tap("磨皮")
        slide(ViewIds.bottom_container_beauty, 80)
        reopen()
        openCustomBeauty()
        // A reset after reopening must also drop the restored skin value, so adjusting "美白" next
        // does not bring "Beauty Strength" back.
        tap("重置")
        tap("美白")
        slide(ViewIds.bottom_container_beauty, 40)
        assertFalse(saved("shoot_beauty_second_level_info_save").contains("Beauty Strength"))
    }
}
