/*
 * Turns an ECG measurement into one report image and can store it as a PNG. renderReportBitmap
 * inflates the report layout and fills in the time and average heart rate. It adds one paper panel
 * per sample page, binds the parameter views, then measures the view tree at a fixed width and
 * draws it into a bitmap. saveReport calls it, prunes the cache directory to at most ten reports,
 * writes the PNG and recycles the bitmap.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.EcgMeasurement
import com.telnevio.smartv3.util.EcgGridStyle
import com.telnevio.smartv3.view.ecg.EcgGridView
import com.telnevio.smartv3.view.ecg.EcgTimeAxisView
import com.telnevio.smartv3.view.ecg.EcgWaveformStripLayout
import com.telnevio.smartv3.view.ecg.EcgWaveformView
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 心电检测完成后生成整页报告图（纸格波形 + 时间轴 + 测量参数）。
 */
internal object EcgReportRenderer {

    private const val MAX_REPORT_FILES = 10
    private const val BITMAP_SCALE_DP = 2f
    private const val TOP_MARGIN_DP = 23f
    private const val STRIP_PADDING_DP = 16f
    private const val STRIP_HEIGHT_DP = 212f
    private const val REPORT_WIDTH_DP = 812
    private const val MIN_POINTS = 30
    private const val REPORT_DIR = "ecg_report"
    /**
     * Names have one-second resolution, so two saves in the same second share a name and the later
     * write replaces the earlier file.
     */
    private val FILE_NAME_FORMAT = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    /**
     * 生成报告图 PNG 并写入缓存目录，失败时返回 null。
     */
    fun saveReport(context: Context, measurement: EcgMeasurement): File? {
        val bitmap = renderReportBitmap(context, measurement) ?: return null
        return try {
            val dir = File(context.cacheDir, REPORT_DIR)
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            // Pruning runs before the new file is written and leaves at most MAX_REPORT_FILES - 1
            // old reports, so the new one brings the total back to MAX_REPORT_FILES.
            trimOldReports(dir)
            val file = File(dir, "ecg_report_${FILE_NAME_FORMAT.format(Date())}.png")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            file
        } catch (e: Exception) {
            null
        } finally {
            // This runs on every path after rendering, including the mkdirs failure return and
            // caught exceptions, so the bitmap is released whether or not the write worked.
            bitmap.recycle()
        }
    }

    /**
     * 生成包含纸格 ECG 波形、时间轴与测量参数的整页报告图；数据不足时返回 null。
     */
    fun renderReportBitmap(context: Context, measurement: EcgMeasurement): Bitmap? {
        val data = measurement.mECGData
        // Fewer than MIN_POINTS samples yields null rather than an empty report.
        if (data.size < MIN_POINTS) return null

        val density = context.resources.displayMetrics.density
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_ecg_report, null) as LinearLayout

        root.findViewById<TextView>(R.id.ecg_report_time)?.text = formatTime(measurement.mTime)
        root.findViewById<TextView>(R.id.ecg_report_hr)?.text =
            context.getString(R.string.ecg_detail_avg_hr_format, measurement.mValue)

        val panelsHost = root.findViewById<LinearLayout>(R.id.ecg_report_panels)
        val pages = SamplePager.pageCount(data.size)
        for (pageIndex in 0 until pages) {
            val page = SamplePager.samplePage(data, pageIndex)
            // A page below MIN_POINTS gets no panel, and isFirst is tied to page index 0, not to
            // the first panel actually added.
            if (page.size < MIN_POINTS) continue
            addEcgPanel(context, panelsHost!!, page, isFirst = pageIndex == 0)
        }

        EcgParamsHelper.bindParams(root, context, data)

        // Width is fixed at REPORT_WIDTH_DP in device pixels, while an UNSPECIFIED height lets the
        // content decide how tall the page is.
        val measureWidth = MathUtils.round(REPORT_WIDTH_DP * density).coerceAtLeast(1)
        root.measure(
            View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measureHeight = root.measuredHeight
        if (measureHeight <= 0) return null
        root.layout(0, 0, measureWidth, measureHeight)

        // The bitmap always gets BITMAP_SCALE_DP pixels per dp whatever the density: at density 3
        // the view is 2436 px wide, scale is 2/3 and the bitmap is 1624 px, which is 812 × 2.
        val scale = BITMAP_SCALE_DP / density
        val bitmapWidth = MathUtils.round(measureWidth * scale).coerceAtLeast(1)
        val bitmapHeight = MathUtils.round(measureHeight * scale).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by the same factor lets the tree, laid out in device pixels, fill the
        // bitmap exactly.
        canvas.scale(scale, scale)
        root.draw(canvas)
        return bitmap
    }

    private fun formatTime(timeMillis: Long): String {
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
        return format.format(Date(timeMillis))
    }

    private fun addEcgPanel(
        context: Context,
        parent: LinearLayout,
        data: List<Int>,
        isFirst: Boolean
    ) {
        val density = context.resources.displayMetrics.density
        val container = FrameLayout(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.shape_ecg_paper_panel)
            clipToOutline = true
        }
        val panelHeight = toPixels(density, STRIP_HEIGHT_DP)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            panelHeight
        ).apply {
            // Panels after page 0 get TOP_MARGIN_DP of space above them, while the first sits at
            // the top of the host.
            if (!isFirst) {
                topMargin = toPixels(density, TOP_MARGIN_DP)
            }
        }
        parent.addView(container, params)

        val strip = EcgWaveformStripLayout(context)
        container.addView(
            strip,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Grid, waveform and time axis are added in this order before configureStrip receives the
        // strip with this page's samples.
        strip.addView(EcgGridView(context))
        strip.addView(EcgWaveformView(context))
        strip.addView(EcgTimeAxisView(context))

        EcgStripConfigurer.configureStrip(
            context = context,
            strip = strip,
            samples = data,
            gridStyle = EcgGridStyle.PANEL,
            axisHeightDp = STRIP_PADDING_DP
        )
    }

    private fun toPixels(density: Float, dpValue: Float): Int =
        MathUtils.round(dpValue * density)

    private fun trimOldReports(dir: File) {
        val files = dir.listFiles()?.filter { it.isFile } ?: return
        // With fewer than MAX_REPORT_FILES files nothing is deleted; with 12 files the 9 newest
        // stay and the 3 oldest are removed.
        if (files.size < MAX_REPORT_FILES) return
        // 按修改时间从新到旧排序，只保留最新的 MAX_REPORT_FILES - 1 份
        files.sortedWith(NewestFirstComparator()).drop(MAX_REPORT_FILES - 1).forEach { it.delete() }
    }

    private class NewestFirstComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int =
            compareValues(o2.lastModified(), o1.lastModified())
    }
}
