package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

/**
 * @Description: DateTimeSerializer 类序列化器继承自 ValueSerializer，并提供 createModule() 方法，返回一个注册了该序列化器的模块。
 */
public final class DateTimeSerializer extends ValueSerializer<DateUtils> {

    /**
     * @Description: 创建一个注册了 DateTimeSerializer 的 SimpleModule。
     *
     * @return
     */
    public static SimpleModule createModule() {
        // Registering this module on a mapper makes every DateUtils value serialize through this
        // class.
        final SimpleModule module = new SimpleModule();
        module.addSerializer(DateUtils.class, new DateTimeSerializer());
        return module;
    }

    /**
     * @Description: 检查当前的 SerializerProvider 序列化器的配置：
     * <p>
     * 如果开启了 WRITE_DATES_AS_TIMESTAMPS，则转换为 Instant，以此获取到毫秒时间戳，写入 JsonGenerator；
     * 否则，调用 JsonGenerator.writeString，写入 toString() 的结果。
     */
    @Override
    public void serialize(final DateUtils value, final JsonGenerator gen, final SerializerProvider serializers) throws IOException {
        // Only the instant survives here, so two values at the same moment with different offsets
        // write the same number of milliseconds.
        if (serializers.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)) {
            gen.writeNumber(value.getDateTime().toInstant().toEpochMilli());
        } else {
            gen.writeString(value.toString());
        }
    }

}
