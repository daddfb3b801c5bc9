/*
 * Turns raw integer ECG samples into a normalized waveform clamped to [-1, 1] using two paths that
 * share the same settings and coefficient tables. The streaming path, pushSample and processAll,
 * sends each sample through filterSample over ring buffers and stateful FIR and biquad objects, so
 * every result depends on all earlier calls until reset. The first sample after construction or
 * reset primes those buffers. The batch path, process, sees the whole list at once, uses centred
 * windows and a forward-backward low-pass, and leaves the streaming state untouched. Both paths
 * run the same stages in order: mean removal, trend removal, median despiking, binomial FIR,
 * low-pass, envelope normalization, bias compensation and clamping.
 */
package com.android.mltcode.paycertificationapi

import java.util.Arrays
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * ECG滤波器
 *
 * 对 ECG 原始采样序列去基线、去尖峰、低通滤波后按包络归一化，
 * 输出限制在 [-1, 1] 范围内。
 */
class WaveformFilter @JvmOverloads constructor(

    trendWindow:      Int    = DEFAULT_TREND_WINDOW,     // 移动平均：去除低频基线漂移的窗口大小
    filterOrder:      Int    = DEFAULT_ORDER,            // FIR前馈阶数（二项式系数）
    envelopeWindow:   Int    = DEFAULT_ENVELOPE_WINDOW,  // 包络峰值检测窗口长度
    meanWindow:       Int    = DEFAULT_MEAN_WINDOW,      // 逐点处理时去均值的窗口长度
    scale:            Double = DEFAULT_MIN_SCALE,        // 最小归一化分母，防止小范围信号被过度放大
    decay:            Double = DEFAULT_DECAY,            // 历史包络的衰减系数
    despikeWindow:    Int    = DEFAULT_DESPIKE_WINDOW,   // 去尖峰中值滤波窗口长度
    cutoffHz:         Double = DEFAULT_CUTOFF,           // 低通截止频率
    sampleRateHz:     Int    = DEFAULT_SAMPLE_RATE,      // 采样率
    tapCount:         Int    = DEFAULT_TAPS,             // 偏差补偿平滑滤波长度
    biasThreshold:    Double = DEFAULT_BIAS_THRESHOLD    // 偏差补偿阈值
) {

    /**
     * Every window length is forced to at least 1 so ring indices and divisions stay valid. A
     * trend length of 1 subtracts each value from itself and zeroes the signal.
     */
    private val trendLength      = trendWindow.coerceAtLeast(1)           // 去基线漂移的移动平均窗口长度
    private val smoothOrder      = filterOrder.coerceAtLeast(1)           // 前馈 FIR 阶数
    private val envelopeLength   = envelopeWindow.coerceAtLeast(1)        // 包络窗口长度
    private val baselineWindow   = meanWindow.coerceAtLeast(1)            // 逐点去均值窗口长度
    /**
     * A non-positive scale falls back to 500, so the normalization denominator always has a
     * positive floor.
     */
    private val minScale         = if (scale <= 0) DEFAULT_MIN_SCALE else scale // 归一化分母下限，避免除以极小值
    /**
     * The upper bound below 1 keeps a held peak shrinking on every sample.
     */
    private val envelopeDecay    = decay.coerceIn(0.0, 0.9999)            // 历史包络衰减
    private val spikeWindow      = despikeWindow.coerceAtLeast(1)         // 中值滤波窗口长度
    /**
     * A cutoff of 0 or below gives lowPassSections nothing to build, which skips the low-pass in
     * both paths.
     */
    private val cutoffFrequency  = if (cutoffHz <= 0.0) 0.0 else cutoffHz // 低通截止频率
    /**
     * A length of 1 here, or a threshold of 0 below, switches off bias compensation in both
     * compensateBias and compensateBiasAll.
     */
    private val debiasLength     = kotlin.math.max(1, tapCount)           // 偏差补偿 FIR 长度，至少为 1
    private val debiasThreshold  = if (biasThreshold <= 0.0) 0.0 else biasThreshold // 偏差补偿阈值
    val sampleRate               = sampleRateHz.coerceAtLeast(1)          // 采样率

    // FIR 滤波使用的二项式系数，阶数越高越平滑
    private val forwardCoefficients =
        binomial(smoothOrder)
    /**
     * binomial(11) yields the 11 normalized weights of binomial row 10, each C(10,k)/1024.
     */
    private val debiasCoefficients =
        binomial(debiasLength)
    // 双二阶低通级联参数
    private val biquadParameters =
        lowPassSections(cutoffFrequency, sampleRate)

    /**
     * Each ring buffer pairs with an index that wraps to 0 at its length. The matching running sum
     * always equals the buffer's contents, so the mean updates in constant time.
     */
    private val baselineBuffer   = DoubleArray(baselineWindow)        // 去均值环形缓冲
    private var baselineIndex    = 0
    private var baselineSum      = 0.0
    private val trendBuffer      = DoubleArray(trendLength)           // 去基线漂移环形缓冲
    private var trendIndex       = 0
    private var trendSum         = 0.0
    private val medianRecentSamples = DoubleArray(spikeWindow)        // 最近样本，用于计算中值
    /**
     * Sorting happens in this copy so the ring keeps its arrival order.
     */
    private val medianScratch    = DoubleArray(spikeWindow)           // 中值排序用的临时缓冲
    private var medianRecentIndex = 0
    private val forwardFIR       = FirFilter(forwardCoefficients)
    private val debiasFIR        = FirFilter(debiasCoefficients)
    /**
     * One stage is created per section, two by default, and none when the cutoff is 0.
     */
    private val biquadStages     = biquadParameters.map {
        Biquad(it[0], it[1], it[2], it[3], it[4])
    }.toTypedArray()
    private val envelopeBuffer   = DoubleArray(envelopeLength)        // 滤波输出环形缓冲，用于包络
    private var envelopeIndex    = 0
    /**
     * Carries the last envelope across samples for the decay rule. Only reset() sets it back to 0.
     */
    private var peakEnvelope     = 0.0
    private var initialized      = false                              // 首个样本用于预填缓冲，避免冷启动震荡
    /**
     * Grows by doubling in appendSampleValue.
     */
    private var outputBuffer     = FloatArray(OUTPUT_INITIAL_CAPACITY) // 输出缓冲
    private var outputLength     = 0                                   // 已输出样本数量

    val sampleCount: Int
        get() = outputLength

    /**
     * Runs the streaming chain once and records the result, so getOutput and sampleCount include
     * it.
     */
    fun pushSample(sample: Int): Float {
        val value = filterSample(sample.toDouble())
        appendSampleValue(value)
        return value.toFloat()
    }

    /**
     * Returns a copy trimmed to outputLength, so later appends do not alter the returned array.
     */
    fun getOutput(): FloatArray {
        return outputBuffer.copyOf(outputLength)
    }

    /**
     * Each element goes through the same stateful chain as pushSample, continuing from earlier
     * calls. The returned array holds only this call's values, while the output buffer keeps all
     * of them. Empty input returns the shared empty array and leaves the state unchanged.
     */
    fun processAll(samples: List<Int>): FloatArray {
        if (samples.isEmpty()) return EMPTY_OUTPUT
        val result = FloatArray(samples.size)
        for (i in samples.indices) {
            val value = filterSample(samples[i].toDouble())
            result[i] = value.toFloat()
            appendSampleValue(value)
        }
        return result
    }

    /**
     * Filling the baseline ring with the first input makes its mean equal that input, so the first
     * centred value is 0 rather than a jump from an empty average. The trend and median rings
     * start from zero.
     */
    private fun initializeWithSample(input: Double) {
        // 预填缓冲，使滤波器一开始即处于稳态
        baselineBuffer.fill(input)
        // For example, window 360 and a first sample of 1000 give a sum of 360000 and a mean of
        // 1000.
        baselineSum      = baselineWindow * input
        baselineIndex    = 0
        trendBuffer.fill(0.0)
        trendSum         = 0.0
        trendIndex       = 0
        medianRecentSamples.fill(0.0)
        medianRecentIndex = 0
        // 重置滤波器记忆
        forwardFIR.reset()
        debiasFIR.reset()
        for (stage in biquadStages) stage.reset()
        envelopeBuffer.fill(0.0)
        envelopeIndex   = 0
        initialized = true
    }

    private fun appendSampleValue(value: Double) {
        // 动态扩容 output 缓冲
        if (outputLength == outputBuffer.size) {
            // Capacity goes 2048 → 4096 → 8192, keeping appends amortized constant time.
            outputBuffer = outputBuffer.copyOf(outputBuffer.size shl 1)
        }
        outputBuffer[outputLength++] = value.toFloat()
    }

    /**
     * Unlike first-sample priming, this also clears peakEnvelope and the recorded output. Because
     * initialized becomes false, the next sample refills the baseline.
     */
    fun reset() {
        baselineBuffer.fill(0.0)
        baselineIndex   = 0
        baselineSum     = 0.0
        trendBuffer.fill(0.0)
        trendIndex      = 0
        trendSum        = 0.0
        medianRecentSamples.fill(0.0)
        medianRecentIndex = 0
        forwardFIR.reset()
        debiasFIR.reset()
        for (stage in biquadStages) stage.reset()
        envelopeBuffer.fill(0.0)
        envelopeIndex   = 0
        peakEnvelope    = 0.0
        initialized     = false
        outputLength    = 0
    }

    private fun filterSample(input: Double): Double {
        if (!initialized) initializeWithSample(input)
        // 去均值
        val sum = baselineSum + (input - baselineBuffer[baselineIndex])
        baselineSum = sum
        baselineBuffer[baselineIndex] = input
        baselineIndex = if (baselineIndex + 1 >= baselineWindow) 0 else baselineIndex + 1
        val centered = input - sum / baselineWindow
        // 去基线漂移
        val trend = trendSum + (centered - trendBuffer[trendIndex])
        trendSum = trend
        trendBuffer[trendIndex] = centered
        trendIndex = if (trendIndex + 1 >= trendLength) 0 else trendIndex + 1
        // The trend is the average of the last trendLength centred values, the current one
        // included. The remainder then goes through the median of the last spikeWindow values.
        val median = medianOfRecent(centered - trend / trendLength)
        var value = forwardFIR.filter(median)
        // The stages run in series, and each keeps its own memory between samples.
        for (stage in biquadStages) value = stage.filter(value)
        envelopeBuffer[envelopeIndex] = value
        envelopeIndex = if (envelopeIndex + 1 >= envelopeLength) 0 else envelopeIndex + 1
        // Scans the whole ring for every sample, which costs O(envelopeLength). Zeros left by
        // priming count as magnitude 0 until the ring fills.
        var envelope = 0.0
        for (sample in envelopeBuffer) {
            val magnitude = abs(sample)
            if (magnitude > envelope) envelope = magnitude
        }
        // The envelope rises at once but falls by at most the factor envelopeDecay per sample; with
        // 0.997 a peak of 1.0 needs about 180 samples to decay to about 0.58.
        envelope = if (envelope >= peakEnvelope) envelope else max(envelope, peakEnvelope * envelopeDecay)
        peakEnvelope = envelope
        // With the default floor, a filtered value of 250 under a smaller envelope becomes 250 /
        // 500 = 0.5.
        val denom = if (envelope < minScale) minScale else envelope
        // 归一化并对偏移进行修正
        val normalized = value / denom
        val corrected = compensateBias(normalized)
        return clamp(corrected)
    }

    private fun compensateBias(sample: Double): Double {
        // When either condition holds, the value passes through unchanged and debiasFIR is never
        // fed.
        if (debiasThreshold <= 0.0 || debiasLength <= 1) {
            return sample
        }
        val reference = debiasFIR.filter(sample)
        val diff = sample - reference
        val ratio = diff / debiasThreshold
        val denom = 1.0 + ratio * ratio
        // Shrinks small deviations and keeps large ones: out = sample - diff / (1 + (diff/k)^2),
        // with k = debiasThreshold. With k = 0.12, diff 0.012 is removed almost fully, diff 0.12
        // is halved, and diff 1.2 loses only about 0.012.
        return sample - diff / denom
    }

    private fun medianOfRecent(value: Double): Double {
        val length = spikeWindow
        medianRecentSamples[medianRecentIndex] = value
        medianRecentIndex = if (medianRecentIndex + 1 >= length) 0 else medianRecentIndex + 1
        // A window of 3 holding [5, -40, 6] sorts to [-40, 5, 6] and returns 5, dropping a
        // one-sample spike. An even length such as 4 returns index 2, the upper of the two middle
        // values.
        if (length <= 1) return value
        System.arraycopy(medianRecentSamples, 0, medianScratch, 0, length)
        medianScratch.sort()
        return medianScratch[length / 2]
    }

    private fun clamp(value: Double): Double {
        if (value > 1.0) return 1.0
        if (value < -1.0) return -1.0
        return value
    }

    companion object 常量 {
        /**
         * Builds a fresh filter for each call, with every other setting at its default, and uses
         * the batch path.
         */
        fun filterWithMinScale(samples: List<Int>, minScale: Double = DEFAULT_MIN_SCALE): FloatArray {
            // `minScale` becomes the filter's normalization floor, not a multiplier.
            return WaveformFilter(scale = minScale).process(samples)
        }

        const val OUTPUT_INITIAL_CAPACITY = 2048
        /**
         * Upper limit on the mirror padding added at each end in zeroPhaseFilter.
         */
        const val MAX_PAD_LENGTH          = 180
        const val DEFAULT_ORDER           = 3
        const val DEFAULT_MEAN_WINDOW     = 360
        const val DEFAULT_DECAY           = 0.997
        const val DEFAULT_TREND_WINDOW    = 90
        const val DEFAULT_ENVELOPE_WINDOW = 180
        const val DEFAULT_SAMPLE_RATE     = 180
        const val DEFAULT_MIN_SCALE       = 500.0
        const val DEFAULT_DESPIKE_WINDOW  = 3
        const val DEFAULT_BIAS_THRESHOLD  = 0.12
        const val DEFAULT_CUTOFF          = 35.0
        const val DEFAULT_TAPS            = 11

        private val EMPTY_OUTPUT = FloatArray(0)
        /**
         * One biquad section is built per value, in this order.
         */
        private val BUTTERWORTH_Q = doubleArrayOf(0.541196100146197, 1.306562964876377)

        // 四阶巴特沃斯低通，拆分为两级双二阶
        fun lowPassSections(cutoff: Double, sampleRate: Int): List<DoubleArray> {
            // Returns no sections for a non-positive cutoff or rate. Otherwise the cutoff is
            // clamped to [1, 0.47·rate]: the default 35 Hz at 180 Hz gives omega = 35·2π/180 ≈
            // 1.222 rad, and 100 Hz would be cut to 84.6. Rates of 1 or 2 put the upper bound
            // below 1, which makes coerceIn throw.
            if (cutoff <= 0.0 || sampleRate <= 0) return emptyList()
            val rate = sampleRate.toDouble()
            val clampedCutoff = cutoff.coerceIn(1.0, rate / 2.0 * 0.94)
            val omega    = clampedCutoff * (2.0 * PI) / rate
            val cosOmega = cos(omega)
            val sinOmega = sin(omega)
            return BUTTERWORTH_Q.map { q ->
                val alpha = sinOmega / (q * 2.0)
                // Every coefficient is divided by a0, so each array holds [b0, b1, b2, a1, a2]
                // with a0 taken as 1 and b2 equal to b0.
                val a0    = alpha + 1.0
                val b0    = (1.0 - cosOmega) / 2.0 / a0
                val b1    = (1.0 - cosOmega) / a0
                val a1    = -2.0 * cosOmega / a0
                val a2    = (1.0 - alpha) / a0
                doubleArrayOf(b0, b1, b0, a1, a2)
            }
        }

        /**
         * For order 3, the passes turn [1,0,0] into [1,1,0] and then [1,2,1], which normalizes to
         * [0.25, 0.5, 0.25]. The result always has order entries summing to 1.
         */
        private fun binomial(order: Int): DoubleArray {
            val cols = order.coerceAtLeast(1)
            if (cols == 1) return doubleArrayOf(1.0)
            val coeffs = DoubleArray(cols)
            coeffs[0] = 1.0
            for (n in 1 until cols) {
                for (i in n downTo 1) {
                    coeffs[i] += coeffs[i - 1]
                }
            }
            val sum = coeffs.sum()
            for (i in coeffs.indices) coeffs[i] /= sum
            return coeffs
        }
    }

    /**
     * Works only on its argument and never reads or writes the streaming buffers. A single sample
     * returns 0, since mean removal would zero it anyway.
     */
    fun process(input: List<Int>): FloatArray {
        if (input.isEmpty()) return EMPTY_OUTPUT
        if (input.size == 1) {
            return floatArrayOf(0f)
        }

        val x0 = DoubleArray(input.size) { i -> input[i].toDouble() }

        // 去均值并去基线漂移
        val mean0 = x0.sum() / x0.size
        for (i in x0.indices) x0[i] = x0[i] - mean0
        // Uses a centred average, so the trend at each point also sees later samples.
        val trend = x0.movingAverage(trendLength)
        val x = DoubleArray(x0.size) { i -> x0[i] - trend[i] }

        // 去尖峰
        val med   = x.medianFilter(spikeWindow)

        // FIR
        val forward = med.convolve(forwardCoefficients)
        // 零相位低通
        val lowPassed = forward.zeroPhaseFilter()
        // 包络归一化
        val env   = lowPassed.computeEnvelope(envelopeLength)
        // Applies the same floor as the streaming path, but per index using the centred envelope.
        val norm  = DoubleArray(lowPassed.size) { i -> lowPassed[i] / (if (env[i] < minScale) minScale else env[i]) }
        val corrected = norm.compensateBiasAll()

        return FloatArray(corrected.size) {
            clamp(corrected[it]).toFloat()
        }
    }

    /** 边界钳位的居中卷积 */
    private fun DoubleArray.convolve(coeffs: DoubleArray): DoubleArray {
        // Each output is a weighted sum of M neighbours centred on i, with out-of-range indices
        // clamped to the end sample. With [0.25, 0.5, 0.25] and x = [4, 8], result[0] = 1 + 2 + 2
        // = 5 and result[1] = 1 + 4 + 2 = 7.
        val len = size
        val M = coeffs.size
        if (M <= 1) return copyOf()
        val half = M / 2
        val result = DoubleArray(len)
        for (i in 0 until len) {
            var acc = 0.0
            for (j in 0 until M) {
                val idx = (i + j - half).coerceIn(0, len - 1)
                acc += this[idx] * coeffs[j]
            }
            result[i] = acc
        }
        return result
    }

    private fun DoubleArray.medianFilter(window: Int): DoubleArray {
        val len = size
        // For windows other than 1, even lengths use half*2+1 samples, so a length of 4 reads 5
        // values.
        if (window <= 1) return copyOf()
        val half = window / 2
        val outBuffer = DoubleArray(len)
        val scratch = DoubleArray(half * 2 + 1)
        for (i in 0 until len) {
            // Windows shrink at the edges. At i = 0 with window 3 only two values are present, and
            // scratch[1] picks the larger.
            val start = max(0, i - half)
            val end = min(len - 1, i + half)
            val count = end - start + 1
            System.arraycopy(this, start, scratch, 0, count)
            Arrays.sort(scratch, 0, count)
            outBuffer[i] = scratch[count / 2]
        }
        return outBuffer
    }

    /** 两端镜像延拓后正反两次双二阶滤波，实现零相位 */
    private fun DoubleArray.zeroPhaseFilter(): DoubleArray {
        val len = size
        // Returns this same array, not a copy, when there are no sections or fewer than 4 samples.
        if (biquadParameters.isEmpty() || len < 4) return this
        // Capped at len-1 because the reflection reads up to this[pad].
        val pad = min(len - 1, MAX_PAD_LENGTH)
        val total = len + 2 * pad
        var padded = DoubleArray(total)
        for (i in 0 until pad) {
            // Odd reflection about the end samples continues their slope. With x = [1, 2, 3] and
            // pad 2, the left padding is [-1, 0].
            padded[pad - 1 - i]     = this[0] * 2.0 - this[i + 1]
            padded[pad + len + i]   = this[len - 1] * 2.0 - this[len - 2 - i]
        }
        System.arraycopy(this, 0, padded, pad, len)

        for (section in biquadParameters) {
            padded = padded.applyBiquad(section)
        }
        // Running the same sections over the reversed signal cancels the forward pass's phase
        // shift and applies the magnitude response twice. The padding absorbs start-up transients
        // before it is trimmed off.
        padded.reverse()
        for (section in biquadParameters) {
            padded = padded.applyBiquad(section)
        }
        padded.reverse()
        return padded.copyOfRange(pad, pad + len)
    }

    private fun DoubleArray.computeEnvelope(window: Int): DoubleArray {
        // Sliding-window recent maxima as envelope
        val n = this.size
        // Window 180 gives half 90, so each point sees up to 181 centred samples before the same
        // attack-and-decay rule as the streaming path.
        val half = window / 2
        val outBuffer = DoubleArray(n)
        var lastPeak = 0.0
        for (i in 0 until n) {
            val start = max(0, i - half)
            val end   = min(n - 1, i + half)
            var localMax = 0.0
            for (j in start..end) {
                val a = abs(this[j])
                if (a > localMax) localMax = a
            }
            // attack fast, otherwise gentle decay
            lastPeak = if (localMax >= lastPeak) localMax else max(localMax, lastPeak * envelopeDecay)
            outBuffer[i] = lastPeak
        }
        return outBuffer
    }

    private fun DoubleArray.movingAverage(window: Int): DoubleArray {
        val n = this.size
        // cumulative[k] is the sum of the first k values, so each window sum costs one
        // subtraction. With window 90, i = 0 averages 46 values and interior points average 91.
        val cumulative = DoubleArray(n + 1)
        for (i in 0 until n) {
            cumulative[i + 1] = cumulative[i] + this[i]
        }
        val half = window / 2
        val outBuffer = DoubleArray(n)
        for (i in 0 until n) {
            val s = max(0, i - half)
            val e = min(n - 1, i + half)
            val sum = cumulative[e + 1] - cumulative[s]
            outBuffer[i] = sum / (e - s + 1)
        }
        return outBuffer
    }

    private fun DoubleArray.compensateBiasAll(): DoubleArray {
        if (debiasThreshold <= 0.0 || debiasLength <= 1) {
            return this
        }
        // Here the reference is the centred, edge-clamped convolution of the whole array, not the
        // causal debiasFIR.
        val reference = convolve(debiasCoefficients)
        val out = DoubleArray(size)
        for (i in indices) {
            val sample = this[i]
            val diff = sample - reference[i]
            val ratio = diff / debiasThreshold
            // Uses the same shrink rule as compensateBias.
            out[i] = sample - diff / (ratio * ratio + 1.0)
        }
        return out
    }

    private fun DoubleArray.applyBiquad(coeffs: DoubleArray): DoubleArray {
        // A new Biquad for each call starts every pass with empty memory, separate from
        // biquadStages.
        val filter = Biquad(coeffs[0], coeffs[1], coeffs[2], coeffs[3], coeffs[4])
        val length = size
        val out = DoubleArray(length)
        for (i in 0 until length) {
            out[i] = filter.filter(this[i])
        }
        return out
    }
}
