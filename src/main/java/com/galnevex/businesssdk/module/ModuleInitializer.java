package com.galnevex.businesssdk.module;

import android.content.Context;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.galnevex.businesssdk.config.ModuleConfig;

import java.util.List;

/**
 * 模块初始化器接口
 */
public interface ModuleInitializer {

    /**
     * 初始化模块
     * @param context 应用上下文
     * @param config 模块配置
     */
    void init(@NonNull2 Context context, @NonNull2 ModuleConfig config);

    /**
     * 检查模块是否已启用
     * @return 是否启用
     */
    boolean isEnabled();

    /**
     * 获取初始化优先级
     * @return 优先级值
     */
    int getPriority();

    /**
     * 获取初始化依赖
     * @return 依赖的模块名称列表
     */
    @NonNull2
    List<String> getDependencies();
}
