package cn.fenvilin.kx.gazxing.core.pdf417.encoder;

/**
 *  Compaction Mode
 *  Compaction#TEXT 文本
 *  Compaction#BYTE 二进制
 *  Compaction#NUMERIC 数值
 *  Compaction#AUTO
 */
public enum Compaction {
  /**
   * AUTO leaves the choice of compaction mode to the encoder; the other three force a single mode.
   */
  AUTO,
  TEXT,
  BYTE,
  NUMERIC
}
