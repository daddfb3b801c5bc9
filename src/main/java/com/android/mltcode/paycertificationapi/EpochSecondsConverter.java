package com.android.mltcode.paycertificationapi;

import java.time.Instant;

public class EpochSecondsConverter {

    /**
     * Adding this millisecond offset turns seconds on this scale into Unix time. Input 0 formats
     * as the Instant at 631,065,600,000 ms.
     */
    public static final long EPOCH_OFFSET_MILLIS = 631_065_600_000L;

    /**
     * 将 epochSeconds 转换为 Instant.toString().
     * @param epochSeconds 自定义纪元的秒数
     * @return Instant.toString() 的字符串
     */
    public static String formatEpochSeconds(long epochSeconds) {
        // 计算自Unix时间戳的毫秒时间戳
        long millisTimestamp = EPOCH_OFFSET_MILLIS + epochSeconds * 1000;
        // 创建Instant对象并调用toString生成ISO 8601格式的字符串
        return Instant.ofEpochMilli(millisTimestamp).toString();
    }

    /**
     * 将 Instant.toString() 格式的字符串反推出 epochSeconds.
     * @param formattedString ISO 8601格式的字符串
     * @return 自定义纪元的秒数，如果解析失败则返回原字符串
     */
    public static String parseEpochSeconds(String formattedString) {
        // getEpochSecond drops fractional seconds. Any exception, including one from null input,
        // returns the input unchanged.
        try {
            // 减去自定义偏移量并取秒数
            formattedString = String.valueOf(Instant.parse(formattedString).minusMillis(EPOCH_OFFSET_MILLIS).getEpochSecond());
        } catch (Exception e) {
            // 解析失败时保留原字符串
        }
        return formattedString;
    }

}
