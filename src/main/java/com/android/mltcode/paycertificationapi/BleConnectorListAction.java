package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 蓝牙列表处理回调 - Function1 实现
 *
 * 模式: BaseBleConnector.dispatchAlipayBindInfo(list, callback)
 */
public final class BleConnectorListAction implements Function1 {
    /**
     * The list is captured once at construction and passed unchanged to BaseBleConnector.dispatchAlipayBindInfo
     * on every invoke.
     */
    public final List connectorList;

    public BleConnectorListAction(List connectorList) {
        super();
        this.connectorList = connectorList;
    }

    /**
     * 创建实例
     */
    public static BleConnectorListAction create(List connectorList) {
        return new BleConnectorListAction(connectorList);
    }

    /**
     * The argument must be a BleHandleCallback, or the cast throws ClassCastException. The call's
     * result is returned as is.
     */
    @Override
    public final Object invoke(Object callback) {
        // 调用 BaseBleConnector.dispatchAlipayBindInfo(列表, 回调)
        return BaseBleConnector.dispatchAlipayBindInfo(
                connectorList,
                (BleHandleCallback) callback
        );
    }
}
