// Stand-in for iFlytek SparkChain's text translation (ITS): the translation kinds.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS, NIUTRANS
}
