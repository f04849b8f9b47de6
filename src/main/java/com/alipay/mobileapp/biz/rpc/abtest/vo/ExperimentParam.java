/*
 * Wire protobuf message for one experiment parameter, with a string key (tag 8) and value (tag 9).
 * fillTagValue sets a field by tag and returns this for chaining. equals compares both fields with
 * the inherited helper. hashCode is computed once and cached in the inherited hashCode field.
 */
package com.alipay.mobileapp.biz.rpc.abtest.vo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ExperimentParam extends Message
{
  public static final String DEFAULT_KEY = "";
  public static final String DEFAULT_VALUE = "";
  public static final int TAG_KEY = 8;
  public static final int TAG_VALUE = 9;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public String key;

  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public String value;

  public ExperimentParam()
  {
  }

  /**
   * Copy constructor; a null source leaves key and value null.
   */
  public ExperimentParam(ExperimentParam source)
  {
    if (source == null)
      return;
    this.key = source.key;
    this.value = source.value;
  }

  @Override
  public final boolean equals(Object object)
  {
    boolean isEquals = true;
    if (object == this)
      return isEquals;
    if (!(object instanceof ExperimentParam))
    {
      isEquals = false;
    }
    else
    {
      ExperimentParam other = (ExperimentParam) object;
      if (!equals(this.key, other.key) || !equals(this.value, other.value))
        isEquals = false;
    }
    return isEquals;
  }

  public final ExperimentParam fillTagValue(int tag, Object fieldValue)
  {
    // Tags other than 8 and 9 are ignored, and a fieldValue that is not a String throws
    // ClassCastException.
    switch (tag)
    {
    case 8:
      this.key = ((String)fieldValue);
      break;
    case 9:
      this.value = ((String)fieldValue);
    }
    return this;
  }

  @Override
  public final int hashCode()
  {
    int j = this.hashCode;
    // Zero means nothing is cached yet, so a pair whose hash is exactly 0 is recomputed on every
    // call.
    if (j == 0)
    {
      int k = this.key != null ? this.key.hashCode() : 0;
      j = this.value != null ? this.value.hashCode() : 0;
      // A null field counts as 0; for a key hash of 1 and a value hash of 2 this stores 1*37+2 =
      // 39.
      this.hashCode = (k * 37 + j);
      j = this.hashCode;
    }
    return j;
  }
}
