package com.android.mltcode.paycertificationapi

/**
 * BLE Proxy 配置。
 * 全部通过构造参数传入，consumer 可按硬件/策略自行初始化。
 */
data class ProxyConfig(
    val maxMessageLength: Int = 4096,
    val chunkSize: Int = 480,                    // 语义块大小
    val maxSocketCount: Int = 1,                 // 单 Socket
    val capabilities: Int = 0x0F,
    val dnsTimeoutMs: Long = 8000L,
    val connectTimeoutMs: Long = 10000L,

    // 建连重试
    val connectRetries: Int = 1,
    val connectPerAttemptMs: Long = 5000L,       // 每次尝试的 socket 超时

    // === 超时常数 ===
    val readWaitMs: Long = 500L,                 // read select 循环单次等待
    val writeWaitMs: Long = 2000L,               // Write select 超时
    val selectMaxMs: Long = 60_000L,             // select 挂起上限

    // === TX 轮询 ===
    val txPollIntervalMs: Long = 100L,           // TX 轮询间隔
    val txUnavailableMaxPolls: Int = 30,         // Unavailable 状态轮询上限
    val txBusyWarnMs: Long = 5_000L,             // Busy 告警阈值

    // === TX ACK 超时重发 ===
    val txAckTimeoutMs: Long = 2000L,             // TX 发出后等待 ACK 的超时（ms）
    val txAckMaxRetries: Int = 2,                 // ACK 超时后最多重发次数

    // === Stream 可见性缓冲 ===
    val duplicateWindow: Int = 64,               // 重复检测窗口
    val maxPendingRequests: Int = 8,             // 待处理请求上限
)
