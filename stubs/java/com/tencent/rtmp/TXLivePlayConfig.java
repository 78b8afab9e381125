// Stand-in for the Tencent LiteAV player settings: a plain holder with nothing to set (no native engine on the JVM).
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
