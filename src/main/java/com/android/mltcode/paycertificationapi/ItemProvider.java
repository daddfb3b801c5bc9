package com.android.mltcode.paycertificationapi;

import com.angcyo.dsladapter.DslAdapterItem;

import java.util.List;

/**
 * 界面项节点数据提供者
 */
public interface ItemProvider {

    /**
     * 当前项节点是否启用
     */
    boolean isEnable();

    /**
     * 启用或禁用当前项节点
     */
    void setEnable(boolean enable);

    /**
     * 快速构建一个界面需要的[DslAdapterItem]列表
     */
    @NonNull
    List<DslAdapterItem> buildItems(@NonNull InterceptorChain chain);
}
