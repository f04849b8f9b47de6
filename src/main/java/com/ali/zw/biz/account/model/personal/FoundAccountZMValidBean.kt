/*
 * Carries one read-only string value, setupnum1, with no behavior.
 */
package com.ali.zw.biz.account.model.personal

class FoundAccountZMValidBean (val setupnum1 : String) {
}
