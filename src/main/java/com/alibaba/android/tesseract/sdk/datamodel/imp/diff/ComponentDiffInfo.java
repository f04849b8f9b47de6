package com.alibaba.android.tesseract.sdk.datamodel.imp.diff;

/** One change that a delta response makes to the page already shown. */
public abstract class ComponentDiffInfo {
}
